/* Stand-in for the VoIP core's LinphoneCoreListenerBase: listener with empty call and registration callbacks (no real SIP stack here). */
package org.linphone.core;

public class LinphoneCoreListenerBase {

	public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
	}

	public void registrationState(LinphoneCore lc, LinphoneProxyConfig proxy,
			LinphoneCore.RegistrationState state, String smessage) {
	}
}
