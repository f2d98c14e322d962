/*
 * Connects OnLoadMoreListener to managed code. The static block registers n_onLoadMore with the
 * Mono runtime before any instance exists. The constructor activates the matching managed object
 * for direct instances. Each onLoadMore call forwards its RefreshLayout argument to that native
 * method. refList keeps objects added through monodroidAddReference reachable until
 * monodroidClearReferences empties it.
 */
package mono.com.scwang.smartrefresh.layout.listener;

public class OnLoadMoreListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// One newline-terminated entry of the form name:signature:handler:invoker, with signature
		// (RefreshLayout)V, so one layout argument and no result.
		__md_methods = 
			"n_onLoadMore:(Lcom/scwang/smartrefresh/layout/api/RefreshLayout;)V:GetOnLoadMore_Lcom_scwang_smartrefresh_layout_api_RefreshLayout_Handler:Com.Scwang.Smartrefresh.Layout.Listener.IOnLoadMoreListenerInvoker, Shared.Droid.Smartrefresh\n" +
			"";
		mono.android.Runtime.register ("Com.Scwang.Smartrefresh.Layout.Listener.IOnLoadMoreListenerImplementor, Shared.Droid.Smartrefresh", OnLoadMoreListenerImplementor.class, __md_methods);
	}

	public OnLoadMoreListenerImplementor ()
	{
		// The exact-class comparison keeps subclasses from running this activation.
		if (getClass () == OnLoadMoreListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Scwang.Smartrefresh.Layout.Listener.IOnLoadMoreListenerImplementor, Shared.Droid.Smartrefresh", "", this, new java.lang.Object[] {  });
	}


	public void onLoadMore (com.scwang.smartrefresh.layout.api.RefreshLayout p0)
	{
		n_onLoadMore (p0);
	}

	private native void n_onLoadMore (com.scwang.smartrefresh.layout.api.RefreshLayout p0);

	/**
	 * Lazily allocated; a clear call before any add finds it null and does nothing.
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
