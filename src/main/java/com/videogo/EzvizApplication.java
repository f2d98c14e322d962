package com.videogo;

import android.app.Application;

import com.videogo.openapi.EZGlobalSDK;
import com.videogo.openapi.EZOpenSDK;

import java.util.Locale;

/**
 * Keeps the application the host gave and inits the camera SDK: the mainland one (EZOpenSDK)
 * for a device in China, the global one (EZGlobalSDK) elsewhere.
 */
public class EzvizApplication {
	private static Application sApplication = null;

	public static void Init(Application application) {
		sApplication = application;
		// Only one SDK is initialised, picked by the locale at Init time. A later locale change
		// does not switch it.
		if (IsChinese()) {
			EZOpenSDK.initLib(application);
		} else {
			EZGlobalSDK.initLib(application);
		}
	}

	/** The application Init got, or null before Init. */
	public static Application getApplication() {
		return sApplication;
	}

	/** True when the device locale's country is China (CN). */
	public static boolean IsChinese() {
		// Checks the country code only, so the language does not count and an empty country is not
		// China.
		return "CN".equals(Locale.getDefault().getCountry());
	}
}
