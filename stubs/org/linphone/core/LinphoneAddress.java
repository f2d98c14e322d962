/* Stand-in for the VoIP core's LinphoneAddress: a parsed "sip:user@domain" with a display name (no real SIP stack here). */
package org.linphone.core;

public class LinphoneAddress {
	private final String mUserName;
	private final String mDomain;
	private final String mDisplayName;

	public LinphoneAddress(String userName, String domain, String displayName) {
		mUserName = userName;
		mDomain = domain;
		mDisplayName = displayName;
	}

	/** Parses "sip:user@domain" (the "sip:" and the domain may be left out). */
	public static LinphoneAddress parse(String uri, String displayName) {
		String s = uri == null ? "" : uri.trim();
		if (s.startsWith("sip:")) {
			s = s.substring(4);
		}
		int at = s.indexOf('@');
		String user = at < 0 ? s : s.substring(0, at);
		String domain = at < 0 ? null : s.substring(at + 1);
		if (user.length() == 0) {
			throw new IllegalArgumentException("Bad SIP address: " + uri);
		}
		return new LinphoneAddress(user, domain, displayName);
	}

	public String getUserName() {
		return mUserName;
	}

	public String getDomain() {
		return mDomain;
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	public String asStringUriOnly() {
		return "sip:" + mUserName + (mDomain == null ? "" : "@" + mDomain);
	}

	@Override
	public String toString() {
		return (mDisplayName == null ? "" : "\"" + mDisplayName + "\" ") + "<" + asStringUriOnly() + ">";
	}
}
