package com.vallavel.video.fragment;

import android.app.Activity;

/**
 * Title of the screens: the text goes to the activity's title (window and action bar).
 */
public class HDLActionBar {

	public static void SetTitle(Activity activity, String title) {
		// Sets the title on the activity's window and on its action bar.
		activity.setTitle(title);
	}
}
