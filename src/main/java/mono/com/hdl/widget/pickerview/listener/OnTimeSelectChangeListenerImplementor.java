/*
 * Relays each change in the time picker's selection to managed code by passing the Date from
 * onTimeSelectChanged to the native n_onTimeSelectChanged. The static block binds that native
 * method at class load, and the constructor creates the managed peer only when the object is
 * exactly this class.
 */
package mono.com.hdl.widget.pickerview.listener;

public class OnTimeSelectChangeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.vallavel.widget.pickerview.listener.OnTimeSelectChangeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// "(Ljava/util/Date;)V" is one java.util.Date argument with no return value.
		__md_methods = 
			"n_onTimeSelectChanged:(Ljava/util/Date;)V:GetOnTimeSelectChanged_Ljava_util_Date_Handler:Com.Hdl.Widget.Pickerview.Listener.IOnTimeSelectChangeListenerInvoker, Shared.Droid.HDLWidget\n" +
			"";
		mono.android.Runtime.register ("Com.Hdl.Widget.Pickerview.Listener.IOnTimeSelectChangeListenerImplementor, Shared.Droid.HDLWidget", OnTimeSelectChangeListenerImplementor.class, __md_methods);
	}
	
	public OnTimeSelectChangeListenerImplementor ()
	{
		super ();
		if (getClass () == OnTimeSelectChangeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Hdl.Widget.Pickerview.Listener.IOnTimeSelectChangeListenerImplementor, Shared.Droid.HDLWidget", "", this, new java.lang.Object[] {  });
	}
	
	public void onTimeSelectChanged (java.util.Date p0)
	{
		n_onTimeSelectChanged (p0);
	}
	
	private native void n_onTimeSelectChanged (java.util.Date p0);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Because creation is lazy, refList stays null until the first object is added.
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
