/* Stand-in for the SIP SDK's WebKeyCaseApi: the key-case web API client; the app only creates it (no real SIP stack here). */
package com.sipphone.sdk.access;

import android.content.Context;

public class WebKeyCaseApi {
	public WebKeyCaseApi(Context context) {
	}
}
