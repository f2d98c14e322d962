/*
 * Pairs a WebView with a value callback whose results go to a managed peer through the Mono
 * runtime. Loading the class registers the callback hook. Each constructor builds the Java WebView
 * and, for this exact class, activates the managed object. Because the class implements
 * ValueCallback itself, the view can pass itself wherever a callback is expected, such as the
 * result receiver of evaluateJavascript, and each value delivered then crosses into the peer
 * unchanged.
 */
package md51edc4e8fbb394c8cbe0adf618861ff70;

public class MyEchartsView_MyWebView
	extends android.webkit.WebView
	implements
		mono.android.IGCUserPeer,
		android.webkit.ValueCallback
{
/** @hide */
	public static final String __md_methods;
	static {
		// The extra last field names the managed invoker for the interface, because onReceiveValue
		// comes from ValueCallback rather than from WebView.
		__md_methods = 
			"n_onReceiveValue:(Ljava/lang/Object;)V:GetOnReceiveValue_Ljava_lang_Object_Handler:Android.Webkit.IValueCallbackInvoker, Mono.Android, Version=0.0.0.0, Culture=neutral, PublicKeyToken=null\n" +
			"";
		mono.android.Runtime.register ("Shared.MyEchartsView+MyWebView, Shared.Droid", MyEchartsView_MyWebView.class, __md_methods);
	}


	public MyEchartsView_MyWebView (android.content.Context context)
	{
		super (context);
		// Activation runs only when this exact class is built; a subclass skips it.
		if (getClass () == MyEchartsView_MyWebView.class) {
			java.lang.Object[] args = new java.lang.Object[ ] { context };
			mono.android.TypeManager.Activate ("Shared.MyEchartsView+MyWebView, Shared.Droid", "Android.Content.Context, Mono.Android", this, args);
		}
	}


	public MyEchartsView_MyWebView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == MyEchartsView_MyWebView.class) {
			java.lang.Object[] args = new java.lang.Object[ ] { context, attrs };
			mono.android.TypeManager.Activate ("Shared.MyEchartsView+MyWebView, Shared.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, args);
		}
	}


	public MyEchartsView_MyWebView (android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr)
	{
		super (context, attrs, defStyleAttr);
		if (getClass () == MyEchartsView_MyWebView.class) {
			java.lang.Object[] args = new java.lang.Object[ ] { context, attrs, defStyleAttr };
			mono.android.TypeManager.Activate ("Shared.MyEchartsView+MyWebView, Shared.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, args);
		}
	}


	public void onReceiveValue (java.lang.Object value)
	{
		// Because the ValueCallback type is raw, the value arrives as a plain Object; with
		// evaluateJavascript it is a String holding the script result as JSON.
		n_onReceiveValue (value);
	}

	private native void n_onReceiveValue (java.lang.Object value);


	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on the first add and is only emptied, never dropped, by clearing.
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
