/*
 * Passes the gesture lock's verify callbacks into managed code: onGestureFinished with a String
 * and an int, and onGestureSelected with an int. Each one forwards its arguments to a native
 * method that the static block binds to the managed invoker at class load. The constructor
 * activates the managed peer for this exact class.
 */
package mono.com.hdl.widget.gesturelock;

public class GestureLockView_OnLockVerifyListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.vallavel.widget.gesturelock.GestureLockView.OnLockVerifyListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// "(Ljava/lang/String;I)V" is a String followed by an int with no return value, in the
		// same order as onGestureFinished's parameters.
		__md_methods = 
			"n_onGestureFinished:(Ljava/lang/String;I)V:GetOnGestureFinished_Ljava_lang_String_IHandler:Com.Hdl.Widget.Gesturelock.GestureLockView/IOnLockVerifyListenerInvoker, Shared.Droid.HDLWidget\n" +
			"n_onGestureSelected:(I)V:GetOnGestureSelected_IHandler:Com.Hdl.Widget.Gesturelock.GestureLockView/IOnLockVerifyListenerInvoker, Shared.Droid.HDLWidget\n" +
			"";
		mono.android.Runtime.register ("Com.Hdl.Widget.Gesturelock.GestureLockView+IOnLockVerifyListenerImplementor, Shared.Droid.HDLWidget", GestureLockView_OnLockVerifyListenerImplementor.class, __md_methods);
	}
	
	public GestureLockView_OnLockVerifyListenerImplementor ()
	{
		super ();
		// Activate gets an empty constructor signature and no arguments, which matches this
		// no-argument constructor.
		if (getClass () == GestureLockView_OnLockVerifyListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Hdl.Widget.Gesturelock.GestureLockView+IOnLockVerifyListenerImplementor, Shared.Droid.HDLWidget", "", this, new java.lang.Object[] {  });
	}
	
	public void onGestureFinished (java.lang.String p0, int p1)
	{
		n_onGestureFinished (p0, p1);
	}
	
	private native void n_onGestureFinished (java.lang.String p0, int p1);
	
	
	public void onGestureSelected (int p0)
	{
		n_onGestureSelected (p0);
	}
	
	private native void n_onGestureSelected (int p0);
	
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
