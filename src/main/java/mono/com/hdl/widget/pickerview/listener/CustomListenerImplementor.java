/*
 * Lets managed code fill in a picker's custom layout: customLayout hands the View it receives to
 * the native n_customLayout. The static block binds that method to the managed invoker, and the
 * constructor creates the managed peer.
 */
package mono.com.hdl.widget.pickerview.listener;

public class CustomListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.vallavel.widget.pickerview.listener.CustomListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// "(Landroid/view/View;)V" is one android.view.View argument and no return value.
		__md_methods = 
			"n_customLayout:(Landroid/view/View;)V:GetCustomLayout_Landroid_view_View_Handler:Com.Hdl.Widget.Pickerview.Listener.ICustomListenerInvoker, Shared.Droid.HDLWidget\n" +
			"";
		mono.android.Runtime.register ("Com.Hdl.Widget.Pickerview.Listener.ICustomListenerImplementor, Shared.Droid.HDLWidget", CustomListenerImplementor.class, __md_methods);
	}
	
	public CustomListenerImplementor ()
	{
		super ();
		if (getClass () == CustomListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Hdl.Widget.Pickerview.Listener.ICustomListenerImplementor, Shared.Droid.HDLWidget", "", this, new java.lang.Object[] {  });
	}
	
	public void customLayout (android.view.View p0)
	{
		n_customLayout (p0);
	}
	
	private native void n_customLayout (android.view.View p0);
	
	private java.util.ArrayList refList;
	/**
	 * The list is created on first use. Duplicates are kept, because ArrayList.add does not check
	 * for them.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
