/* Stand-in for the camera cloud SDK demo's EZUtils: a device's camera by index. */
package com.videogo.ui.util;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.List;

public class EZUtils {

	/** The camera at index, or null without a device, cameras or such an index. */
	public static EZCameraInfo getCameraInfoFromDevice(EZDeviceInfo deviceInfo, int index) {
		if (deviceInfo == null) {
			return null;
		}
		List<EZCameraInfo> cameras = deviceInfo.getCameraInfoList();
		if (cameras == null || index < 0 || index >= cameras.size()) {
			return null;
		}
		return cameras.get(index);
	}
}
