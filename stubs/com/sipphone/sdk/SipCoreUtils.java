/* Stand-in for the SIP SDK's SipCoreUtils: call-state helpers (no real SIP stack here). */
package com.sipphone.sdk;

import org.linphone.core.LinphoneCall;

public final class SipCoreUtils {

	private SipCoreUtils() {
	}

	/** True once the call's media streams run. */
	public static boolean isCallEstablished(LinphoneCall call) {
		return call != null && call.getState() == LinphoneCall.State.StreamsRunning;
	}
}
