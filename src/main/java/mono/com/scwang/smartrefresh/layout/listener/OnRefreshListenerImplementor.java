/*
 * Routes OnRefreshListener events into managed code. Loading the class registers its one native
 * method with the Mono runtime. Direct instances activate their managed peer in the constructor.
 * onRefresh forwards the RefreshLayout unchanged to n_onRefresh. The reference list pins objects
 * that are added to it until they are cleared.
 */
package mono.com.scwang.smartrefresh.layout.listener;

public class OnRefreshListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.scwang.smartrefresh.layout.listener.OnRefreshListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The entry gives the Java name, JNI signature (RefreshLayout)V, handler getter and
		// invoker type, separated by colons and ended by a newline.
		__md_methods = 
			"n_onRefresh:(Lcom/scwang/smartrefresh/layout/api/RefreshLayout;)V:GetOnRefresh_Lcom_scwang_smartrefresh_layout_api_RefreshLayout_Handler:Com.Scwang.Smartrefresh.Layout.Listener.IOnRefreshListenerInvoker, Shared.Droid.Smartrefresh\n" +
			"";
		mono.android.Runtime.register ("Com.Scwang.Smartrefresh.Layout.Listener.IOnRefreshListenerImplementor, Shared.Droid.Smartrefresh", OnRefreshListenerImplementor.class, __md_methods);
	}

	public OnRefreshListenerImplementor ()
	{
		// When getClass() is a subclass, this activation is skipped.
		if (getClass () == OnRefreshListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Scwang.Smartrefresh.Layout.Listener.IOnRefreshListenerImplementor, Shared.Droid.Smartrefresh", "", this, new java.lang.Object[] {  });
	}


	public void onRefresh (com.scwang.smartrefresh.layout.api.RefreshLayout p0)
	{
		n_onRefresh (p0);
	}

	private native void n_onRefresh (com.scwang.smartrefresh.layout.api.RefreshLayout p0);

	/**
	 * Allocated on first add; the list is emptied on clear, never set back to null.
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
