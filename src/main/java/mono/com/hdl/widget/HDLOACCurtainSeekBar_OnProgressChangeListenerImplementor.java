/*
 * Routes an HDLOACCurtainSeekBar's progress-change and touch-tracking callbacks into a managed
 * listener running in the Mono runtime. The static block must run before the native methods can be
 * used. Class loading guarantees that it runs before the constructor asks the runtime to activate
 * the managed peer.
 */
package mono.com.hdl.widget;

public class HDLOACCurtainSeekBar_OnProgressChangeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.vallavel.widget.HDLOACCurtainSeekBar.OnProgressChangeListener
{
	public static final String __md_methods;
	// Registers the native callbacks with the Mono runtime.
	static {
		// The trailing empty string ends the concatenation after the last newline. The two touch
		// entries use the signature (L...;)V, which means one seek bar argument and a void return.
		__md_methods = 
			"n_onProgressChanged:(Lcom/vallavel/widget/HDLOACCurtainSeekBar;IZ)V:GetOnProgressChanged_Lcom_vallavel_widget_HDLOACCurtainSeekBar_IZHandler:Com.Hdl.Widget.HDLOACCurtainSeekBar/IOnProgressChangeListenerInvoker, Shared.Droid.HDLWidget\n" +
			"n_onStartTrackingTouch:(Lcom/vallavel/widget/HDLOACCurtainSeekBar;)V:GetOnStartTrackingTouch_Lcom_vallavel_widget_HDLOACCurtainSeekBar_Handler:Com.Hdl.Widget.HDLOACCurtainSeekBar/IOnProgressChangeListenerInvoker, Shared.Droid.HDLWidget\n" +
			"n_onStopTrackingTouch:(Lcom/vallavel/widget/HDLOACCurtainSeekBar;)V:GetOnStopTrackingTouch_Lcom_vallavel_widget_HDLOACCurtainSeekBar_Handler:Com.Hdl.Widget.HDLOACCurtainSeekBar/IOnProgressChangeListenerInvoker, Shared.Droid.HDLWidget\n" +
			"";
		mono.android.Runtime.register ("Com.Hdl.Widget.HDLOACCurtainSeekBar+IOnProgressChangeListenerImplementor, Shared.Droid.HDLWidget", HDLOACCurtainSeekBar_OnProgressChangeListenerImplementor.class, __md_methods);
	}
	
	public HDLOACCurtainSeekBar_OnProgressChangeListenerImplementor () { super (); if (getClass () == HDLOACCurtainSeekBar_OnProgressChangeListenerImplementor.class) mono.android.TypeManager.Activate ("Com.Hdl.Widget.HDLOACCurtainSeekBar+IOnProgressChangeListenerImplementor, Shared.Droid.HDLWidget", "", this, new java.lang.Object[] {  });
	}
	

	/**
	 * p0 is the seek bar raising the event. p1 and p2 reach native code exactly as received, with
	 * no check on their range.
	 */
	public void onProgressChanged (com.vallavel.widget.HDLOACCurtainSeekBar p0, int p1, boolean p2)
	{
		n_onProgressChanged (p0, p1, p2);
	}

	private native void n_onProgressChanged (com.vallavel.widget.HDLOACCurtainSeekBar p0, int p1, boolean p2);


	public void onStartTrackingTouch (com.vallavel.widget.HDLOACCurtainSeekBar p0)
	{
		n_onStartTrackingTouch (p0);
	}

	private native void n_onStartTrackingTouch (com.vallavel.widget.HDLOACCurtainSeekBar p0);


	public void onStopTrackingTouch (com.vallavel.widget.HDLOACCurtainSeekBar p0)
	{
		n_onStopTrackingTouch (p0);
	}

	/**
	 * Bound through the third entry in __md_methods, so its name and signature must stay identical
	 * to that entry.
	 */
	private native void n_onStopTrackingTouch (com.vallavel.widget.HDLOACCurtainSeekBar p0);

	private java.util.ArrayList refList;
	/**
	 * Accepts any object, including duplicates, because ArrayList imposes no uniqueness.
	 */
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
