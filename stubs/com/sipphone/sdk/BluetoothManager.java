/* Stand-in for the SIP SDK's BluetoothManager: asks the platform adapter for a connected headset and
 * keeps whether call audio is routed to it (no real SIP stack here). */
package com.sipphone.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;

public class BluetoothManager {
	private static BluetoothManager instance;
	private boolean mAudioRoutedToBluetooth;

	public static synchronized BluetoothManager getInstance() {
		if (instance == null) {
			instance = new BluetoothManager();
		}
		return instance;
	}

	public boolean isBluetoothHeadsetAvailable() {
		try {
			BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
			return adapter != null && adapter.isEnabled()
					&& adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
		} catch (SecurityException e) {
			return false;
		}
	}

	/** Routes call audio to the headset when one is connected; returns whether it is routed. */
	public boolean routeAudioToBluetooth() {
		mAudioRoutedToBluetooth = isBluetoothHeadsetAvailable();
		return mAudioRoutedToBluetooth;
	}
}
