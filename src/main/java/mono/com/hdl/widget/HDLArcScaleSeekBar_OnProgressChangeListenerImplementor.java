/*
 * Relays progress and touch-tracking events from an HDLArcScaleSeekBar into managed code hosted by
 * the Mono runtime. The static block binds three native methods once per class load. The
 * constructor attaches each new instance to its managed peer, and each listener method passes its
 * arguments unchanged to its native twin.
 */
package mono.com.hdl.widget;

public class HDLArcScaleSeekBar_OnProgressChangeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.vallavel.widget.HDLArcScaleSeekBar.OnProgressChangeListener
{
	public static final String __md_methods;
	// Registers the native callbacks with the Mono runtime.
	static {
		// Each newline-ended entry joins, with colons, a native method name, its JNI signature and
		// the managed handler that serves it. For example,
		// (Lcom/vallavel/widget/HDLArcScaleSeekBar;IZ)V takes the seek bar, an int and a boolean
		// and returns void, which matches onProgressChanged.
		__md_methods = 
			"n_onProgressChanged:(Lcom/vallavel/widget/HDLArcScaleSeekBar;IZ)V:GetOnProgressChanged_Lcom_vallavel_widget_HDLArcScaleSeekBar_IZHandler:Com.Hdl.Widget.HDLArcScaleSeekBar/IOnProgressChangeListenerInvoker, Shared.Droid.HDLWidget\n" +
			"n_onStartTrackingTouch:(Lcom/vallavel/widget/HDLArcScaleSeekBar;)V:GetOnStartTrackingTouch_Lcom_vallavel_widget_HDLArcScaleSeekBar_Handler:Com.Hdl.Widget.HDLArcScaleSeekBar/IOnProgressChangeListenerInvoker, Shared.Droid.HDLWidget\n" +
			"n_onStopTrackingTouch:(Lcom/vallavel/widget/HDLArcScaleSeekBar;)V:GetOnStopTrackingTouch_Lcom_vallavel_widget_HDLArcScaleSeekBar_Handler:Com.Hdl.Widget.HDLArcScaleSeekBar/IOnProgressChangeListenerInvoker, Shared.Droid.HDLWidget\n" +
			"";
		mono.android.Runtime.register ("Com.Hdl.Widget.HDLArcScaleSeekBar+IOnProgressChangeListenerImplementor, Shared.Droid.HDLWidget", HDLArcScaleSeekBar_OnProgressChangeListenerImplementor.class, __md_methods);
	}
	
	/**
	 * Activation runs only when this exact class is instantiated, so a subclass does not trigger
	 * it here. The empty signature and empty argument array match this no-argument constructor.
	 */
	public HDLArcScaleSeekBar_OnProgressChangeListenerImplementor () { super (); if (getClass () == HDLArcScaleSeekBar_OnProgressChangeListenerImplementor.class) mono.android.TypeManager.Activate ("Com.Hdl.Widget.HDLArcScaleSeekBar+IOnProgressChangeListenerImplementor, Shared.Droid.HDLWidget", "", this, new java.lang.Object[] {  });
	}
	

	public void onProgressChanged (com.vallavel.widget.HDLArcScaleSeekBar p0, int p1, boolean p2)
	{
		n_onProgressChanged (p0, p1, p2);
	}

	private native void n_onProgressChanged (com.vallavel.widget.HDLArcScaleSeekBar p0, int p1, boolean p2);


	public void onStartTrackingTouch (com.vallavel.widget.HDLArcScaleSeekBar p0)
	{
		n_onStartTrackingTouch (p0);
	}

	private native void n_onStartTrackingTouch (com.vallavel.widget.HDLArcScaleSeekBar p0);


	public void onStopTrackingTouch (com.vallavel.widget.HDLArcScaleSeekBar p0)
	{
		n_onStopTrackingTouch (p0);
	}

	private native void n_onStopTrackingTouch (com.vallavel.widget.HDLArcScaleSeekBar p0);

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
