/*
 * Relays a WebView's URL-loading decisions and page-completion events to a managed client through
 * the Mono runtime. Both callbacks are registered when the class loads, and the no-argument
 * constructor activates the managed peer that supplies their bodies.
 */
package md51edc4e8fbb394c8cbe0adf618861ff70;

public class MyEchartsView_MyWebViewClient
	extends android.webkit.WebViewClient
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_shouldOverrideUrlLoading:(Landroid/webkit/WebView;Ljava/lang/String;)Z:GetShouldOverrideUrlLoading_Landroid_webkit_WebView_Ljava_lang_String_Handler\n" +
			"n_onPageFinished:(Landroid/webkit/WebView;Ljava/lang/String;)V:GetOnPageFinished_Landroid_webkit_WebView_Ljava_lang_String_Handler\n" +
			"";
		mono.android.Runtime.register ("Shared.MyEchartsView+MyWebViewClient, Shared.Droid", MyEchartsView_MyWebViewClient.class, __md_methods);
	}


	public MyEchartsView_MyWebViewClient ()
	{
		super ();
		// A subclass under construction skips activation; the empty signature string matches the
		// empty argument array.
		if (getClass () == MyEchartsView_MyWebViewClient.class) {
			java.lang.Object[] args = new java.lang.Object[ ] {  };
			mono.android.TypeManager.Activate ("Shared.MyEchartsView+MyWebViewClient, Shared.Droid", "", this, args);
		}
	}


	/**
	 * 拦截url
	 */
	public boolean shouldOverrideUrlLoading (android.webkit.WebView view, java.lang.String url)
	{
		// Returning true tells the WebView not to load the URL itself, and false lets loading
		// proceed.
		return n_shouldOverrideUrlLoading (view, url);
	}

	private native boolean n_shouldOverrideUrlLoading (android.webkit.WebView view, java.lang.String url);


	/**
	 * 页面加载结束
	 */
	public void onPageFinished (android.webkit.WebView view, java.lang.String url)
	{
		// The view and URL reach the managed handler unchanged once the WebView reports the load
		// finished.
		n_onPageFinished (view, url);
	}

	private native void n_onPageFinished (android.webkit.WebView view, java.lang.String url);


	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily on the first reference and cleared in place.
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
