/*
 * Drives the door lock list, notice and visitor record screens under Robolectric against a local
 * IntercomServer that holds IntercomApi's account data. The tests check both what the screens show
 * and what the server records. Each test gets a fresh server from startServer, and stopServer
 * stops whichever one the field points to at the end. A test that restarts the server therefore
 * reassigns the field. After every screen build or click, awaitReplies waits until the request
 * threads have finished and their replies have been handled. row and days build views straight
 * from the adapters, so they work without the lists being laid out.
 */
package com.ixnera.sphonedemo;

import static com.ixnera.sphonedemo.IntercomApi.USER;
import static com.ixnera.sphonedemo.IntercomApi.awaitReplies;
import static com.ixnera.sphonedemo.IntercomApi.data;
import static com.ixnera.sphonedemo.IntercomApi.id;
import static com.ixnera.sphonedemo.IntercomApi.serverList;
import static com.ixnera.sphonedemo.IntercomApi.text;
import static com.ixnera.sphonedemo.IntercomApi.texts;
import static java.util.Arrays.asList;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.ixnera.sphone.global.Global;

import intercomserver.IntercomServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Door locks, notices and visitor records against the stand-in intercom web server. */
@RunWith(RobolectricTestRunner.class)
public class IntercomScreensTest {
	/**
	 * Reassigned when a test restarts the server, so that stopServer stops the latest one.
	 */
	private IntercomServer server;

	@Before
	public void startServer() throws Exception {
		server = IntercomApi.start(data(IntercomApi.LOCKS));
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void doorLockUnlocksOnConfirmAndAnUnknownLockGetsNoSuccess() throws Exception {
		Activity locks = Robolectric.buildActivity(HDLDoorLockListActivity.class).setup().get();
		awaitReplies();
		ListView list = locks.findViewById(id("R.id.door_lock_list"));
		assertEquals(asList("Main entrance", "Bike room"), asList(row(list, 0, "R.id.lock_name"), row(list, 1, "R.id.lock_name")));

		// The data starts with one unlock record, so a confirmed unlock leaves two, with the new
		// record appended last.
		unlock(list, 0);
		assertEquals("Succeeded", ShadowToast.getTextOfLatestToast());
		JsonArray records = serverList(server, "UnlockRecords");
		assertEquals(2, records.size());
		assertEquals("Main entrance", records.get(1).getAsJsonObject().get("DeviceName").getAsString());

		// The server's data no longer has the bike room's lock.
		server.stop();
		// The restarted server has only the main entrance lock, but the list still holds the
		// earlier rows, so row 1 now names a lock the server does not know.
		server = IntercomServer.start(data("{'DeviceName':'Main entrance','LocalDirectory':'L01'}"));
		ShadowToast.reset();
		unlock(list, 1);
		// No toast at all, neither success nor error. The new server started from fresh data, so
		// its record list is back to its single record.
		assertEquals(0, ShadowToast.shownToastCount());
		assertEquals(1, serverList(server, "UnlockRecords").size());
	}

	@Test
	public void noticesShowTitleTimeAndContent() throws Exception {
		Activity notices = Robolectric.buildActivity(HDLNoticeActivity.class).setup().get();
		awaitReplies();
		ViewGroup rows = notices.findViewById(id("R.id.notice_layout"));
		// Newest notice first: the data lists the two notices in the opposite order.
		assertEquals(asList("Lift service", "Water off"), texts(rows, "R.id.notice_title_txt"));
		assertEquals(asList("2025-03-05 10:30:00", "2025-03-01 08:00:00"), texts(rows, "R.id.notice_time_txt"));
		assertEquals(asList("Lift B on Friday", "No water on Monday"), texts(rows, "R.id.notice_txt"));
	}

	@Test
	public void visitorRecordTabsShowTheirOwnRecordsByDay() throws Exception {
		Activity records = Robolectric.buildActivity(HDLVisitorRecordActivity.class).setup().get();
		awaitReplies();
		// Three received calls fall on two days. The newest day comes first, and within a day the
		// later time comes first, although the data lists 09:15:40 after 18:02:11.
		assertEquals(asList("2025-03-05: 18:02:11, 09:15:40", "2025-03-04: 20:45:00"), days(records));
		records.findViewById(id("R.id.missedCall_txt")).performClick();
		awaitReplies();
		assertEquals(asList("2025-03-03: 13:20:05"), days(records));
		records.findViewById(id("R.id.unlockRecord_txt")).performClick();
		awaitReplies();
		assertEquals(asList("2025-03-02: 07:00:00"), days(records));
		records.findViewById(id("R.id.receivedCalls_txt")).performClick();
		awaitReplies();
		// Returning to the received calls tab brings back its two day groups, so each tab shows
		// its own records rather than the last loaded ones.
		assertEquals(2, days(records).size());
	}

	@Test
	public void rejectedTokenLeavesRowsEmptyAndUnreachableServerToastsTheError() throws Exception {
		// The token is built with a uuid the account does not have. Both screens then stay empty
		// and show no toast.
		Global.LoginAccessToken = Global.getAccessToken(USER, "another-uuid");
		Activity locks = Robolectric.buildActivity(HDLDoorLockListActivity.class).setup().get();
		Activity notices = Robolectric.buildActivity(HDLNoticeActivity.class).setup().get();
		awaitReplies();
		assertEquals(0, ((ListView) locks.findViewById(id("R.id.door_lock_list"))).getAdapter().getCount());
		assertEquals(0, ((ViewGroup) notices.findViewById(id("R.id.notice_layout"))).getChildCount());
		// The latest toast's text serves as the failure message, so an unexpected toast is visible
		// in the report.
		assertEquals(ShadowToast.getTextOfLatestToast(), 0, ShadowToast.shownToastCount());

		server.stop();
		// With the server stopped, the notice request cannot connect, and the toast carries the
		// exception's text.
		Robolectric.buildActivity(HDLNoticeActivity.class).setup();
		awaitReplies();
		String toast = ShadowToast.getTextOfLatestToast();
		assertTrue(toast, toast.startsWith("java.net.ConnectException"));
	}

	@Test
	public void screensLeftBeforeTheirRepliesCloseTheirDialogsAndShowNoToast() throws Exception {
		ActivityController<HDLDoorLockListActivity> locks = Robolectric.buildActivity(HDLDoorLockListActivity.class).setup();
		// The loading dialog shown during setup. Destroying the screen before the reply arrives
		// must dismiss it.
		Dialog loading = ShadowDialog.getLatestDialog();
		locks.pause().stop().destroy();
		assertFalse(loading.isShowing());

		// Lets the abandoned lock request finish before the server is stopped for the tab checks.
		awaitReplies();
		server.stop();
		// The missed calls or unlock records tab is left before its request fails.
		for (String tab : asList("R.id.missedCall_txt", "R.id.unlockRecord_txt")) {
			ActivityController<HDLVisitorRecordActivity> records = Robolectric.buildActivity(HDLVisitorRecordActivity.class).setup();
			awaitReplies();
			View shown = records.get().findViewById(id("R.id.mExpandableListView"));
			records.get().findViewById(id(tab)).performClick();
			// Runs main-looper tasks one at a time until the tab switch has replaced the
			// expandable list view. The screen is then destroyed after the switch but before the
			// failing tab request's reply is handled.
			while (records.get().findViewById(id("R.id.mExpandableListView")) == shown) {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
			records.pause().stop().destroy();
			awaitReplies();
		}
		// Each records screen's first load fails while the screen is shown. The two tab requests
		// fail only after their screens are destroyed. The total is two toasts.
		assertEquals(2, ShadowToast.shownToastCount());
	}

	private static String row(ListView list, int position, String idName) {
		return text(list.getAdapter().getView(position, null, list), idName);
	}

	/** Taps the lock's row and confirms the dialog. */
	private static void unlock(ListView list, int position) throws InterruptedException {
		// Builds a fresh row from the adapter, taps its lock item, confirms the alert dialog that
		// the tap opens, and waits for the reply.
		View row = list.getAdapter().getView(position, null, list);
		row.findViewById(id("R.id.lock_itme")).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitReplies();
	}

	/** The shown list's groups as "date: time, time". */
	private static List<String> days(Activity activity) {
		ExpandableListView list = activity.findViewById(id("R.id.mExpandableListView"));
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		List<String> out = new ArrayList<>();
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			// A group "d" with children t1 and t2 becomes "d: t1, t2"; a group with no children
			// gives just "d:".
			StringBuilder day = new StringBuilder(text(adapter.getGroupView(g, false, null, list), "R.id.record_group_date_txt") + ":");
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				day.append(c == 0 ? " " : ", ").append(text(adapter.getChildView(g, c, false, null, list), "R.id.record_time_txt"));
			}
			out.add(day.toString());
		}
		return out;
	}
}
