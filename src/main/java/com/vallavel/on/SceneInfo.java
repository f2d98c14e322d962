package com.vallavel.on;

//该接口仅代表一个场景对象。
public interface SceneInfo {

}
