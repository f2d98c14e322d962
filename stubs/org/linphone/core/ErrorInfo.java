/* Stand-in for the VoIP core's ErrorInfo: the reason a call ended (no real SIP stack here). */
package org.linphone.core;

public class ErrorInfo {
	private final Reason mReason;

	ErrorInfo(Reason reason) {
		mReason = reason;
	}

	public Reason getReason() {
		return mReason;
	}
}
