/*
 * Delivers a picker's selection to its own managed listener type through the Mono runtime. It
 * registers the same onOptionsSelect hook as its sibling callbacks, but under a different managed
 * type name, so its selections reach that type. The no-argument constructor activates the peer,
 * and each callback forwards the three indices and the view unchanged.
 */
package md51edc4e8fbb394c8cbe0adf618861ff70;

public class PickerView_OnOptionsSelectListenerCallBack3
	implements
		mono.android.IGCUserPeer,
		com.vallavel.widget.pickerview.listener.OnOptionsSelectListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// This entry's fields are identical to the sibling callbacks' entries; only the managed
		// type passed to register below differs.
		__md_methods = 
			"n_onOptionsSelect:(IIILandroid/view/View;)V:GetOnOptionsSelect_IIILandroid_view_View_Handler:Com.Hdl.Widget.Pickerview.Listener.IOnOptionsSelectListenerInvoker, Shared.Droid.HDLWidget\n" +
			"";
		mono.android.Runtime.register ("Shared.PickerView+OnOptionsSelectListenerCallBack3, Shared.Droid", PickerView_OnOptionsSelectListenerCallBack3.class, __md_methods);
	}


	public PickerView_OnOptionsSelectListenerCallBack3 ()
	{
		super ();
		// Only the exact class activates the managed peer, and the empty signature string means no
		// constructor arguments.
		if (getClass () == PickerView_OnOptionsSelectListenerCallBack3.class) {
			java.lang.Object[] args = new java.lang.Object[ ] {  };
			mono.android.TypeManager.Activate ("Shared.PickerView+OnOptionsSelectListenerCallBack3, Shared.Droid", "", this, args);
		}
	}


	public void onOptionsSelect (int options1, int options2, int options3, android.view.View view)
	{
		// The indices and view pass through untouched, so any bounds handling is the managed
		// handler's job.
		n_onOptionsSelect (options1, options2, options3, view);
	}

	private native void n_onOptionsSelect (int options1, int options2, int options3, android.view.View view);


	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily on the first reference and kept after clearing.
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
