/* Stand-in for the camera cloud SDK's global (outside mainland) entry point: its own account
   devices, paged as EZOpenSDK does (no cloud here). */
package com.videogo.openapi;

import android.app.Application;

public class EZGlobalSDK extends EZOpenSDK {

	private static EZGlobalSDK sInstance = null;

	protected EZGlobalSDK() {
	}

	/** Creates the SDK once; getInstance is null until then. */
	public static void initLib(Application application) {
		if (sInstance == null) {
			sInstance = new EZGlobalSDK();
		}
	}

	public static EZGlobalSDK getInstance() {
		return sInstance;
	}
}
