/*
 * Sends a picker's selection to yet another managed listener type through the Mono runtime. Class
 * loading registers the onOptionsSelect hook under this class's managed name, and the no-argument
 * constructor activates that peer. When an option is chosen, the three indices and the view cross
 * into managed code unchanged.
 */
package md51edc4e8fbb394c8cbe0adf618861ff70;

public class PickerView_OnSecondaryOptionsSelectListenerCallBack
	implements
		mono.android.IGCUserPeer,
		com.vallavel.widget.pickerview.listener.OnOptionsSelectListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The hook signature (IIILandroid/view/View;)V matches onOptionsSelect below: three ints
		// and a View in, nothing returned.
		__md_methods = 
			"n_onOptionsSelect:(IIILandroid/view/View;)V:GetOnOptionsSelect_IIILandroid_view_View_Handler:Com.Hdl.Widget.Pickerview.Listener.IOnOptionsSelectListenerInvoker, Shared.Droid.HDLWidget\n" +
			"";
		mono.android.Runtime.register ("Shared.PickerView+OnSecondaryOptionsSelectListenerCallBack, Shared.Droid", PickerView_OnSecondaryOptionsSelectListenerCallBack.class, __md_methods);
	}


	public PickerView_OnSecondaryOptionsSelectListenerCallBack ()
	{
		super ();
		// Activation runs only for this exact class, and the empty argument array matches the
		// empty signature string.
		if (getClass () == PickerView_OnSecondaryOptionsSelectListenerCallBack.class) {
			java.lang.Object[] args = new java.lang.Object[ ] {  };
			mono.android.TypeManager.Activate ("Shared.PickerView+OnSecondaryOptionsSelectListenerCallBack, Shared.Droid", "", this, args);
		}
	}


	public void onOptionsSelect (int options1, int options2, int options3, android.view.View view)
	{
		// The callback returns nothing, so whatever the handler does with the selection never
		// flows back to the picker through this call.
		n_onOptionsSelect (options1, options2, options3, view);
	}

	private native void n_onOptionsSelect (int options1, int options2, int options3, android.view.View view);


	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first add and emptied in place by monodroidClearReferences.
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
