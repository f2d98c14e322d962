/*
 * Launches UiKitActivity under Robolectric and checks, in one pass, what its setup leaves behind:
 * an EzvizBroadcastReceiver registered for three actions, a two-permission request, a filled
 * CommonList name table and a started LoginActivity. Destroying the activity must then unregister
 * the receiver and clear the static UiKitActivity.Instance.
 */
package com.videogo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ixnera.sphonedemo.LoginActivity;
import com.vallavel.on.CommonList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

/** The launcher in detail: receiver, permissions, name table, login screen. */
@RunWith(RobolectricTestRunner.class)
public class UiKitActivityTest {

	/**
	 * Returns the filter of the first registered receiver that is an EzvizBroadcastReceiver, or
	 * null when there is none, so the same helper proves registration after setup and
	 * unregistration after destroy.
	 */
	private static IntentFilter ezvizFilter(ShadowApplication app) {
		for (ShadowApplication.Wrapper w : app.getRegisteredReceivers()) {
			if (w.getBroadcastReceiver() instanceof EzvizBroadcastReceiver) {
				return w.getIntentFilter();
			}
		}
		return null;
	}

	@Test
	public void launcherRegistersAsksFillsTableAndOpensLogin() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		ActivityController<UiKitActivity> controller = Robolectric.buildActivity(UiKitActivity.class).setup();
		UiKitActivity activity = controller.get();

		IntentFilter filter = ezvizFilter(app);
		assertNotNull(filter);
		// Exactly three actions, so an extra action added to the receiver's filter fails here as
		// well.
		assertEquals(3, filter.countActions());
		assertTrue(filter.hasAction("com.videogo.action.ADD_DEVICE_SUCCESS_ACTION"));
		assertTrue(filter.hasAction("com.videogo.action.OAUTH_SUCCESS_ACTION"));
		assertTrue(filter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION));

		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		assertEquals(200, request.requestCode);
		assertArrayEquals(new String[] { Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE },
				request.requestedPermissions);

		// GetValueByKey maps a resource name to its generated id and gives -1 for an unknown name,
		// while GetID on the same unknown name throws NullPointerException.
		assertEquals(com.vallavel.ezviz.R.layout.login, CommonList.GetValueByKey("R.layout.login"));
		assertEquals(-1, CommonList.GetValueByKey("R.layout.no_such_layout"));
		try {
			CommonList.GetID("R.layout.no_such_layout");
			fail("GetID of an unknown name must throw");
		} catch (NullPointerException expected) {
		}

		// setup has already run onCreate, onStart and onResume, so the login screen must be the
		// next started activity.
		assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

		controller.destroy();
		assertNull(ezvizFilter(app));
		assertNull(UiKitActivity.Instance);
	}
}
