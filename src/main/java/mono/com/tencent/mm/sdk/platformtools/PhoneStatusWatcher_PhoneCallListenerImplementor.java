/*
 * Delivers PhoneStatusWatcher.PhoneCallListener events to managed code. Loading the class
 * registers its one native method with the Mono runtime. Constructing a direct instance activates
 * the managed counterpart. onPhoneCall passes its int to n_onPhoneCall unchanged. refList keeps
 * added objects reachable for the managed side until they are cleared.
 */
package mono.com.tencent.mm.sdk.platformtools;

public class PhoneStatusWatcher_PhoneCallListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.tencent.mm.sdk.platformtools.PhoneStatusWatcher.PhoneCallListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The signature (I)V means a single int argument and no return value.
		__md_methods = 
			"n_onPhoneCall:(I)V:GetOnPhoneCall_IHandler:Com.Tencent.MM.Sdk.Platformtools.PhoneStatusWatcher/IPhoneCallListenerInvoker, Shared.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Tencent.MM.Sdk.Platformtools.PhoneStatusWatcher+IPhoneCallListenerImplementor, Shared.Droid", PhoneStatusWatcher_PhoneCallListenerImplementor.class, __md_methods);
	}

	public PhoneStatusWatcher_PhoneCallListenerImplementor ()
	{
		// Activation runs only when getClass() is exactly this class.
		if (getClass () == PhoneStatusWatcher_PhoneCallListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Tencent.MM.Sdk.Platformtools.PhoneStatusWatcher+IPhoneCallListenerImplementor, Shared.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onPhoneCall (int p0)
	{
		n_onPhoneCall (p0);
	}

	private native void n_onPhoneCall (int p0);

	/**
	 * Allocated lazily; clearing empties it but keeps the list for later adds.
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
