/*
 * Sends LRUMap.OnClearListener callbacks to a managed implementation. The class registers its
 * native method with the Mono runtime at load time. It activates the managed peer when it is
 * constructed directly. onClear forwards its two Object arguments unchanged to n_onClear. refList
 * holds any objects added for the managed side.
 */
package mono.com.tencent.mm.algorithm;

public class LRUMap_OnClearListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.tencent.mm.algorithm.LRUMap.OnClearListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The signature (Object, Object)V means two objects and no result; the nested invoker type
		// is written with '/', while the registration below uses '+'.
		__md_methods = 
			"n_onClear:(Ljava/lang/Object;Ljava/lang/Object;)V:GetOnClear_Ljava_lang_Object_Ljava_lang_Object_Handler:Com.Tencent.MM.Algorithm.LRUMap/IOnClearListenerInvoker, Shared.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Tencent.MM.Algorithm.LRUMap+IOnClearListenerImplementor, Shared.Droid", LRUMap_OnClearListenerImplementor.class, __md_methods);
	}

	public LRUMap_OnClearListenerImplementor ()
	{
		// Skipped for subclasses, whose getClass() differs.
		if (getClass () == LRUMap_OnClearListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Tencent.MM.Algorithm.LRUMap+IOnClearListenerImplementor, Shared.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onClear (java.lang.Object p0, java.lang.Object p1)
	{
		n_onClear (p0, p1);
	}

	private native void n_onClear (java.lang.Object p0, java.lang.Object p1);

	/**
	 * Allocated only when something is first added.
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
