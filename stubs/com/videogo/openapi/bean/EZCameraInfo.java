/* Stand-in for the camera cloud SDK's camera (channel) record: channel number and name. */
package com.videogo.openapi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps only channel number and name; the SDK's EZCameraInfo also carries the device serial.
 */
public class EZCameraInfo implements Parcelable {

	private final int mCameraNo;
	private final String mCameraName;

	public EZCameraInfo(int cameraNo, String cameraName) {
		mCameraNo = cameraNo;
		mCameraName = cameraName;
	}

	public int getCameraNo() {
		return mCameraNo;
	}

	public String getCameraName() {
		return mCameraName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mCameraNo);
		dest.writeString(mCameraName);
	}

	public static final Creator<EZCameraInfo> CREATOR = new Creator<EZCameraInfo>() {
		@Override
		public EZCameraInfo createFromParcel(Parcel in) {
			return new EZCameraInfo(in.readInt(), in.readString());
		}

		@Override
		public EZCameraInfo[] newArray(int size) {
			return new EZCameraInfo[size];
		}
	};
}
