package com.ixnera.sphonedemo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ixnera.sphone.global.Global;
import com.ixnera.sphone.global.MyR;
import com.vallavel.util.HttpsPostThread;
import com.videogo.UiKitActivity;

import intercomserver.IntercomServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Test support for the intercom screens: the stand-in server on the tests' data, and waiting for its replies. */
final class IntercomApi {
	static final String USER = "resident1", UUID = "uuid-0001";
	static final long HOUR = 3600_000L;

	/** The account's doorbells, notices, records and passwords, with the given door locks. */
	static String data(String doorLocks) {
		// The JSON is written with single quotes, which are all turned into double quotes at the
		// end. No value may contain an apostrophe.
		return ("{'Accounts':[{'UserName':'" + USER + "','UUID':'" + UUID + "',"
				+ "'Doorbells':[{'DeviceName':'Front gate','DeviceLocalDirectory':'0101'},"
				+ "{'DeviceName':'Garage','DeviceLocalDirectory':'0102'}],"
				+ "'DoorLocks':[" + doorLocks + "],"
				+ "'Notices':[{'Id':1,'Title':'Water off','Content':'No water on Monday','CreatedOnUtc':'2025-03-01 08:00:00'},"
				+ "{'Id':2,'Title':'Lift service','Content':'Lift B on Friday','CreatedOnUtc':'2025-03-05 10:30:00'}],"
				+ "'ReceivedCalls':[{'Time':'2025-03-05 18:02:11'},{'Time':'2025-03-04 20:45:00'},{'Time':'2025-03-05 09:15:40'}],"
				+ "'MissedCalls':[{'Time':'2025-03-03 13:20:05'}],"
				+ "'UnlockRecords':[{'DeviceName':'Main entrance','Time':'2025-03-02 07:00:00'}],"
				+ "'TempPwds':[" + pwd(1, "0101", "246810", true, "2025-01-01 00:00:00", "3025-01-01 00:00:00")
				// 2 d 3 h 30 min 30 s left: the row reads "2 d 3 h 30 min" for the next 30 s
				+ "," + pwd(2, "0101", "731905", false, at(-HOUR), at(51 * HOUR + HOUR / 2 + 30_000))
				+ "," + pwd(3, "0102", "555000", false, at(-HOUR), at(HOUR)) + "]}]}").replace('\'', '"');
	}

	static final String LOCKS = "{'DeviceName':'Main entrance','LocalDirectory':'L01'},{'DeviceName':'Bike room','LocalDirectory':'L02'}";

	private static String pwd(int id, String bell, String code, boolean user, String start, String end) {
		return "{'UnlockSecretCodeID':" + id + ",'DeviceLocalDirectory':'" + bell + "','SecretCode':'" + code
				+ "','IsUserPwd':" + user + ",'ValidStartTime':'" + start + "','ValidEndTime':'" + end
				+ "','MaxAvailableTimes':3,'UnlockCounter':0}";
	}

	/**
	 * Local time in the data's "yyyy-MM-dd HH:mm:ss" form. A negative offset gives a time in the
	 * past, e.g. at(-HOUR) is one hour ago.
	 */
	static String at(long offset) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + offset));
	}

	/** Fills the name table as the launcher does, signs the account in and starts the server on its data. */
	static IntercomServer start(String data) throws Exception {
		Robolectric.buildActivity(UiKitActivity.class).setup();
		// Drops the activities the launcher screen started, so tests see only their own.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		// Toasts from earlier tests would otherwise count in shownToastCount.
		ShadowToast.reset();
		// The token is set before any screen is built, because the screens send it with their
		// requests.
		Global.LoginAccessToken = Global.getAccessToken(USER, UUID);
		return IntercomServer.start(data);
	}

	static int id(String name) {
		return MyR.GetValueByKey(name);
	}

	/** Runs the main looper until no request is pending and its reply has been handled (10 s at most). */
	static void awaitReplies() throws InterruptedException {
		// 500 rounds of 20 ms give the 10 s limit. Only HttpsPostThread threads already started
		// count as pending.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean pending = false;
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				pending |= t instanceof HttpsPostThread && t.isAlive();
			}
			if (!pending) {
				// Idled once more so a reply posted just before its thread ended is handled before
				// returning.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
			Thread.sleep(20);
		}
		fail("no reply within 10 s");
	}

	/** The text of the TextView with that id inside view. */
	static String text(View view, String idName) {
		return ((TextView) view.findViewById(id(idName))).getText().toString();
	}

	/** The shown texts of the TextViews with that id among the group's children, in order. */
	static List<String> texts(ViewGroup group, String idName) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i).findViewById(id(idName));
			// Rows without that id are skipped, and so are hidden views.
			if (v != null && v.isShown()) out.add(((TextView) v).getText().toString());
		}
		return out;
	}

	static JsonArray serverList(IntercomServer server, String key) {
		return server.account(USER).getAsJsonArray(key);
	}
}
