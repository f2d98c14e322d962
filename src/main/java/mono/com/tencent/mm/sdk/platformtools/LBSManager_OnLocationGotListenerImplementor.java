/*
 * Forwards LBSManager.OnLocationGotListener results to managed code. The static block registers
 * n_onLocationGot with the Mono runtime. The constructor activates the managed peer for exact
 * instances. onLocationGot passes all seven arguments straight through. The reference list keeps
 * added objects reachable until it is cleared.
 */
package mono.com.tencent.mm.sdk.platformtools;

public class LBSManager_OnLocationGotListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.tencent.mm.sdk.platformtools.LBSManager.OnLocationGotListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// (FFIILjava/lang/String;Ljava/lang/String;Z)V means two floats, two ints, two Strings and
		// a boolean, with no result; this order must match both method declarations below.
		__md_methods = 
			"n_onLocationGot:(FFIILjava/lang/String;Ljava/lang/String;Z)V:GetOnLocationGot_FFIILjava_lang_String_Ljava_lang_String_ZHandler:Com.Tencent.MM.Sdk.Platformtools.LBSManager/IOnLocationGotListenerInvoker, Shared.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Tencent.MM.Sdk.Platformtools.LBSManager+IOnLocationGotListenerImplementor, Shared.Droid", LBSManager_OnLocationGotListenerImplementor.class, __md_methods);
	}

	public LBSManager_OnLocationGotListenerImplementor ()
	{
		// The exact-class test leaves subclasses unactivated by this constructor.
		if (getClass () == LBSManager_OnLocationGotListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Tencent.MM.Sdk.Platformtools.LBSManager+IOnLocationGotListenerImplementor, Shared.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onLocationGot (float p0, float p1, int p2, int p3, java.lang.String p4, java.lang.String p5, boolean p6)
	{
		n_onLocationGot (p0, p1, p2, p3, p4, p5, p6);
	}

	private native void n_onLocationGot (float p0, float p1, int p2, int p3, java.lang.String p4, java.lang.String p5, boolean p6);

	/**
	 * Null until the first add, so clear handles that case by doing nothing.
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
