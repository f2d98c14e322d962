/*
 * Runs a host application's use of the library from start to end under Robolectric, against a
 * local IntercomServer loaded from a JSON data file, and prints what happens instead of asserting
 * it. It signs in, builds the services the sign-in starts, opens the main video screen, lists the
 * cloud cameras, opens the visitor record and temporary password screens, drags a wave seek bar by
 * touch, and logs out. The server starts first and stops in the finally block, so every step that
 * talks to it has to stay inside the try.
 */
package com.ixnera.sphone.global;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ixnera.sphonedemo.HDLTmpPasswordActivity;
import com.ixnera.sphonedemo.HDLVisitorRecordActivity;
import com.vallavel.on.CommonList;
import com.vallavel.on.DeviceInfo;
import com.vallavel.video.manager.SipLoginStateListener;
import com.vallavel.widget.HDLWaveSeekBar;
import com.videogo.EzvizApplication;
import com.videogo.StartApp;
import com.videogo.UiKitActivity;
import com.videogo.openapi.EZGlobalSDK;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import intercomserver.IntercomServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

/**
 * The README's example: what the host app does with this code, against the stand-in server and its
 * data file. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
	/**
	 * Both values go to getAccessToken and to Video.init, so the token and the sign-in name the
	 * same account.
	 */
	private static final String USER = "resident1", UUID = "6f1c2d3e-0a4b-4c5d-8e9f-112233445566";

	@Test
	public void run() throws Exception {
		IntercomServer server = IntercomServer.start(Paths.get("stubs/intercomserver/data.json"));
		try {
			Activity host = Robolectric.buildActivity(UiKitActivity.class).setup().get();
			ShadowApplication app = shadowOf(host.getApplication());
			// Clears the activities the launcher screen started during setup, so the
			// getNextStartedActivity call after ShowVideo returns the screen that ShowVideo
			// opened.
			app.clearNextStartedActivities();

			// Sign in: LoginService asks the sign-in server, then starts SipService and TestService.
			new SipLoginStateListener().setOnLoginStateListener(code -> System.out.println("sign-in state: " + code));
			// Must run before Video.init, because the sign-in that init starts contacts this host
			// and port.
			Global.mSipLoginInfo.SetThttpServcer(server.hostPort());
			Video.init(host, Global.getAccessToken(USER, UUID), USER, "T0005", UUID);
			// Robolectric only queues started services and does not run them, so the sign-in
			// happens only once runServices builds them.
			runServices(app);
			Video.ShowVideo(null);
			// ShowVideo starts an activity, and its queued intent is handed to show, which builds
			// it.
			show(app.getNextStartedActivity());

			// The cloud cameras of the account.
			CommonList.InitSDK(host);
			EZDeviceInfo camera = new EZDeviceInfo("Hall camera", "C0001", 1, Arrays.asList(new EZCameraInfo(1, "Hall")));
			if (EzvizApplication.IsChinese()) {
				EZOpenSDK.getInstance().setDevices(camera);
			} else {
				EZGlobalSDK.getInstance().setDevices(camera);
			}
			for (DeviceInfo device : CommonList.getDeviceList(0, 10)) {
				System.out.println("camera device: " + device.DeviceName + " " + device.DeviceSerial
						+ ", cameras: " + device.DeviceCameraInfoListSize);
			}

			show(new Intent(host, HDLVisitorRecordActivity.class));
			show(new Intent(host, HDLTmpPasswordActivity.class));

			// A seek bar on the host's screen, with a listener.
			HDLWaveSeekBar seekBar = new HDLWaveSeekBar(host);
			seekBar.setOnProgressChangeListener(new HDLWaveSeekBar.OnProgressChangeListener() {
				public void onProgressChanged(HDLWaveSeekBar bar, int progress, boolean fromUser) {
					System.out.println("seek bar: " + progress + (fromUser ? " (touch)" : ""));
				}
				public void onStartTrackingTouch(HDLWaveSeekBar bar) {
				}
				public void onStopTrackingTouch(HDLWaveSeekBar bar) {
				}
			});
			((FrameLayout) host.findViewById(android.R.id.content)).addView(seekBar, 400, 400);
			// Progress is set before layout; idling the main looper then lets the added 400 by 400
			// view measure and lay out, so the touches below land inside it.
			seekBar.setProgress(40);
			shadowOf(Looper.getMainLooper()).idle();
			long t = SystemClock.uptimeMillis();
			int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
			for (int i = 0; i < actions.length; i++) {
				// Gives a vertical drag upward at x 200, with events 20 ms apart: i = 0 is down at
				// y 200, i = 1 is move at y 100, i = 2 is up at y 0.
				seekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 200, 200 - i * 100, 0));
			}
			System.out.println("seek bar progress: " + seekBar.getProgress());
			// Logs out while the server is still up, before the finally block stops it.
			Video.Logout();
		} finally {
			server.stop();
		}
	}

	/** Builds each service the code starts, as Android would, until TestService runs (10 s at most). */
	@SuppressWarnings("unchecked")
	private static void runServices(ShadowApplication app) throws Exception {
		// Up to 200 rounds, each advancing the looper 50 ms and sleeping 50 ms in real time. The
		// real sleep gives the sign-in's network threads time to reply. If TestService never
		// starts, the loop ends quietly without failing.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Intent intent;
			// The queue is read again after each build, so services that a just-built service
			// starts are drained in the same round.
			while ((intent = app.getNextStartedService()) != null) {
				System.out.println("service started: " + intent.getComponent().getShortClassName());
				Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
				Robolectric.buildService(type, intent).create().startCommand(0, 1);
				// Returns as soon as TestService is built, which leaves any services queued after
				// it unbuilt.
				if (type.getSimpleName().equals("TestService")) {
					return;
				}
			}
			Thread.sleep(50);
		}
	}

	/** Starts the activity, waits for the server's replies and prints the screen. */
	private static void show(Intent intent) throws Exception {
		// StartApp resolves the activity class from the intent, so this one helper opens any
		// screen.
		Activity activity = Robolectric.buildActivity(StartApp.activityClass(intent), intent).setup().get();
		// Twenty rounds of idling plus a 50 ms sleep, about one second, let server replies be
		// posted and handled. Unlike IntercomApi.awaitReplies, it does not check whether requests
		// are still pending.
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		StartApp.printScreen(activity);
	}
}
