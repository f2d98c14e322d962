/* Stand-in for the camera cloud SDK's mainland entry point: keeps the account's devices a run
   gives it and pages over them (no cloud here). */
package com.videogo.openapi;

import android.app.Application;

import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EZOpenSDK {

	private static EZOpenSDK sInstance = null;

	private final List<EZDeviceInfo> mDevices = new ArrayList<EZDeviceInfo>();

	protected EZOpenSDK() {
	}

	/** Creates the SDK once; getInstance is null until then. */
	public static void initLib(Application application) {
		if (sInstance == null) {
			sInstance = new EZOpenSDK();
		}
	}

	public static EZOpenSDK getInstance() {
		return sInstance;
	}

	/** The run's side: the account's devices, in order. */
	public void setDevices(EZDeviceInfo... devices) {
		mDevices.clear();
		mDevices.addAll(Arrays.asList(devices));
	}

	/** Up to count devices of the account, from the one at index start. */
	public List<EZDeviceInfo> getDeviceList(int start, int count) {
		int from = Math.min(Math.max(start, 0), mDevices.size());
		int to = Math.min(from + Math.max(count, 0), mDevices.size());
		return new ArrayList<EZDeviceInfo>(mDevices.subList(from, to));
	}
}
