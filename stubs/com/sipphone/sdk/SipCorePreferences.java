/* Stand-in for the SIP SDK's SipCorePreferences: keeps the SIP account that sign-in gave (user name,
 * password = access token, domain) for the core to register (no real SIP stack here). */
package com.sipphone.sdk;

public class SipCorePreferences {
	private static SipCorePreferences instance;

	private String mUserName;
	private String mPassword;
	private final String mDomain = "intercomc";

	public static synchronized SipCorePreferences instance() {
		if (instance == null) {
			instance = new SipCorePreferences();
		}
		return instance;
	}

	public synchronized void setAccount(String userName, String password) {
		mUserName = userName;
		mPassword = password;
	}

	public synchronized String getAccountUserName() {
		return mUserName;
	}

	public synchronized String getAccountPassword() {
		return mPassword;
	}

	public synchronized String getDomain() {
		return mDomain;
	}
}
