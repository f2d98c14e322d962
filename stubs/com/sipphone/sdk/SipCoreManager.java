/* Stand-in for the SIP SDK's SipCoreManager: owns the VoIP core while SipService lives, registers the
 * signed-in account and places calls to an AddressType's address (no real SIP stack here). */
package com.sipphone.sdk;

import android.content.Context;

import org.linphone.core.LinphoneAddress;
import org.linphone.core.LinphoneAuthInfo;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneProxyConfig;

public class SipCoreManager {
	private static SipCoreManager instance;

	private final LinphoneCore mLc;

	private SipCoreManager(Context context) {
		mLc = new LinphoneCore();
	}

	/** Creates the core and registers the account kept in SipCorePreferences, if sign-in gave one. */
	static synchronized SipCoreManager createAndStart(Context context) {
		if (instance != null) {
			throw new IllegalStateException("SipCoreManager is already created");
		}
		instance = new SipCoreManager(context);
		SipCorePreferences prefs = SipCorePreferences.instance();
		String user = prefs.getAccountUserName();
		if (user != null) {
			instance.mLc.addAuthInfo(new LinphoneAuthInfo(user, prefs.getAccountPassword(), null, prefs.getDomain()));
			instance.mLc.addProxyConfig(new LinphoneProxyConfig("sip:" + user + "@" + prefs.getDomain(), null));
		}
		return instance;
	}

	/** Ends the calls, unregisters the account (RegistrationCleared) and drops the core. */
	static synchronized void destroy() {
		if (instance == null) {
			return;
		}
		instance.mLc.terminateAllCalls();
		instance.mLc.clearProxyConfigs();
		instance = null;
	}

	public static synchronized SipCoreManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException("SIP core is not running (SipService not started)");
		}
		return instance;
	}

	/** The core, or null when SipService is not running. */
	public static synchronized LinphoneCore getLc() {
		return instance == null ? null : instance.mLc;
	}

	/** The same as getLc: destroy drops the manager with its core. */
	public static LinphoneCore getLcIfManagerNotDestroyedOrNull() {
		return getLc();
	}

	/** Calls the address in the field's text, shown with its displayed name. */
	public void newOutgoingCall(AddressType address) {
		String to = address.getText().toString();
		LinphoneCall call = mLc.invite(LinphoneAddress.parse(to, address.getDisplayedName()));
		android.util.Log.i("SipCoreManager", "calling " + call.getRemoteAddress());
	}
}
