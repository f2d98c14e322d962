/*
 * Static bridge between the app and the Ezviz SDK, with its shared state held in static fields.
 * InitSDK must run first: it stores the activity and initializes EzvizApplication, and
 * MonitorPushMessage later uses that activity to launch playback. getDeviceList and
 * MonitorPushMessage both pick the domestic or global SDK by EzvizApplication.IsChinese.
 * getDeviceList copies each SDK device into a DeviceInfo, while MonitorPushMessage finds a device
 * by serial and opens its live view. A name-to-integer map serves GetID and GetValueByKey.
 */
package com.vallavel.on;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;

import com.videogo.EzvizApplication;
import com.videogo.openapi.EZGlobalSDK;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.ui.realplay.EZRealPlayActivity;
import com.videogo.ui.util.ActivityUtils;
import com.videogo.ui.util.EZUtils;
import com.videogo.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CommonList {

    public static boolean IsShowScanActivity = true;

	//监控
    public static List<MonitorData> MonitorScenePathList = new ArrayList<MonitorData>();
    public static ICommon ICommons;
	/**
	 * Null until InitSDK runs.
	 */
	static Activity activity;

    /**
     * Shared name-to-integer table read by GetID and GetValueByKey.
     */
    public static HashMap<String, Integer> HashMap = new HashMap<String, Integer>();

    public static void InitSDK(Activity activity)
    {
        CommonList.activity =activity;
        EzvizApplication.Init(activity.getApplication());
    }

    public static int GetID(String Name)
	{
	    // Name must be a key: the result is unboxed straight to int, so a missing key throws
	    // NullPointerException instead of falling back to -1 as GetValueByKey does.
	    return HashMap.get(Name);
    }



    public static int GetValueByKey(String Key)
    {
        // -1 marks a missing key, e.g. GetValueByKey("x") returns -1 when "x" was never put.
        int ResID=-1;
        Log.d("A=================A",Key);
        if( HashMap.containsKey(Key) ) {
            ResID = HashMap.get(Key);
        }
        return ResID;
    }

    //登录
    public static void EzvizLogin() { ActivityUtils.goToLoginAgain(null); }

    //获取云端设备列表
    public static DeviceInfo[] getDeviceList(int start, int count) {

        // Starts empty so that a null list or an exception in the SDK call still yields a
        // zero-length array, never null.
        DeviceInfo[] deviceInfosInfo = new DeviceInfo[0];

        try {
            List<EZDeviceInfo> deviceInfos = null;
            if (EzvizApplication.IsChinese()) {
                // start and count pass straight to the SDK as its page offset and size.
                deviceInfos = EZOpenSDK.getInstance().getDeviceList(start, count);
            }
            else {
                deviceInfos = EZGlobalSDK.getInstance().getDeviceList(start, count);
            }
            if (deviceInfos != null) {
                deviceInfosInfo = new DeviceInfo[deviceInfos.size()];
                for (int i = 0; i < deviceInfos.size(); i++) {
                    EZDeviceInfo Temp = deviceInfos.get(i);
                    deviceInfosInfo[i] = new DeviceInfo();
                    deviceInfosInfo[i].DeviceName = Temp.getDeviceName(); //设备名称
                    deviceInfosInfo[i].DeviceSerial = Temp.getDeviceSerial(); //设备序列号
                    deviceInfosInfo[i].DeviceNum = Temp.getCameraNum(); //摄像头数量
                    deviceInfosInfo[i].DeviceCameraInfoList = Temp.getCameraInfoList(); //通道
                    // 0 when the device reports no camera list.
                    deviceInfosInfo[i].DeviceCameraInfoListSize = Temp.getCameraInfoList() == null ? 0 : Temp.getCameraInfoList().size();
                    // Keeps the SDK object so callers can cast it back to EZDeviceInfo.
                    deviceInfosInfo[i].RealObject = Temp; //原始数据
                }
            }
        }
        catch (Exception ex)
        {
        }

        return deviceInfosInfo;
    }

    //推送
    public static void MonitorPushMessage(String strDeviceSerial, String strCameraNo) {

        // Runs the SDK login step before the device lookup.
        EzvizLogin();

        try {
            List<EZDeviceInfo> deviceInfos = null;
            if (EzvizApplication.IsChinese()) {
                // Only the first 20 devices (offset 0) are searched, so a matching serial beyond
                // them opens nothing.
                deviceInfos = EZOpenSDK.getInstance().getDeviceList(0, 20);
            }
            else {
                deviceInfos = EZGlobalSDK.getInstance().getDeviceList(0, 20);
            }

            if (deviceInfos != null) {
                for (int i = 0; i < deviceInfos.size(); i++) {
                    EZDeviceInfo Temp = deviceInfos.get(i);
                    // Compares the serial against strDeviceSerial.
                    if( Temp.getDeviceSerial().equals(strDeviceSerial) )
                    {
                        // Takes camera index 0 of the matched device and returns without action
                        // when none is found.
                        final EZCameraInfo cameraInfo = EZUtils.getCameraInfoFromDevice(Temp, 0);
                        if (cameraInfo == null) { return; }
                        // The camera and device travel to EZRealPlayActivity as Intent extras
                        // under these keys.
                        Intent intent = new Intent(activity, EZRealPlayActivity.class);
                        intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                        intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", Temp);
                        activity.startActivity(intent);
                        // Stops at the first device whose serial matches.
                        return;
                    }
                }
            }
        }
        catch (Exception ex)
        {
        }
    }

    //获取通道
    public static Parcelable getCameraInfoFromDevice(Parcelable device, int index)	{ if (device == null) { return null; } return EZUtils.getCameraInfoFromDevice((EZDeviceInfo) device, index);	}

    //获取当前时间
    public static Date getNow(){ return DateTimeUtil.getNow(); }

}
