package com.videogo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Receiver UiKitActivity registers for add-device success, OAuth success and connectivity
 * changes; logs each action it gets.
 */
public class EzvizBroadcastReceiver extends BroadcastReceiver {
	protected final static String TAG = "EzvizBroadcastReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Logging only. An intent without an action logs as null.
		Log.i(TAG, "onReceive: " + intent.getAction());
	}
}
