/*
 * Gives a LinearLayout's own touch handling to a managed peer through the Mono runtime. The touch
 * hook is registered when the class loads. Each constructor builds the Java layout and, for this
 * exact class, then activates the matching managed object. Touches that reach onTouchEvent then
 * run in that object, so a handler that returns true for ACTION_DOWN keeps the whole gesture here
 * instead of letting it fall through to views beneath.
 */
package md51edc4e8fbb394c8cbe0adf618861ff70;

public class MyLoading
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"";
		mono.android.Runtime.register ("Shared.MyLoading, Shared.Droid", MyLoading.class, __md_methods);
	}


	public MyLoading (android.content.Context context)
	{
		super (context);
		// Activation happens only for this exact class; the type list after the class name mirrors
		// args in order.
		if (getClass () == MyLoading.class) {
			java.lang.Object[] args = new java.lang.Object[ ] { context };
			mono.android.TypeManager.Activate ("Shared.MyLoading, Shared.Droid", "Android.Content.Context, Mono.Android", this, args);
		}
	}


	public MyLoading (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == MyLoading.class) {
			java.lang.Object[] args = new java.lang.Object[ ] { context, attrs };
			mono.android.TypeManager.Activate ("Shared.MyLoading, Shared.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, args);
		}
	}


	public MyLoading (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == MyLoading.class) {
			java.lang.Object[] args = new java.lang.Object[ ] { context, attrs, defStyleAttr };
			mono.android.TypeManager.Activate ("Shared.MyLoading, Shared.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, args);
		}
	}


	public boolean onTouchEvent (android.view.MotionEvent event)
	{
		// A true result marks the event consumed, so it is not offered to views under this layout.
		return n_onTouchEvent (event);
	}

	private native boolean n_onTouchEvent (android.view.MotionEvent event);


	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use and keeps each added object reachable until cleared.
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
