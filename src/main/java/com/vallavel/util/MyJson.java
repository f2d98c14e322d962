/*
 * Converts objects to and from JSON through one lazily created static Gson, logging any failure
 * instead of throwing it.
 */
package com.vallavel.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class MyJson {
    private static final String TAG = MyJson.class.getSimpleName();
    private static GsonBuilder mGsonBuilder;
    private static Gson mGson;

    public static Object Deserialization(String sData , Class cl) {

        try {
            //反序列化
            if (mGson == null) {
                mGsonBuilder = new GsonBuilder();
                mGson = mGsonBuilder.create();
            }

            // cl names the target type; malformed input or a mismatched type lands in the catch
            // and yields null.
            return mGson.fromJson(sData, cl);
        } catch (Exception err) {
            Log.e(TAG, err.getMessage());
        }

        return null;
    }

    public static String Serialization(Object model , Class cl) {
        try {
            //转成字符串
            if (mGson == null) {
                mGsonBuilder = new GsonBuilder();
                mGson = mGsonBuilder.create();
            }

            return mGson.toJson(model, cl);
        } catch (Exception err) {
            Log.e(TAG, err.getMessage());
        }

        // Failure returns an empty string rather than null.
        return "";
    }
}
