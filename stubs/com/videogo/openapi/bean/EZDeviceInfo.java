/* Stand-in for the camera cloud SDK's device record: name, serial, camera count and cameras. */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only name, serial, camera count and cameras; the SDK's EZDeviceInfo also carries other
 * fields, such as the device's online status.
 */
public class EZDeviceInfo implements Parcelable {

	private final String mDeviceName;
	private final String mDeviceSerial;
	private final int mCameraNum;
	private final List<EZCameraInfo> mCameraInfoList;

	public EZDeviceInfo(String deviceName, String deviceSerial, int cameraNum, List<EZCameraInfo> cameraInfoList) {
		mDeviceName = deviceName;
		mDeviceSerial = deviceSerial;
		mCameraNum = cameraNum;
		mCameraInfoList = cameraInfoList;
	}

	public String getDeviceName() {
		return mDeviceName;
	}

	public String getDeviceSerial() {
		return mDeviceSerial;
	}

	public int getCameraNum() {
		return mCameraNum;
	}

	/** The cameras as given (may be null). */
	public List<EZCameraInfo> getCameraInfoList() {
		return mCameraInfoList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mDeviceName);
		dest.writeString(mDeviceSerial);
		dest.writeInt(mCameraNum);
		dest.writeTypedList(mCameraInfoList);
	}

	public static final Creator<EZDeviceInfo> CREATOR = new Creator<EZDeviceInfo>() {
		@Override
		public EZDeviceInfo createFromParcel(Parcel in) {
			String name = in.readString();
			String serial = in.readString();
			int num = in.readInt();
			ArrayList<EZCameraInfo> cameras = in.createTypedArrayList(EZCameraInfo.CREATOR);
			return new EZDeviceInfo(name, serial, num, cameras);
		}

		@Override
		public EZDeviceInfo[] newArray(int size) {
			return new EZDeviceInfo[size];
		}
	};
}
