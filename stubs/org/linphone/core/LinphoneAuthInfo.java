/* Stand-in for the VoIP core's LinphoneAuthInfo: the credentials of one account (no real SIP stack here). */
package org.linphone.core;

public class LinphoneAuthInfo {
	private final String mUsername;
	private final String mRealm;
	private final String mDomain;

	/** The password is taken as the real core takes it; no SIP server here checks it. */
	public LinphoneAuthInfo(String username, String password, String realm, String domain) {
		mUsername = username;
		mRealm = realm;
		mDomain = domain;
	}

	public String getUsername() {
		return mUsername;
	}

	public String getRealm() {
		return mRealm;
	}

	public String getDomain() {
		return mDomain;
	}
}
