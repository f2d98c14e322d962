/* Stand-in for the VoIP core's LinphoneProxyConfig: the identity registered with the SIP server (no real SIP stack here). */
package org.linphone.core;

public class LinphoneProxyConfig {
	private final String mIdentity;
	private final String mDomain;
	private final String mRealm;
	Reason mError = Reason.None;

	/** identity is "sip:user@domain"; the realm may be null (any realm). */
	public LinphoneProxyConfig(String identity, String realm) {
		mIdentity = identity;
		mDomain = LinphoneAddress.parse(identity, null).getDomain();
		mRealm = realm;
	}

	public String getIdentity() {
		return mIdentity;
	}

	public String getDomain() {
		return mDomain;
	}

	public String getRealm() {
		return mRealm;
	}

	public Reason getError() {
		return mError;
	}
}
