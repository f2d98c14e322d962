/*
 * Forwards broadcasts to a managed receiver through the Mono runtime. The native hook is
 * registered at class load, the no-argument constructor activates the managed peer, and onReceive
 * passes its context and intent across unchanged.
 */
package md51edc4e8fbb394c8cbe0adf618861ff70;

public class MyBroadcastReceive
	extends android.content.BroadcastReceiver
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("Shared.MyBroadcastReceive, Shared.Droid", MyBroadcastReceive.class, __md_methods);
	}


	public MyBroadcastReceive ()
	{
		super ();
		// Android creates manifest-declared receivers through a no-argument constructor, and the
		// empty signature string matches the empty argument array.
		if (getClass () == MyBroadcastReceive.class) {
			java.lang.Object[] args = new java.lang.Object[ ] {  };
			mono.android.TypeManager.Activate ("Shared.MyBroadcastReceive, Shared.Droid", "", this, args);
		}
	}


	public void onReceive (android.content.Context context, android.content.Intent intent)
	{
		// Android usually calls this on the main thread, so long work in the handler holds up the
		// app's UI.
		n_onReceive (context, intent);
	}

	private native void n_onReceive (android.content.Context context, android.content.Intent intent);


	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily and holds strong references until monodroidClearReferences
		// runs.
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
