/*
 * Forwards the cover-flow adapter's view-click callback from Java into managed code: onViewsClick
 * passes its int straight to the native n_onViewsClick, which the static block binds when the
 * class loads. The constructor creates the managed peer, and the reference list keeps Java objects
 * reachable while that peer uses them.
 */
package mono.com.hdl.widget.CoverFlowViewPager;

public class HDLCoverFlowViewPagerAdapter_OnClickViewsListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.vallavel.widget.CoverFlowViewPager.HDLCoverFlowViewPagerAdapter.OnClickViewsListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry gives the native method, its JNI signature, the handler getter, the invoker
		// type and the assembly; "(I)V" means one int argument and no return value.
		__md_methods = 
			"n_onViewsClick:(I)V:GetOnViewsClick_IHandler:Com.Hdl.Widget.CoverFlowViewPager.HDLCoverFlowViewPagerAdapter/IOnClickViewsListenerInvoker, Shared.Droid.HDLWidget\n" +
			"";
		mono.android.Runtime.register ("Com.Hdl.Widget.CoverFlowViewPager.HDLCoverFlowViewPagerAdapter+IOnClickViewsListenerImplementor, Shared.Droid.HDLWidget", HDLCoverFlowViewPagerAdapter_OnClickViewsListenerImplementor.class, __md_methods);
	}
	
	public HDLCoverFlowViewPagerAdapter_OnClickViewsListenerImplementor ()
	{
		super ();
		if (getClass () == HDLCoverFlowViewPagerAdapter_OnClickViewsListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Hdl.Widget.CoverFlowViewPager.HDLCoverFlowViewPagerAdapter+IOnClickViewsListenerImplementor, Shared.Droid.HDLWidget", "", this, new java.lang.Object[] {  });
	}
	
	public void onViewsClick (int p0)
	{
		n_onViewsClick (p0);
	}
	
	private native void n_onViewsClick (int p0);
	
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
