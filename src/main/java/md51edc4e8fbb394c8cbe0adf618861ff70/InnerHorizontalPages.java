/*
 * Routes a FrameLayout's touch pipeline, scroll updates and single-view adds into a managed peer
 * through the Mono runtime. Android calls dispatchTouchEvent first for each event. The base
 * FrameLayout would then consult onInterceptTouchEvent and onTouchEvent, but with these overrides
 * each step runs managed code and reaches the base only if that code calls it. A child's
 * requestDisallowInterceptTouchEvent and the draw pass's computeScroll land in the same peer, so
 * registration at class load must come before any of these calls.
 */
package md51edc4e8fbb394c8cbe0adf618861ff70;

public class InnerHorizontalPages
	extends android.widget.FrameLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// There are six entries, one per forwarded method. Each JNI signature must match its Java
		// declaration below, for example (Z)V for a boolean parameter and a void return.
		__md_methods = 
			"n_addView:(Landroid/view/View;)V:GetAddView_Landroid_view_View_Handler\n" +
			"n_requestDisallowInterceptTouchEvent:(Z)V:GetRequestDisallowInterceptTouchEvent_ZHandler\n" +
			"n_onInterceptTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnInterceptTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"n_onTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"n_computeScroll:()V:GetComputeScrollHandler\n" +
			"n_dispatchTouchEvent:(Landroid/view/MotionEvent;)Z:GetDispatchTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"";
		mono.android.Runtime.register ("Shared.InnerHorizontalPages, Shared.Droid", InnerHorizontalPages.class, __md_methods);
	}


	public InnerHorizontalPages (android.content.Context context)
	{
		super (context);
		// Only the exact class activates the named managed type; a subclass under construction
		// skips this step.
		if (getClass () == InnerHorizontalPages.class) {
			java.lang.Object[] args = new java.lang.Object[ ] { context };
			mono.android.TypeManager.Activate ("Shared.InnerHorizontalPages, Shared.Droid", "Android.Content.Context, Mono.Android", this, args);
		}
	}


	public InnerHorizontalPages (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == InnerHorizontalPages.class) {
			java.lang.Object[] args = new java.lang.Object[ ] { context, attrs };
			mono.android.TypeManager.Activate ("Shared.InnerHorizontalPages, Shared.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, args);
		}
	}


	public InnerHorizontalPages (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == InnerHorizontalPages.class) {
			java.lang.Object[] args = new java.lang.Object[ ] { context, attrs, defStyleAttr };
			mono.android.TypeManager.Activate ("Shared.InnerHorizontalPages, Shared.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, args);
		}
	}


	public void addView (android.view.View view)
	{
		// Only this one-argument overload is forwarded. addView calls that take an index or layout
		// params go through FrameLayout's own code and never reach the managed handler.
		n_addView (view);
	}

	private native void n_addView (android.view.View view);


	public void requestDisallowInterceptTouchEvent (boolean disallowIntercept)
	{
		// A child calls this up its parent chain to stop this layout from intercepting its
		// gesture. Whether the flag also reaches this layout's own parent depends on the managed
		// handler.
		n_requestDisallowInterceptTouchEvent (disallowIntercept);
	}

	private native void n_requestDisallowInterceptTouchEvent (boolean disallowIntercept);


	public boolean onInterceptTouchEvent (android.view.MotionEvent event)
	{
		// Returning true takes the gesture from the child: the child receives ACTION_CANCEL, and
		// later events go to onTouchEvent here.
		return n_onInterceptTouchEvent (event);
	}

	private native boolean n_onInterceptTouchEvent (android.view.MotionEvent event);


	public boolean onTouchEvent (android.view.MotionEvent event)
	{
		return n_onTouchEvent (event);
	}

	private native boolean n_onTouchEvent (android.view.MotionEvent event);


	public void computeScroll ()
	{
		// Android calls this during drawing. A handler that animates scrolling usually advances
		// its scroller here and invalidates until the scroll ends.
		n_computeScroll ();
	}

	private native void n_computeScroll ();


	public boolean dispatchTouchEvent (android.view.MotionEvent event)
	{
		// This is the entry point for every touch event that reaches this layout, and its result
		// tells the parent whether the event was consumed.
		return n_dispatchTouchEvent (event);
	}

	private native boolean n_dispatchTouchEvent (android.view.MotionEvent event);


	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The reference list is created lazily on the first add; clearing it later leaves an empty
		// list in place.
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
