/*
 * Carries the gesture lock's three password-setup callbacks into managed code. They report a count
 * mismatch as two ints, the first finished pattern as a List, and the final result as a boolean
 * plus a List. Each public method passes its arguments unchanged to the native twin that the
 * static block registers. The constructor creates the managed peer.
 */
package mono.com.hdl.widget.gesturelock;

public class GestureLockView_OnLockResetListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.vallavel.widget.gesturelock.GestureLockView.OnLockResetListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// "(II)V" is two ints, "(Ljava/util/List;)V" is one List, and "(ZLjava/util/List;)V" is a
		// boolean followed by a List; none of them returns a value.
		__md_methods = 
			"n_onConnectCountUnmatched:(II)V:GetOnConnectCountUnmatched_IIHandler:Com.Hdl.Widget.Gesturelock.GestureLockView/IOnLockResetListenerInvoker, Shared.Droid.HDLWidget\n" +
			"n_onFirstPasswordFinished:(Ljava/util/List;)V:GetOnFirstPasswordFinished_Ljava_util_List_Handler:Com.Hdl.Widget.Gesturelock.GestureLockView/IOnLockResetListenerInvoker, Shared.Droid.HDLWidget\n" +
			"n_onSetPasswordFinished:(ZLjava/util/List;)V:GetOnSetPasswordFinished_ZLjava_util_List_Handler:Com.Hdl.Widget.Gesturelock.GestureLockView/IOnLockResetListenerInvoker, Shared.Droid.HDLWidget\n" +
			"";
		mono.android.Runtime.register ("Com.Hdl.Widget.Gesturelock.GestureLockView+IOnLockResetListenerImplementor, Shared.Droid.HDLWidget", GestureLockView_OnLockResetListenerImplementor.class, __md_methods);
	}
	
	public GestureLockView_OnLockResetListenerImplementor ()
	{
		super ();
		if (getClass () == GestureLockView_OnLockResetListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Hdl.Widget.Gesturelock.GestureLockView+IOnLockResetListenerImplementor, Shared.Droid.HDLWidget", "", this, new java.lang.Object[] {  });
	}
	
	public void onConnectCountUnmatched (int p0, int p1)
	{
		n_onConnectCountUnmatched (p0, p1);
	}
	
	private native void n_onConnectCountUnmatched (int p0, int p1);
	
	
	public void onFirstPasswordFinished (java.util.List p0)
	{
		n_onFirstPasswordFinished (p0);
	}
	
	private native void n_onFirstPasswordFinished (java.util.List p0);
	
	
	public void onSetPasswordFinished (boolean p0, java.util.List p1)
	{
		n_onSetPasswordFinished (p0, p1);
	}
	
	private native void n_onSetPasswordFinished (boolean p0, java.util.List p1);
	
	/**
	 * The list is created by the first monodroidAddReference and is only emptied by
	 * monodroidClearReferences, never set back to null. An object added twice is held twice.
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
