/*
 * Hands a LinearLayout's measure step to a managed peer through the Mono runtime. The class
 * registers its one native hook when it loads. Each constructor builds the Java layout and, for
 * this exact class, activates the matching managed object, so each measure pass runs managed code
 * in place of LinearLayout's. The reference list holds Java objects the peer needs kept alive.
 */
package md51edc4e8fbb394c8cbe0adf618861ff70;

public class MiddleLinearLayout
	extends android.widget.LinearLayout
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onMeasure:(II)V:GetOnMeasure_IIHandler\n" +
			"";
		mono.android.Runtime.register ("Shared.MiddleLinearLayout, Shared.Droid", MiddleLinearLayout.class, __md_methods);
	}


	public MiddleLinearLayout (android.content.Context context)
	{
		super (context);
		// A subclass under construction skips activation, leaving the named managed type to this
		// exact class only.
		if (getClass () == MiddleLinearLayout.class) {
			java.lang.Object[] args = new java.lang.Object[ ] { context };
			mono.android.TypeManager.Activate ("Shared.MiddleLinearLayout, Shared.Droid", "Android.Content.Context, Mono.Android", this, args);
		}
	}


	public MiddleLinearLayout (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == MiddleLinearLayout.class) {
			java.lang.Object[] args = new java.lang.Object[ ] { context, attrs };
			mono.android.TypeManager.Activate ("Shared.MiddleLinearLayout, Shared.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, args);
		}
	}


	public MiddleLinearLayout (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == MiddleLinearLayout.class) {
			java.lang.Object[] args = new java.lang.Object[ ] { context, attrs, defStyleAttr };
			mono.android.TypeManager.Activate ("Shared.MiddleLinearLayout, Shared.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, args);
		}
	}


	/**
	 * Android requires the handler to end by calling setMeasuredDimension, directly or through the
	 * base onMeasure; otherwise the measure pass throws IllegalStateException.
	 */
	public void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
	{
		// Each spec packs a mode and a size into one int and is passed on unchanged;
		// View.MeasureSpec.getMode and getSize unpack them.
		n_onMeasure (widthMeasureSpec, heightMeasureSpec);
	}

	private native void n_onMeasure (int widthMeasureSpec, int heightMeasureSpec);


	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use and keeps each added object reachable until it is
		// cleared.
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
