/* Stand-in for the VoIP core's LinphoneCallParams: whether the call carries video (no real SIP stack here). */
package org.linphone.core;

public class LinphoneCallParams {
	private final boolean mVideoEnabled;

	LinphoneCallParams(boolean videoEnabled) {
		mVideoEnabled = videoEnabled;
	}

	public boolean getVideoEnabled() {
		return mVideoEnabled;
	}
}
