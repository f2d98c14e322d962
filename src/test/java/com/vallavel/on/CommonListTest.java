/*
 * Checks CommonList, which reads devices from the SDK singleton chosen by the default locale,
 * copies them into DeviceInfo records a slice at a time, and turns a push message into a login
 * screen followed by a live view. Each test starts from the US locale, a fresh UiKitActivity
 * passed to InitSDK and three devices set on EZGlobalSDK, so the global SDK is read unless a test
 * switches the locale. tearDown puts the saved locale back.
 */
package com.vallavel.on;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixnera.sphonedemo.LoginActivity;
import com.videogo.UiKitActivity;
import com.videogo.openapi.EZGlobalSDK;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.ui.realplay.EZRealPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.Locale;

/** The camera bridge over the cloud SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommonListTest {
	/**
	 * Captured before setUp changes the JVM-wide default, so tearDown can restore it for the test
	 * classes that run after this one.
	 */
	private final Locale locale = Locale.getDefault();
	private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
	private UiKitActivity activity;
	private final EZCameraInfo door = new EZCameraInfo(1, "Door");
	private final EZCameraInfo yard = new EZCameraInfo(2, "Yard");
	/**
	 * hall shares camera number 1 with door, so the push-message test only gets hall if the lookup
	 * matches the device serial before the camera number.
	 */
	private final EZCameraInfo hall = new EZCameraInfo(1, "Hall cam");
	/**
	 * gate has two cameras, lobby one and lift none, which covers the many, one and zero channel
	 * cases.
	 */
	private final EZDeviceInfo gate = new EZDeviceInfo("Gate", "S1", 2, Arrays.asList(door, yard));
	private final EZDeviceInfo lobby = new EZDeviceInfo("Lobby", "S2", 1, Arrays.asList(hall));
	private final EZDeviceInfo lift = new EZDeviceInfo("Lift", "S3", 0, Arrays.<EZCameraInfo>asList());

	@Before
	public void setUp() {
		Locale.setDefault(Locale.US);
		activity = Robolectric.buildActivity(UiKitActivity.class).setup().get();
		CommonList.InitSDK(activity);
		EZGlobalSDK.getInstance().setDevices(gate, lobby, lift);
		// Drops activities started during setup, so getNextStartedActivity in a test sees only
		// what the test itself triggers.
		app.clearNextStartedActivities();
	}

	@After
	public void tearDown() {
		Locale.setDefault(locale);
	}

	@Test
	public void getDeviceListPagesAndFlattens() {
		// Arguments (1, 2) yield the second and third devices, lobby and lift; each DeviceInfo
		// copies name, serial, count and channel list, and keeps the source device as RealObject.
		DeviceInfo[] page = CommonList.getDeviceList(1, 2);
		assertEquals(2, page.length);
		assertEquals("Lobby", page[0].DeviceName);
		assertEquals("S2", page[0].DeviceSerial);
		assertEquals(1, page[0].DeviceNum);
		assertEquals(Arrays.asList(hall), page[0].DeviceCameraInfoList);
		assertEquals(1, page[0].DeviceCameraInfoListSize);
		assertSame(lobby, page[0].RealObject);
		assertEquals("S3", page[1].DeviceSerial);
		assertEquals(0, page[1].DeviceCameraInfoListSize);

		// A device without a channel list has no channels; the devices after it still come.
		EZGlobalSDK.getInstance().setDevices(gate, new EZDeviceInfo("Broken", "S4", 1, null), lobby);
		// A size of 10 is above the device count, yet index 2 is still filled with lobby.
		DeviceInfo[] all = CommonList.getDeviceList(0, 10);
		assertEquals(0, all[1].DeviceCameraInfoListSize);
		assertEquals("S2", all[2].DeviceSerial);
	}

	@Test
	public void isChinesePicksMainlandOrGlobalSdk() {
		// After InitSDK runs under the China locale, EZOpenSDK is read, so only lift is listed.
		// Switching to UK without another InitSDK brings back the three global devices, so the SDK
		// is chosen on each call.
		Locale.setDefault(Locale.CHINA);
		CommonList.InitSDK(activity);
		EZOpenSDK.getInstance().setDevices(lift);
		assertEquals("S3", CommonList.getDeviceList(0, 10)[0].DeviceSerial);
		Locale.setDefault(Locale.UK);
		assertEquals(3, CommonList.getDeviceList(0, 10).length);
	}

	@Test
	public void monitorPushMessageOpensLiveViewOfMatchingSerial() {
		// Serial S2 picks lobby, and camera number "1" then picks hall within it.
		CommonList.MonitorPushMessage("S2", "1");
		// getNextStartedActivity gives the most recent first: the live view, then the login before it.
		Intent live = app.getNextStartedActivity();
		assertEquals(EZRealPlayActivity.class.getName(), live.getComponent().getClassName());
		assertSame(lobby, live.getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO"));
		assertSame(hall, live.getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO"));
		Intent login = app.getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// No device has serial S9 (S2 as camera number must not match either).
		CommonList.MonitorPushMessage("S9", "S2");
		// With no matching serial only the login starts, and nothing follows it.
		assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
		assertNull(app.getNextStartedActivity());
	}

	@Test
	public void cameraInfoFromNoDeviceIsNull() {
		// A null device gives a null camera rather than an exception.
		assertNull(CommonList.getCameraInfoFromDevice(null, 0));
	}
}
