/* Stand-in for the VoIP core's LinphoneCall: one call with its direction, remote address, state and
 * end reason; takeSnapshot writes a small image as the video renderer would (no real SIP stack here). */
package org.linphone.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LinphoneCall {

	public enum State {
		IncomingReceived, OutgoingInit, OutgoingProgress, StreamsRunning, Error, CallEnd, CallReleased
	}

	final LinphoneCore mCore;
	final boolean mIncoming;
	private final LinphoneAddress mRemote;
	volatile State mState;
	volatile Reason mReason = Reason.None;

	LinphoneCall(LinphoneCore core, boolean incoming, LinphoneAddress remote, State state) {
		mCore = core;
		mIncoming = incoming;
		mRemote = remote;
		mState = state;
	}

	public State getState() {
		return mState;
	}

	public LinphoneAddress getRemoteAddress() {
		return mRemote;
	}

	public Reason getReason() {
		return mReason;
	}

	public ErrorInfo getErrorInfo() {
		return new ErrorInfo(mReason);
	}

	/** Door stations send video: the streams carry it once they run. */
	public LinphoneCallParams getCurrentParamsCopy() {
		return new LinphoneCallParams(mState == State.StreamsRunning);
	}

	/** Writes the current video frame (here a plain grey frame) as a JPEG file at path. */
	public void takeSnapshot(String path) {
		if (mState == State.CallEnd || mState == State.CallReleased || mState == State.Error) {
			return;
		}
		Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		frame.eraseColor(Color.GRAY);
		File file = new File(path);
		try (FileOutputStream out = new FileOutputStream(file)) {
			frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
		} catch (IOException e) {
			android.util.Log.e("LinphoneCall", "takeSnapshot " + path + ": " + e.getMessage());
		}
	}
}
