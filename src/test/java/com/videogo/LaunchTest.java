/*
 * Exercises LoginActivity after the launcher has filled the MyR table that its views are found
 * through. The user field starts as "123". After typing a user and server, a click copies both
 * into Global.mSipLoginInfo, saves the user under UserName in default shared preferences and
 * starts HDLMainACtivity. A long press then leaves the activity finishing.
 */
package com.videogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.ixnera.sphone.global.Global;
import com.ixnera.sphone.global.MyR;
import com.ixnera.sphonedemo.HDLMainACtivity;
import com.ixnera.sphonedemo.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The login screen's fields; its button keeps what was typed and opens the main screen, a long press closes it. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void loginButtonOpensMainScreenAndLongPressCloses() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// The launcher fills the name table the login screen looks its resources up in.
		Robolectric.buildActivity(UiKitActivity.class).setup();
		// Drops what the launcher started, so the next started activity read below comes from the
		// login click.
		app.clearNextStartedActivities();

		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText user = activity.findViewById(MyR.GetValueByKey("R.id.login_username"));
		EditText server = activity.findViewById(MyR.GetValueByKey("R.id.login_http_server"));
		assertTrue(user.isShown());
		assertEquals("123", user.getText().toString());
		assertTrue(server.isShown());

		View button = activity.findViewById(MyR.GetValueByKey("R.id.login_apply"));
		user.setText("resident7");
		server.setText("127.0.0.1:8080");
		button.performClick();
		assertEquals("resident7", Global.mSipLoginInfo.getUserName());
		assertEquals("127.0.0.1:8080", Global.mSipLoginInfo.getThttpServcer());
		// Read back from the same default preferences with an empty fallback, so a missing key
		// fails the check.
		assertEquals("resident7", PreferenceManager.getDefaultSharedPreferences(activity).getString("UserName", ""));
		assertEquals(HDLMainACtivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		// Long press on the same login button.
		button.performLongClick();
		assertTrue(activity.isFinishing());
	}
}
