/*
 * Passes OnStateChangedListener notifications to a managed handler. The static block registers
 * n_onStateChanged with the Mono runtime when the class loads. The constructor activates the
 * managed object for exact instances. onStateChanged forwards the layout and both RefreshState
 * values to the native method in the order received. refList keeps objects alive from the Java
 * side until cleared.
 */
package mono.com.scwang.smartrefresh.layout.listener;

public class OnStateChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.scwang.smartrefresh.layout.listener.OnStateChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature lists RefreshLayout, RefreshState, RefreshState and V, so the native
		// side expects three object arguments in that order and returns nothing; the handler name
		// spells out the same three types.
		__md_methods = 
			"n_onStateChanged:(Lcom/scwang/smartrefresh/layout/api/RefreshLayout;Lcom/scwang/smartrefresh/layout/constant/RefreshState;Lcom/scwang/smartrefresh/layout/constant/RefreshState;)V:GetOnStateChanged_Lcom_scwang_smartrefresh_layout_api_RefreshLayout_Lcom_scwang_smartrefresh_layout_constant_RefreshState_Lcom_scwang_smartrefresh_layout_constant_RefreshState_Handler:Com.Scwang.Smartrefresh.Layout.Listener.IOnStateChangedListenerInvoker, Shared.Droid.Smartrefresh\n" +
			"";
		mono.android.Runtime.register ("Com.Scwang.Smartrefresh.Layout.Listener.IOnStateChangedListenerImplementor, Shared.Droid.Smartrefresh", OnStateChangedListenerImplementor.class, __md_methods);
	}

	public OnStateChangedListenerImplementor ()
	{
		// A subclass's getClass() does not equal this class, so activation here is limited to
		// direct instances.
		if (getClass () == OnStateChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Scwang.Smartrefresh.Layout.Listener.IOnStateChangedListenerImplementor, Shared.Droid.Smartrefresh", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The two RefreshState arguments are passed in the same positions, so swapping them here would
	 * change what the managed handler receives.
	 */
	public void onStateChanged (com.scwang.smartrefresh.layout.api.RefreshLayout p0, com.scwang.smartrefresh.layout.constant.RefreshState p1, com.scwang.smartrefresh.layout.constant.RefreshState p2)
	{
		n_onStateChanged (p0, p1, p2);
	}

	private native void n_onStateChanged (com.scwang.smartrefresh.layout.api.RefreshLayout p0, com.scwang.smartrefresh.layout.constant.RefreshState p1, com.scwang.smartrefresh.layout.constant.RefreshState p2);

	/**
	 * Stays null until the first add; clearing empties it without releasing the list.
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
