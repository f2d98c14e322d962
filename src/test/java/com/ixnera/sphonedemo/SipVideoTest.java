/*
 * Checks Video's sign-in chain, the main screen HDLMainACtivity, door monitoring and door station
 * calls, with DoorStation answering, ringing in and hanging up calls on the SIP core. setUp starts
 * the intercom server on IntercomApi's data, points the SIP login info at it and collects every
 * sign-in state code in codes. tearDown destroys a built SipService and resets the static call and
 * fragment flags, so the next test does not inherit them. Robolectric does not run services on its
 * own, so init and signIn build LoginService, SipService and TestService from the intents they
 * queue, in that order. await and idle advance the main looper so that replies and fragment
 * switches become visible.
 */
package com.ixnera.sphonedemo;

import static com.ixnera.sphonedemo.IntercomApi.USER;
import static com.ixnera.sphonedemo.IntercomApi.UUID;
import static com.ixnera.sphonedemo.IntercomApi.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.ixnera.sphone.global.Global;
import com.ixnera.sphone.global.Video;
import com.sipphone.sdk.SipCoreManager;
import com.sipphone.sdk.SipCorePreferences;
import com.sipphone.sdk.SipService;
import com.vallavel.video.fragment.HDLCallFragment;
import com.vallavel.video.fragment.HDLCallingFragment;
import com.vallavel.video.fragment.HDLDefalutFragment;
import com.vallavel.video.fragment.HDLMonitoringFragment;
import com.vallavel.video.manager.SipLoginStateListener;

import intercomserver.IntercomServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.core.DoorStation;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCore;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Video's sign-in and services, the main screen, monitoring and calls over the SIP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SipVideoTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowApplication shadowApp = shadowOf(app);
	/**
	 * Sign-in state codes in the order reported: 200 for an accepted sign-in, 401 for a rejected
	 * uuid.
	 */
	private final List<Integer> codes = new ArrayList<>();
	private IntercomServer server;
	/**
	 * Set by signIn or by a test. A test that destroys it itself sets it back to null, so tearDown
	 * does not destroy it a second time.
	 */
	private ServiceController<SipService> sip;

	@Before
	public void setUp() throws Exception {
		server = IntercomApi.start(IntercomApi.data(IntercomApi.LOCKS));
		Global.mSipLoginInfo.SetThttpServcer(server.hostPort());
		new SipLoginStateListener().setOnLoginStateListener(codes::add);
	}

	@After
	public void tearDown() {
		if (sip != null) sip.destroy();
		if (server != null) server.stop();
		// These statics outlive the test, so they are reset here.
		Global.CurrentFragment = -1;
		Global.isCalling = Global.isMonitoring = false;
		HDLCallFragment.IsGlitter = false;
		SipCorePreferences.instance().setAccount(null, null);
	}

	@Test
	public void initSignsInThenStartsSipAndTestService() throws Exception {
		LoginService login = signIn();
		// Exactly one code, 200, and LoginService stopped itself once the sign-in finished.
		assertEquals(List.of(200), codes);
		assertTrue(shadowOf(login).isStoppedBySelf());
		// The sign-in left auth info for USER in the SIP core.
		assertNotNull(SipCoreManager.getLc().findAuthInfo(USER, null, null));
		sip.destroy();
		// Cleared so tearDown skips the service already destroyed here.
		sip = null;

		init("wrong-uuid");
		// The rejected uuid adds a second code, 401.
		await(() -> codes.size() == 2);
		assertEquals(401, (int) codes.get(1));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// Even after 200 ms of looper time, a rejected sign-in starts no SipService.
		assertNull(shadowApp.getNextStartedService());

		// Nothing listens at this port.
		Global.mSipLoginInfo.SetThttpServcer("127.0.0.1:1");
		ShadowToast.reset();
		init(UUID);
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals(string("R.string.network_conn_failed"), ShadowToast.getTextOfLatestToast());
		// A failed connection shows the network_conn_failed toast, adds no state code and starts
		// no service.
		assertEquals(2, codes.size());
		assertNull(shadowApp.getNextStartedService());
	}

	@Test
	public void showVideoOpensMainScreenAndLogoutStopsServices() throws Exception {
		signIn();
		Video.ShowVideo(null);
		// ShowVideo opens HDLMainACtivity.
		assertEquals(HDLMainACtivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
		Video.Logout();
		// Logout stops SipService first and TestService after it.
		assertEquals(SipService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
		assertEquals(TestService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void mainScreenNeedsCoreAndShowsCallVideo() throws Exception {
		ShadowToast.reset();
		// No SipService has been built, so the screen toasts network_error and still shows the
		// default fragment.
		HDLMainACtivity noCore = Robolectric.buildActivity(HDLMainACtivity.class).setup().get();
		assertEquals(string("R.string.network_error"), ShadowToast.getTextOfLatestToast());
		IntercomApi.awaitReplies();
		assertTrue(content(noCore) instanceof HDLDefalutFragment);
		// Monitoring still opens; without a core its mic button leaves the icon as it is.
		noCore.findViewById(id("R.id.monitor_list_btn")).performClick();
		ShadowDialog.getLatestDialog().findViewById(id("R.id.txt_sure")).performClick();
		idle();
		ImageButton mic = content(noCore).getView().findViewById(id("R.id.mic_btn"));
		mic.performClick();
		// Without a core, the mic click leaves the icon at mic_1. Compare the monitoring test,
		// where the same click switches it to mic.
		assertEquals(id("R.drawable.mic_1"), shadowOf(mic.getDrawable()).getCreatedFromResId());

		// Once SipService is built, the same screen puts CallVideoFragment into camera_layout.
		sip = Robolectric.buildService(SipService.class).create().startCommand(0, 1);
		HDLMainACtivity main = mainScreen().get();
		assertTrue(main.getFragmentManager().findFragmentById(id("R.id.camera_layout")) instanceof CallVideoFragment);
		assertEquals(string("R.string.hdl_main_title"), main.getTitle().toString());
	}

	@Test
	public void monitoringCallsDoorbellAndDrivesMicAndVolume() throws Exception {
		signIn();
		LinphoneCore lc = SipCoreManager.getLc();
		AudioManager audio = app.getSystemService(AudioManager.class);
		// Voice call volume starts at 3, so the +1 step and the two -1 steps below give 4 and then
		// 2.
		audio.setStreamVolume(AudioManager.STREAM_VOICE_CALL, 3, 0);
		ActivityController<HDLMainACtivity> shown = mainScreen();
		HDLMainACtivity main = shown.get();

		main.findViewById(id("R.id.monitor_list_btn")).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup rows = dialog.findViewById(id("R.id.content"));
		// The two doorbell rows come from the data. Row 1 is the garage, and its local directory
		// 0102 appears in the call's address as D0102.
		assertEquals(2, rows.getChildCount());
		rows.getChildAt(1).findViewById(id("R.id.check_box_item")).performClick();
		dialog.findViewById(id("R.id.txt_sure")).performClick();
		idle();
		View monitor = content(main).getView();
		assertTrue(content(main) instanceof HDLMonitoringFragment);
		LinphoneCall call = lc.getCalls()[0];
		assertEquals("sip:D0102@intercomc", call.getRemoteAddress().asStringUriOnly());
		assertEquals("Garage", call.getRemoteAddress().getDisplayName());
		// The call stays in OutgoingProgress until DoorStation answers it.
		assertEquals(LinphoneCall.State.OutgoingProgress, call.getState());
		// Back from the background the call goes on; no further call is placed.
		shown.pause().resume();
		// Pausing and resuming keeps the one call and places no new one.
		assertEquals(1, lc.getCallsNb());

		ImageButton mic = monitor.findViewById(id("R.id.mic_btn"));
		// The first click mutes and shows mic; the second click unmutes and returns to mic_1.
		mic.performClick();
		assertTrue(lc.isMicMuted());
		assertEquals(id("R.drawable.mic"), shadowOf(mic.getDrawable()).getCreatedFromResId());
		mic.performClick();
		assertFalse(lc.isMicMuted());
		assertEquals(id("R.drawable.mic_1"), shadowOf(mic.getDrawable()).getCreatedFromResId());

		monitor.findViewById(id("R.id.volume_add")).performClick();
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
		monitor.findViewById(id("R.id.volume_drop")).performClick();
		monitor.findViewById(id("R.id.volume_drop")).performClick();
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
		((SeekBar) monitor.findViewById(id("R.id.volume_progress"))).setProgress(5);
		assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));

		DoorStation.answer(call);
		idle();
		// Once answered, the title becomes the remote user name D0102, not the display name
		// Garage.
		assertEquals("D0102", main.getTitle().toString());
		assertTrue(content(main) instanceof HDLCallingFragment);

		// Pressing monitor during a monitoring call ends it instead of opening the dialog.
		main.findViewById(id("R.id.monitor_list_btn")).performClick();
		idle();
		assertEquals(0, lc.getCallsNb());
		assertEquals(LinphoneCall.State.CallReleased, call.getState());
		assertTrue(content(main) instanceof HDLDefalutFragment);
		assertFalse(Global.isMonitoring);
		assertEquals(string("R.string.hdl_main_title"), main.getTitle().toString());

		// Leaving the main screen while monitoring ends the call.
		main.findViewById(id("R.id.monitor_list_btn")).performClick();
		ShadowDialog.getLatestDialog().findViewById(id("R.id.txt_sure")).performClick();
		idle();
		assertEquals(1, lc.getCallsNb());
		main.finish();
		shown.pause().stop().destroy();
		assertEquals(0, lc.getCallsNb());
	}

	@Test
	public void incomingCallAnsweredEndsAndRegistrationClears() throws Exception {
		signIn();
		LinphoneCore lc = SipCoreManager.getLc();
		// A main screen left before: only the one open now follows the call.
		ActivityController<HDLMainACtivity> left = Robolectric.buildActivity(HDLMainACtivity.class).setup();
		IntercomApi.awaitReplies();
		left.pause().stop().destroy();
		ActivityController<HDLMainACtivity> shown = mainScreen();
		HDLMainACtivity main = shown.get();

		// The call rings while the screen is stopped with its state saved; it shows on the way back.
		shown.pause().saveInstanceState(new Bundle()).stop();
		LinphoneCall call = DoorStation.ringIn(lc, "sip:D0101@intercomc", "Front gate");
		idle();
		shown.restart().resume();
		idle();
		// The ring also started HDLMainACtivity as an activity.
		assertEquals(HDLMainACtivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
		assertTrue(content(main) instanceof HDLCallFragment);
		assertEquals("Front gate", main.getTitle().toString());
		View answer = content(main).getView().findViewById(id("R.id.answer_btn"));
		// The answer button blinks: invisible after 500 ms, visible again after another 500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.INVISIBLE, answer.getVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.VISIBLE, answer.getVisibility());

		answer.performClick();
		idle();
		assertEquals(LinphoneCall.State.StreamsRunning, call.getState());
		assertTrue(content(main) instanceof HDLCallingFragment);
		// Answering stops the blinking.
		assertFalse(HDLCallFragment.IsGlitter);

		File dir = Environment.getExternalStorageDirectory();
		// During a call, this button saves one non-empty snapshot to external storage, named by
		// fourteen digits and .jpg, and starts no activity.
		main.findViewById(id("R.id.lock_list_btn")).performClick();
		File[] shots = dir.listFiles((d, name) -> name.matches("\\d{14}\\.jpg"));
		assertEquals(1, shots.length);
		assertTrue(shots[0].length() > 0);
		assertNull(shadowApp.getNextStartedActivity());

		DoorStation.hangUp(call);
		idle();
		// Hanging up from the door station returns to the default fragment and clears isCalling.
		assertTrue(content(main) instanceof HDLDefalutFragment);
		assertFalse(Global.isCalling);
		assertEquals(string("R.string.hdl_main_title"), main.getTitle().toString());

		// Logout shuts the core down; the cleared registration removes the account's auth info.
		assertNotNull(lc.findAuthInfo(USER, null, null));
		Video.Logout();
		// Destroying SipService after Logout shuts the core down. Idling then lets the cleared
		// registration remove USER's auth info.
		sip.destroy();
		sip = null;
		idle();
		assertNull(lc.findAuthInfo(USER, null, null));
	}

	/** Video.init from the host's screen with that uuid; builds the LoginService it starts. */
	private LoginService init(String uuid) {
		LoginActivity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The token always uses the known UUID and only the sign-in uuid varies, so the server's
		// rejection comes from the uuid alone.
		Video.init(host, Global.getAccessToken(USER, UUID), USER, "T0005", uuid);
		Intent intent = shadowApp.getNextStartedService();
		assertEquals(LoginService.class.getName(), intent.getComponent().getClassName());
		// The returned LoginService has been created and has received one start command.
		return Robolectric.buildService(LoginService.class, intent).create().startCommand(0, 1).get();
	}

	/** Video.init with the known account, building SipService and then TestService as they are started. */
	private LoginService signIn() throws Exception {
		LoginService login = init(UUID);
		// Each service is built only after the previous one queues it, which keeps the order
		// login, SipService, TestService.
		Intent next = awaitStartedService();
		assertEquals(SipService.class.getName(), next.getComponent().getClassName());
		sip = Robolectric.buildService(SipService.class, next).create().startCommand(0, 1);
		next = awaitStartedService();
		assertEquals(TestService.class.getName(), next.getComponent().getClassName());
		Robolectric.buildService(TestService.class, next).create().startCommand(0, 1);
		return login;
	}

	private ActivityController<HDLMainACtivity> mainScreen() throws Exception {
		ActivityController<HDLMainACtivity> main = Robolectric.buildActivity(HDLMainACtivity.class).setup();
		// Waits for the screen's server replies before checking that it starts on the default
		// fragment.
		IntercomApi.awaitReplies();
		assertTrue(content(main.get()) instanceof HDLDefalutFragment);
		return main;
	}

	private Intent awaitStartedService() throws InterruptedException {
		// peek leaves the intent queued, so getNextStartedService returns that same intent.
		await(() -> shadowApp.peekNextStartedService() != null);
		return shadowApp.getNextStartedService();
	}

	private static Fragment content(HDLMainACtivity main) {
		// hdl_content holds whichever fragment the main screen currently shows.
		return main.getFragmentManager().findFragmentById(id("R.id.hdl_content"));
	}

	private String string(String key) {
		return app.getString(id(key));
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		// Up to 100 rounds, each advancing the looper 50 ms and sleeping 50 ms. The final
		// assertTrue fails the test if the condition never held.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}
}
