/*
 * Delivers the time picker's chosen Date and a View to managed code: onTimeSelect forwards both to
 * the native n_onTimeSelect, which the static block registers with the managed invoker. The
 * constructor activates the managed peer, and the reference list keeps added objects reachable
 * until it is cleared.
 */
package mono.com.hdl.widget.pickerview.listener;

public class OnTimeSelectListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.vallavel.widget.pickerview.listener.OnTimeSelectListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// "(Ljava/util/Date;Landroid/view/View;)V" is a Date followed by a View, with no return
		// value.
		__md_methods = 
			"n_onTimeSelect:(Ljava/util/Date;Landroid/view/View;)V:GetOnTimeSelect_Ljava_util_Date_Landroid_view_View_Handler:Com.Hdl.Widget.Pickerview.Listener.IOnTimeSelectListenerInvoker, Shared.Droid.HDLWidget\n" +
			"";
		mono.android.Runtime.register ("Com.Hdl.Widget.Pickerview.Listener.IOnTimeSelectListenerImplementor, Shared.Droid.HDLWidget", OnTimeSelectListenerImplementor.class, __md_methods);
	}
	
	public OnTimeSelectListenerImplementor ()
	{
		super ();
		if (getClass () == OnTimeSelectListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Hdl.Widget.Pickerview.Listener.IOnTimeSelectListenerImplementor, Shared.Droid.HDLWidget", "", this, new java.lang.Object[] {  });
	}
	
	public void onTimeSelect (java.util.Date p0, android.view.View p1)
	{
		n_onTimeSelect (p0, p1);
	}
	
	private native void n_onTimeSelect (java.util.Date p0, android.view.View p1);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	public void monodroidClearReferences ()
	{
		// Leaves the list allocated for later adds. If nothing was ever added, this does nothing.
		if (refList != null)
			refList.clear ();
	}
}
