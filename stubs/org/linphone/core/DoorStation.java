/* Stand-in only (no counterpart in the VoIP core): the door station's side of the calls, which a run or a
 * test drives: it rings in, answers the app's calls and hangs up (no real SIP stack here). */
package org.linphone.core;

public final class DoorStation {

	private DoorStation() {
	}

	/** The station at remoteUri ("sip:D0101@intercomc") calls the app; its call rings in (IncomingReceived). */
	public static LinphoneCall ringIn(LinphoneCore lc, String remoteUri, String displayName) {
		return lc.receiveCall(LinphoneAddress.parse(remoteUri, displayName));
	}

	/** The station answers an outgoing call of the app: the streams run. */
	public static void answer(LinphoneCall call) {
		if (call.mIncoming || call.mState != LinphoneCall.State.OutgoingProgress) {
			throw new IllegalStateException("No outgoing call ringing at the station: " + call.mState);
		}
		call.mCore.setCallState(call, LinphoneCall.State.StreamsRunning, "Streams running");
	}

	/** The station hangs up (or declines, while the app's call still rings there). */
	public static void hangUp(LinphoneCall call) {
		call.mCore.endCall(call, call.mState == LinphoneCall.State.OutgoingProgress ? Reason.Declined : Reason.None);
	}
}
