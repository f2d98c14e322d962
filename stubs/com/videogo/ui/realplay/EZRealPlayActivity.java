/* Stand-in for the camera cloud SDK demo's live view: shows the device and camera from its
   intent as text (no video stream here). */
package com.videogo.ui.realplay;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

public class EZRealPlayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EZDeviceInfo device = getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO");
		EZCameraInfo camera = getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO");
		TextView text = new TextView(this);
		String deviceText = device == null ? "no device" : device.getDeviceName() + " (" + device.getDeviceSerial() + ")";
		String cameraText = camera == null ? "no camera" : camera.getCameraName() + " #" + camera.getCameraNo();
		text.setText(deviceText + "\n" + cameraText);
		setContentView(text);
	}
}
