/*
 * Plain record of one monitor scene: type, id, remark, icon paths and playback control fields.
 */
package com.vallavel.on;

//监控返回值
public class MonitorData {

    public String Type;
    public String ID;
    public String Remark;
    public String ImagePath;          //未选择图标地址
    public String SelectedImagePath;  //被选择的图标地址
    //控制播放名
    public String FileName;
    //控制播放类型
    public String ControlType;
}
