/*
 * Passes each SIP login state code, after logging it, to one registered callback. The callback is
 * held in a static field, so the last listener set through any instance receives every code. A
 * code posted before a listener is set is only logged.
 */
package com.vallavel.video.manager;

import org.linphone.mediastream.Log;

public class SipLoginStateListener {

	private static final String TAG = "SipLoginStateListener";

	public void setOnLoginStateListener(onLoginStateListener mListener){
		mLoginStateListener = mListener;
	}

	private static onLoginStateListener mLoginStateListener;
	public interface onLoginStateListener {
		void onStateListener(final int code);
	}
	public void onPostSipLoginState(int code){
		Log.i(TAG, "code="+code);
		if (null != mLoginStateListener) {
			mLoginStateListener.onStateListener(code);
		}else {
			Log.e(TAG, "the mLoginStateListener is null");
		}
	}
}
