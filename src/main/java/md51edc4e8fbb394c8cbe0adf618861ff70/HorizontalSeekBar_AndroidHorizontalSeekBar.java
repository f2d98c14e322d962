/*
 * Hands a SeekBar's touch handling to a managed .NET peer through the Mono runtime. Loading the
 * class registers the native touch hook. Each constructor builds the Java SeekBar and, for this
 * exact class, then activates the matching managed object. Touch events then cross into that
 * object, and the reference list keeps Java objects alive as long as the peer holds them.
 */
package md51edc4e8fbb394c8cbe0adf618861ff70;

public class HorizontalSeekBar_AndroidHorizontalSeekBar
	extends android.widget.SeekBar
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry ends in a newline and has colon-separated fields: the native Java method, its
		// JNI signature, and the managed handler getter that supplies its body.
		__md_methods = 
			"n_onTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"";
		// This runs once, when the class loads and before any instance exists, so n_onTouchEvent
		// is bound before the first touch can reach it.
		mono.android.Runtime.register ("Shared.HorizontalSeekBar+AndroidHorizontalSeekBar, Shared.Droid", HorizontalSeekBar_AndroidHorizontalSeekBar.class, __md_methods);
	}


	public HorizontalSeekBar_AndroidHorizontalSeekBar (android.content.Context context)
	{
		super (context);
		// Activation is skipped while a subclass is being built, so the managed type named here is
		// created only for this exact class. The second string lists the managed parameter types
		// in the same order as args.
		if (getClass () == HorizontalSeekBar_AndroidHorizontalSeekBar.class) {
			java.lang.Object[] args = new java.lang.Object[ ] { context };
			mono.android.TypeManager.Activate ("Shared.HorizontalSeekBar+AndroidHorizontalSeekBar, Shared.Droid", "Android.Content.Context, Mono.Android", this, args);
		}
	}


	public HorizontalSeekBar_AndroidHorizontalSeekBar (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == HorizontalSeekBar_AndroidHorizontalSeekBar.class) {
			java.lang.Object[] args = new java.lang.Object[ ] { context, attrs };
			mono.android.TypeManager.Activate ("Shared.HorizontalSeekBar+AndroidHorizontalSeekBar, Shared.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, args);
		}
	}


	public HorizontalSeekBar_AndroidHorizontalSeekBar (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == HorizontalSeekBar_AndroidHorizontalSeekBar.class) {
			java.lang.Object[] args = new java.lang.Object[ ] { context, attrs, defStyleAttr };
			mono.android.TypeManager.Activate ("Shared.HorizontalSeekBar+AndroidHorizontalSeekBar, Shared.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, args);
		}
	}


	public boolean onTouchEvent (android.view.MotionEvent event)
	{
		// The result follows the Android contract: returning true for ACTION_DOWN marks the
		// gesture consumed, so its later events keep coming here.
		return n_onTouchEvent (event);
	}

	private native boolean n_onTouchEvent (android.view.MotionEvent event);


	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first added reference, so a peer that never receives one
		// carries no list.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing keeps the emptied list for reuse, and a call before any add does nothing.
		if (refList != null)
			refList.clear ();
	}
}
