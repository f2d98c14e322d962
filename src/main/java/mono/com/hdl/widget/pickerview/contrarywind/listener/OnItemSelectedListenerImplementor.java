/*
 * Hands the picker wheel's selected item index from Java to managed code by forwarding
 * onItemSelected's int to the native n_onItemSelected. The static block binds that native method
 * at class load, and the constructor creates the matching managed peer.
 */
package mono.com.hdl.widget.pickerview.contrarywind.listener;

public class OnItemSelectedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.vallavel.widget.pickerview.contrarywind.listener.OnItemSelectedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onItemSelected:(I)V:GetOnItemSelected_IHandler:Com.Hdl.Widget.Pickerview.Contrarywind.Listener.IOnItemSelectedListenerInvoker, Shared.Droid.HDLWidget\n" +
			"";
		mono.android.Runtime.register ("Com.Hdl.Widget.Pickerview.Contrarywind.Listener.IOnItemSelectedListenerImplementor, Shared.Droid.HDLWidget", OnItemSelectedListenerImplementor.class, __md_methods);
	}
	
	public OnItemSelectedListenerImplementor ()
	{
		super ();
		if (getClass () == OnItemSelectedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Hdl.Widget.Pickerview.Contrarywind.Listener.IOnItemSelectedListenerImplementor, Shared.Droid.HDLWidget", "", this, new java.lang.Object[] {  });
	}
	
	public void onItemSelected (int p0)
	{
		n_onItemSelected (p0);
	}
	
	private native void n_onItemSelected (int p0);
	
	/**
	 * Holds strong Java references to the objects passed to monodroidAddReference, so they stay
	 * reachable while the managed peer needs them. It is null until the first add.
	 */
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
