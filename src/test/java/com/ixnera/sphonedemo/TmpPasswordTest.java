/*
 * Drives HDLTmpPasswordActivity against a local IntercomServer loaded with IntercomApi's data. It
 * covers the doorbell list, each doorbell's password list, adding a user password through a
 * dialog, the temporary password form, deletion, and leaving the form before its reply arrives.
 * startServer builds the activity and waits for the doorbell list before every test, so each test
 * starts on that list. Every check compares the screen with the server's TempPwds through codes,
 * which reads the server's current account data rather than the screen.
 */
package com.ixnera.sphonedemo;

import static com.ixnera.sphonedemo.IntercomApi.HOUR;
import static com.ixnera.sphonedemo.IntercomApi.at;
import static com.ixnera.sphonedemo.IntercomApi.awaitReplies;
import static com.ixnera.sphonedemo.IntercomApi.data;
import static com.ixnera.sphonedemo.IntercomApi.id;
import static com.ixnera.sphonedemo.IntercomApi.serverList;
import static com.ixnera.sphonedemo.IntercomApi.text;
import static com.ixnera.sphonedemo.IntercomApi.texts;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import intercomserver.IntercomServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Temporary passwords against the stand-in intercom web server. */
@RunWith(RobolectricTestRunner.class)
public class TmpPasswordTest {
	private IntercomServer server;
	/**
	 * Built fresh in startServer for each test, after the server has started.
	 */
	private Activity activity;

	@Before
	public void startServer() throws Exception {
		server = IntercomApi.start(data(IntercomApi.LOCKS));
		activity = Robolectric.buildActivity(HDLTmpPasswordActivity.class).setup().get();
		awaitReplies();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void doorbellOpensItsPasswordsWithTimeLeftAndDeleteRemovesOne() throws Exception {
		ListView bells = activity.findViewById(id("R.id.doorbell_list"));
		assertEquals(2, bells.getAdapter().getCount());
		assertEquals("Garage", text(bells.getAdapter().getView(1, null, bells), "R.id.doorbell_name"));
		// Doorbell 0 has one user and one temporary password; only the temporary row shows its
		// time left.
		open(0);
		ViewGroup rows = rows();
		assertEquals(asList("246810", "731905"), texts(rows, "R.id.password_txt"));
		// The temporary password ends 51.5 h plus 30 s after the data was built. 51 h is 2 d 3 h,
		// and with 30 min added the row reads "2 d 3 h 30 min" while those 30 s last.
		assertEquals(asList("Time left: 2 d 3 h 30 min"), texts(rows, "R.id.time"));

		// Deleting row 1 removes it from both the screen and the server, and the other doorbell's
		// password stays.
		rows.getChildAt(1).findViewById(id("R.id.textView_delete")).performClick();
		awaitReplies();
		assertEquals(asList("246810"), texts(rows, "R.id.password_txt"));
		assertEquals(asList("246810", "555000"), codes(null));
	}

	@Test
	public void userPasswordAddedThroughTheDialogIsListedAfterSuccess() throws Exception {
		open(0);
		rows().findViewById(id("R.id.imageButton_user_title_add")).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		((EditText) ask.findViewById(id("R.id.edit_pwd"))).setText("8642");
		ask.findViewById(id("R.id.txt_sure")).performClick();
		awaitReplies();
		// The success dialog opens only after the reply, and closing it reloads the list.
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("Succeeded", text(done.getWindow().getDecorView(), "R.id.tmp_pwd_txt"));
		done.findViewById(id("R.id.ok_txt")).performClick();
		awaitReplies();
		assertEquals(asList("8642", "731905"), texts(rows(), "R.id.password_txt"));
		// The server now has only the new user password, so adding one replaced the doorbell's
		// earlier user password.
		assertEquals(asList("8642"), codes(true));
	}

	@Test
	public void tempPasswordFormShowsTheServersCodeAndAnEndBeforeStartItsError() throws Exception {
		open(1);
		assertEquals(asList("555000"), texts(rows(), "R.id.password_txt"));
		rows().findViewById(id("R.id.imageButton_tmp_title_add")).performClick();
		// Idling lets the form fragment appear before its fields are used.
		ShadowLooper.idleMainLooper();
		// Sending the form with its defaults makes the server create a six-digit code. The code
		// shows in the success dialog and is appended last to TempPwds.
		activity.findViewById(id("R.id.ok_text")).performClick();
		awaitReplies();
		Dialog done = ShadowDialog.getLatestDialog();
		String code = text(done.getWindow().getDecorView(), "R.id.tmp_pwd_txt");
		assertEquals("Succeeded", text(done.getWindow().getDecorView(), "R.id.title_txt"));
		assertTrue(code, code.matches("\\d{6}"));
		assertEquals(asList("246810", "731905", "555000", code), codes(null));
		done.findViewById(id("R.id.ok_txt")).performClick();
		awaitReplies();
		assertEquals(asList("555000", code), texts(rows(), "R.id.password_txt"));

		rows().findViewById(id("R.id.imageButton_tmp_title_add")).performClick();
		ShadowLooper.idleMainLooper();
		((EditText) activity.findViewById(id("R.id.editText_end_time"))).setText(at(-2 * HOUR));
		activity.findViewById(id("R.id.ok_text")).performClick();
		awaitReplies();
		Dialog error = ShadowDialog.getLatestDialog();
		assertEquals("Error", text(error.getWindow().getDecorView(), "R.id.title_txt"));
		assertEquals("The end time is earlier than the start time", text(error.getWindow().getDecorView(), "R.id.tmp_pwd_txt"));
		assertEquals(4, codes(null).size());
	}

	@Test
	public void tempPasswordFormPicksAFutureEndRefusesAnOversizedCountAndMayBeLeftBeforeItsReply() throws Exception {
		open(1);
		rows().findViewById(id("R.id.imageButton_tmp_title_add")).performClick();
		ShadowLooper.idleMainLooper();
		EditText end = activity.findViewById(id("R.id.editText_end_time"));
		// Drops the seconds, the last three characters of a "yyyy-MM-dd HH:mm:ss" value. The
		// picker's confirmed value must equal this, so the picker writes without seconds.
		String tomorrow = end.getText().toString().substring(0, 16);
		end.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(tomorrow, end.getText().toString());

		((EditText) activity.findViewById(id("R.id.max_count"))).setText("99999999999");
		activity.findViewById(id("R.id.ok_text")).performClick();
		awaitReplies();
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("99999999999"));
		assertEquals(3, codes(null).size());

		// Sent with a good count while the back button's return is pending, so the request fails
		// after the screen is left: only the password list it returns to shows its own failure.
		((EditText) activity.findViewById(id("R.id.max_count"))).setText("2");
		server.stop();
		ShadowToast.reset();
		// Back is pressed before ok. Running one task at a time until ok_text is gone lets the
		// request start before the form leaves, and it fails only after that.
		activity.findViewById(id("R.id.back_btn")).performClick();
		activity.findViewById(id("R.id.ok_text")).performClick();
		while (activity.findViewById(id("R.id.ok_text")) != null) {
			ShadowLooper.runMainLooperOneTask();
		}
		awaitReplies();
		assertEquals(1, ShadowToast.shownToastCount());
	}

	/** Taps the doorbell's row and waits for its password list. */
	private void open(int position) throws InterruptedException {
		ListView bells = activity.findViewById(id("R.id.doorbell_list"));
		// The clicked row's view comes from the adapter, and the id passed equals the position.
		bells.performItemClick(bells.getAdapter().getView(position, null, bells), position, position);
		awaitReplies();
	}

	/** The password list inside the fragment shown in the activity's content area. */
	private ViewGroup rows() {
		ViewGroup content = activity.findViewById(id("R.id.content"));
		// content appears twice: the activity's content area holds the fragment's root at child 0,
		// and inside that root a view with the same id holds the password rows.
		return content.getChildAt(0).findViewById(id("R.id.content"));
	}

	/** The server's secret codes, all or only the user (true) or temporary (false) ones. */
	private List<String> codes(Boolean user) {
		List<String> out = new ArrayList<>();
		for (JsonElement e : serverList(server, "TempPwds")) {
			JsonObject p = e.getAsJsonObject();
			// A null filter keeps every code. Otherwise the Boolean is unboxed and compared with
			// IsUserPwd.
			if (user == null || user == p.get("IsUserPwd").getAsBoolean()) out.add(p.get("SecretCode").getAsString());
		}
		return out;
	}
}
