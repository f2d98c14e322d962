/*
 * Relays two gallery events from the cover-flow pager into managed code, a click and a position
 * change. Each public callback passes its int unchanged to a native method that the static block
 * binds at class load. The constructor activates the managed peer, and the reference methods keep
 * Java objects reachable for it.
 */
package mono.com.hdl.widget.CoverFlowViewPager;

public class HDLCoverFlowViewPager_OnClickGalleryListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.vallavel.widget.CoverFlowViewPager.HDLCoverFlowViewPager.OnClickGalleryListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onGalleryClick:(I)V:GetOnGalleryClick_IHandler:Com.Hdl.Widget.CoverFlowViewPager.HDLCoverFlowViewPager/IOnClickGalleryListenerInvoker, Shared.Droid.HDLWidget\n" +
			"n_onGalleryPositionChange:(I)V:GetOnGalleryPositionChange_IHandler:Com.Hdl.Widget.CoverFlowViewPager.HDLCoverFlowViewPager/IOnClickGalleryListenerInvoker, Shared.Droid.HDLWidget\n" +
			"";
		// Registration has to come before any n_ call, because a native method with no bound
		// implementation throws UnsatisfiedLinkError when it is invoked.
		mono.android.Runtime.register ("Com.Hdl.Widget.CoverFlowViewPager.HDLCoverFlowViewPager+IOnClickGalleryListenerImplementor, Shared.Droid.HDLWidget", HDLCoverFlowViewPager_OnClickGalleryListenerImplementor.class, __md_methods);
	}
	
	public HDLCoverFlowViewPager_OnClickGalleryListenerImplementor ()
	{
		super ();
		// For a subclass this comparison fails and no peer is created here, so activation is left
		// to the subclass's own type.
		if (getClass () == HDLCoverFlowViewPager_OnClickGalleryListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Hdl.Widget.CoverFlowViewPager.HDLCoverFlowViewPager+IOnClickGalleryListenerImplementor, Shared.Droid.HDLWidget", "", this, new java.lang.Object[] {  });
	}
	
	public void onGalleryClick (int p0)
	{
		n_onGalleryClick (p0);
	}
	
	private native void n_onGalleryClick (int p0);
	
	
	public void onGalleryPositionChange (int p0)
	{
		n_onGalleryPositionChange (p0);
	}
	
	private native void n_onGalleryPositionChange (int p0);
	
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
