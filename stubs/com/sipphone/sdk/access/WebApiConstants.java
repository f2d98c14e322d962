/* Stand-in for the SIP SDK's WebApiConstants: keeps the sign-in server's base URL (no real SIP stack here). */
package com.sipphone.sdk.access;

public final class WebApiConstants {
	private static volatile String sHttpServer;

	private WebApiConstants() {
	}

	/** Base URL, e.g. "http://host:port"; requests go to its paths ("/AccessToken"). */
	public static void setHttpServer(String httpServer) {
		sHttpServer = httpServer;
	}

	public static String getHttpServer() {
		return sHttpServer;
	}
}
