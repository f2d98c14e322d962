/*
 * Delivers the options picker's final selection to managed code: onOptionsSelect forwards three
 * ints and a View to the native n_onOptionsSelect, which the static block registers with the
 * managed invoker. The constructor creates the managed peer, and the reference methods keep Java
 * objects reachable for it.
 */
package mono.com.hdl.widget.pickerview.listener;

public class OnOptionsSelectListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.vallavel.widget.pickerview.listener.OnOptionsSelectListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// "(IIILandroid/view/View;)V" lists three ints and then a View, and returns nothing.
		__md_methods = 
			"n_onOptionsSelect:(IIILandroid/view/View;)V:GetOnOptionsSelect_IIILandroid_view_View_Handler:Com.Hdl.Widget.Pickerview.Listener.IOnOptionsSelectListenerInvoker, Shared.Droid.HDLWidget\n" +
			"";
		mono.android.Runtime.register ("Com.Hdl.Widget.Pickerview.Listener.IOnOptionsSelectListenerImplementor, Shared.Droid.HDLWidget", OnOptionsSelectListenerImplementor.class, __md_methods);
	}
	
	public OnOptionsSelectListenerImplementor ()
	{
		super ();
		if (getClass () == OnOptionsSelectListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Hdl.Widget.Pickerview.Listener.IOnOptionsSelectListenerImplementor, Shared.Droid.HDLWidget", "", this, new java.lang.Object[] {  });
	}
	
	public void onOptionsSelect (int p0, int p1, int p2, android.view.View p3)
	{
		n_onOptionsSelect (p0, p1, p2, p3);
	}
	
	private native void n_onOptionsSelect (int p0, int p1, int p2, android.view.View p3);
	
	private java.util.ArrayList refList;
	/**
	 * Holds a strong reference for the managed peer. The list is created on the first call.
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
