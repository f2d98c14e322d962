/* Stand-in for the SIP SDK's WebReponse: a web API reply, its HTTP status and body (no real SIP stack here). */
package com.sipphone.sdk.access;

public class WebReponse {
	private final int mStatusCode;
	private final String mBody;

	public WebReponse(int statusCode, String body) {
		mStatusCode = statusCode;
		mBody = body;
	}

	public int getStatusCode() {
		return mStatusCode;
	}

	public String getBody() {
		return mBody;
	}
}
