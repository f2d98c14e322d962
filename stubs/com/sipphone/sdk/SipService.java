/* Stand-in for the SIP SDK's SipService: the started service that runs the VoIP core; ready once created,
 * and on a call ringing in it opens the activity it was given (no real SIP stack here). */
package com.sipphone.sdk;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.linphone.core.LinphoneCoreListenerBase;

public class SipService extends Service {
	private static final String TAG = "SipService";
	private static volatile SipService instance;

	private Class<? extends Activity> mIncomingReceivedActivity;
	private LinphoneCore mLc;

	private final LinphoneCoreListenerBase mListener = new LinphoneCoreListenerBase() {
		@Override
		public void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message) {
			if (state == LinphoneCall.State.IncomingReceived && mIncomingReceivedActivity != null) {
				Intent intent = new Intent(SipService.this, mIncomingReceivedActivity);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		}
	};

	public static boolean isReady() {
		return instance != null;
	}

	public static SipService instance() {
		if (instance == null) {
			throw new RuntimeException("SipService not instantiated yet");
		}
		return instance;
	}

	public void setActivityToLaunchOnIncomingReceived(Class<? extends Activity> activity) {
		mIncomingReceivedActivity = activity;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i(TAG, "onCreate()");
		SipCoreManager.createAndStart(this);
		mLc = SipCoreManager.getLc();
		mLc.addListener(mListener);
		instance = this;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "onDestroy()");
		instance = null;
		mLc.removeListener(mListener);
		SipCoreManager.destroy();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
