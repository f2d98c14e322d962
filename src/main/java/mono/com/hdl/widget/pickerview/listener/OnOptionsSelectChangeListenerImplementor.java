/*
 * Relays a change in the options picker's selection to managed code: onOptionsSelectChanged passes
 * its three ints unchanged to the native n_onOptionsSelectChanged. The static block binds that
 * method at class load, and the constructor activates the managed peer.
 */
package mono.com.hdl.widget.pickerview.listener;

public class OnOptionsSelectChangeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.vallavel.widget.pickerview.listener.OnOptionsSelectChangeListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// "(III)V" is three ints in declaration order with no return value, so a call with (1, 0,
		// 2) reaches the native method as the same three values in the same order.
		__md_methods = 
			"n_onOptionsSelectChanged:(III)V:GetOnOptionsSelectChanged_IIIHandler:Com.Hdl.Widget.Pickerview.Listener.IOnOptionsSelectChangeListenerInvoker, Shared.Droid.HDLWidget\n" +
			"";
		mono.android.Runtime.register ("Com.Hdl.Widget.Pickerview.Listener.IOnOptionsSelectChangeListenerImplementor, Shared.Droid.HDLWidget", OnOptionsSelectChangeListenerImplementor.class, __md_methods);
	}
	
	public OnOptionsSelectChangeListenerImplementor ()
	{
		super ();
		if (getClass () == OnOptionsSelectChangeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Hdl.Widget.Pickerview.Listener.IOnOptionsSelectChangeListenerImplementor, Shared.Droid.HDLWidget", "", this, new java.lang.Object[] {  });
	}
	
	public void onOptionsSelectChanged (int p0, int p1, int p2)
	{
		n_onOptionsSelectChanged (p0, p1, p2);
	}
	
	private native void n_onOptionsSelectChanged (int p0, int p1, int p2);
	
	private java.util.ArrayList refList;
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
