package com.videogo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixnera.sphone.global.MyR;
import com.ixnera.sphonedemo.HDLMainACtivity;
import com.ixnera.sphonedemo.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Jobs 1 and 2: the launcher leads to the login screen, whose button opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherOpensLoginWhoseButtonOpensMainScreen() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		Robolectric.buildActivity(UiKitActivity.class).setup();
		Intent login = app.getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
		EditText user = activity.findViewById(MyR.GetValueByKey("R.id.login_username"));
		EditText server = activity.findViewById(MyR.GetValueByKey("R.id.login_http_server"));
		assertTrue(user.isShown());
		assertEquals("123", user.getText().toString());
		assertTrue(server.isShown());

		View button = activity.findViewById(MyR.GetValueByKey("R.id.login_apply"));
		button.performClick();
		assertEquals(HDLMainACtivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		button.performLongClick();
		assertTrue(activity.isFinishing());
	}
}
