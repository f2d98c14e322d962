/*
 * Forwards a picker dismissal to managed code: onDismiss passes its Object argument to the native
 * n_onDismiss, which the static block registers. The constructor creates the managed peer for this
 * exact class.
 */
package mono.com.hdl.widget.pickerview.listener;

public class OnDismissListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.vallavel.widget.pickerview.listener.OnDismissListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDismiss:(Ljava/lang/Object;)V:GetOnDismiss_Ljava_lang_Object_Handler:Com.Hdl.Widget.Pickerview.Listener.IOnDismissListenerInvoker, Shared.Droid.HDLWidget\n" +
			"";
		mono.android.Runtime.register ("Com.Hdl.Widget.Pickerview.Listener.IOnDismissListenerImplementor, Shared.Droid.HDLWidget", OnDismissListenerImplementor.class, __md_methods);
	}
	
	public OnDismissListenerImplementor ()
	{
		super ();
		// Subclasses fail this check, so no peer is activated on their behalf here.
		if (getClass () == OnDismissListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Hdl.Widget.Pickerview.Listener.IOnDismissListenerImplementor, Shared.Droid.HDLWidget", "", this, new java.lang.Object[] {  });
	}
	
	public void onDismiss (java.lang.Object p0)
	{
		n_onDismiss (p0);
	}
	
	private native void n_onDismiss (java.lang.Object p0);
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	/**
	 * Empties the list but keeps it allocated. Before any add it does nothing, because refList is
	 * still null.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
