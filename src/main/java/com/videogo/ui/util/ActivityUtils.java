package com.videogo.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixnera.sphonedemo.LoginActivity;
import com.videogo.EzvizApplication;

/**
 * Opens the login screen.
 */
public class ActivityUtils {

	/**
	 * Opens LoginActivity from activity; a null activity opens it from the application that
	 * EzvizApplication.Init got, in a new task.
	 */
	public static void goToLoginAgain(Activity activity) {
		Context context = activity;
		Intent intent = new Intent();
		if (context == null) {
			context = EzvizApplication.getApplication();
			// An application context has no task to join, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		intent.setClass(context, LoginActivity.class);
		context.startActivity(intent);
	}
}
