/*
 * Plain holder for one cloud device, filled by CommonList.getDeviceList; RealObject keeps the
 * SDK's EZDeviceInfo for casting back.
 */
package com.vallavel.on;

import android.os.Parcelable;

import com.videogo.openapi.bean.EZCameraInfo;

import java.util.List;

public class DeviceInfo {

    public String DeviceName; //设备名称
    public String DeviceSerial; //设备序列号
    public int DeviceNum; //摄像头数量
    public List<EZCameraInfo> DeviceCameraInfoList; //通道
    public int DeviceCameraInfoListSize; //通道数
    public Parcelable RealObject; //原始数据

    //绑定给移动的。
    public String MonitorID;
    public String MonitorType;
}
