/*
 * Callback contract through which scene updates, playback control and push messages reach the
 * implementer.
 */
package com.vallavel.on;

public interface ICommon {

    void MonitorSceneData(MonitorData obj); //更新监控场景,或者长按删除场景等。
    void ControlMonitorScene(MonitorData obj); //需要回调给VU做后续播放动作。
    void MonitorMessagePush(String strDeviceSerial, String strCameraNo);
}
