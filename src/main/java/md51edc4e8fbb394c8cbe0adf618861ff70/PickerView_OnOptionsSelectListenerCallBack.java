/*
 * Passes a picker's chosen options to a managed listener through the Mono runtime. The listener
 * hook is registered when the class loads, and the no-argument constructor activates the managed
 * peer. Each selection arrives in onOptionsSelect as three option indices plus the view, which are
 * forwarded unchanged.
 */
package md51edc4e8fbb394c8cbe0adf618861ff70;

public class PickerView_OnOptionsSelectListenerCallBack
	implements
		mono.android.IGCUserPeer,
		com.vallavel.widget.pickerview.listener.OnOptionsSelectListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The last field names the managed invoker for the listener interface that declares the
		// hook.
		__md_methods = 
			"n_onOptionsSelect:(IIILandroid/view/View;)V:GetOnOptionsSelect_IIILandroid_view_View_Handler:Com.Hdl.Widget.Pickerview.Listener.IOnOptionsSelectListenerInvoker, Shared.Droid.HDLWidget\n" +
			"";
		mono.android.Runtime.register ("Shared.PickerView+OnOptionsSelectListenerCallBack, Shared.Droid", PickerView_OnOptionsSelectListenerCallBack.class, __md_methods);
	}


	public PickerView_OnOptionsSelectListenerCallBack ()
	{
		super ();
		// A subclass under construction skips activation; the empty signature string matches the
		// empty argument array.
		if (getClass () == PickerView_OnOptionsSelectListenerCallBack.class) {
			java.lang.Object[] args = new java.lang.Object[ ] {  };
			mono.android.TypeManager.Activate ("Shared.PickerView+OnOptionsSelectListenerCallBack, Shared.Droid", "", this, args);
		}
	}


	public void onOptionsSelect (int options1, int options2, int options3, android.view.View view)
	{
		// No range check happens here, so the three indices and the view reach the managed handler
		// exactly as the picker sent them.
		n_onOptionsSelect (options1, options2, options3, view);
	}

	private native void n_onOptionsSelect (int options1, int options2, int options3, android.view.View view);


	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily on the first add.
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
