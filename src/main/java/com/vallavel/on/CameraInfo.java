/*
 * Wraps a single public Parcelable field and nothing else.
 */
package com.vallavel.on;

import android.os.Parcelable;

public class CameraInfo {

    //用于传递数据用，用的时候需要强制转换。
    public Parcelable RealObject;

}
