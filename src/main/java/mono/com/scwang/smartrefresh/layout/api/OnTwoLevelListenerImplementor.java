/*
 * Bridges OnTwoLevelListener calls from Java into managed code running on the Mono runtime. The
 * static block registers the class and its one native method. The constructor activates the
 * managed counterpart. onTwoLevel passes its layout to the native n_onTwoLevel and returns that
 * boolean unchanged. refList holds Java objects for as long as this peer lives.
 */
package mono.com.scwang.smartrefresh.layout.api;

public class OnTwoLevelListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.scwang.smartrefresh.layout.api.OnTwoLevelListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry reads name:JNI signature:handler:invoker type and ends in a newline;
		// (RefreshLayout)Z means one layout argument and a boolean result.
		__md_methods = 
			"n_onTwoLevel:(Lcom/scwang/smartrefresh/layout/api/RefreshLayout;)Z:GetOnTwoLevel_Lcom_scwang_smartrefresh_layout_api_RefreshLayout_Handler:Com.Scwang.Smartrefresh.Layout.Api.IOnTwoLevelListenerInvoker, Shared.Droid.Smartrefresh\n" +
			"";
		mono.android.Runtime.register ("Com.Scwang.Smartrefresh.Layout.Api.IOnTwoLevelListenerImplementor, Shared.Droid.Smartrefresh", OnTwoLevelListenerImplementor.class, __md_methods);
	}

	public OnTwoLevelListenerImplementor ()
	{
		// Only an exact instance activates the managed type here; for a subclass getClass()
		// differs, so this call is skipped.
		if (getClass () == OnTwoLevelListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Scwang.Smartrefresh.Layout.Api.IOnTwoLevelListenerImplementor, Shared.Droid.Smartrefresh", "", this, new java.lang.Object[] {  });
	}


	public boolean onTwoLevel (com.scwang.smartrefresh.layout.api.RefreshLayout p0)
	{
		return n_onTwoLevel (p0);
	}

	private native boolean n_onTwoLevel (com.scwang.smartrefresh.layout.api.RefreshLayout p0);

	/**
	 * Stays null until the first monodroidAddReference, so clearing before any add does nothing.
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
