/*
 * Forwards CoordinatorLayoutListener callbacks from Java to a managed implementation. Loading the
 * class registers its single native method with the Mono runtime. Constructing a plain instance
 * activates the managed peer. onCoordinatorUpdate hands both flags to n_onCoordinatorUpdate in the
 * same order. The add and clear methods keep or drop Java references that are held for the managed
 * side.
 */
package mono.com.scwang.smartrefresh.layout.listener;

public class CoordinatorLayoutListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.scwang.smartrefresh.layout.listener.CoordinatorLayoutListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The signature (ZZ)V declares two booleans and no return value, which must match the
		// native declaration below.
		__md_methods = 
			"n_onCoordinatorUpdate:(ZZ)V:GetOnCoordinatorUpdate_ZZHandler:Com.Scwang.Smartrefresh.Layout.Listener.ICoordinatorLayoutListenerInvoker, Shared.Droid.Smartrefresh\n" +
			"";
		mono.android.Runtime.register ("Com.Scwang.Smartrefresh.Layout.Listener.ICoordinatorLayoutListenerImplementor, Shared.Droid.Smartrefresh", CoordinatorLayoutListenerImplementor.class, __md_methods);
	}

	public CoordinatorLayoutListenerImplementor ()
	{
		// Subclasses fail this exact-class test, so this constructor does not activate the managed
		// type for them.
		if (getClass () == CoordinatorLayoutListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Scwang.Smartrefresh.Layout.Listener.ICoordinatorLayoutListenerImplementor, Shared.Droid.Smartrefresh", "", this, new java.lang.Object[] {  });
	}


	public void onCoordinatorUpdate (boolean p0, boolean p1)
	{
		n_onCoordinatorUpdate (p0, p1);
	}

	private native void n_onCoordinatorUpdate (boolean p0, boolean p1);

	/**
	 * Created on demand by monodroidAddReference; clearing empties it but keeps the list allocated
	 * for later adds.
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
