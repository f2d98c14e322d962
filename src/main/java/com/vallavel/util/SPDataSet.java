/*
 * Static helpers over SharedPreferences files, where TableName names the private preferences file
 * and Name the key. Every call goes through Global.mContext, which must be set before use. Savers
 * write one typed value each; readers return a fixed default when the key is missing; DelItem and
 * Clear remove one key or all of them.
 */
package com.vallavel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnera.sphone.global.Global;

import java.util.Map;

public class SPDataSet {

    public static void SaveSPData(String TableName,String Name, boolean Value)
    {
        SharedPreferences.Editor editor = Global.mContext.getSharedPreferences(TableName, Context.MODE_PRIVATE).edit();
        editor.putBoolean(Name, Value);
        // commit writes synchronously before returning and its boolean result is ignored; the
        // apply after it then schedules an asynchronous write as well.
        editor.commit();
        editor.apply();
    }

    public static void SaveSPData(String TableName,String Name, String Value)
    {
        SharedPreferences.Editor editor = Global.mContext.getSharedPreferences(TableName, Context.MODE_PRIVATE).edit();
        editor.putString(Name, Value);
        editor.commit();
        editor.apply();
    }

    public static void SaveSPData(String TableName,String Name, int Value)
    {
        SharedPreferences.Editor editor = Global.mContext.getSharedPreferences(TableName, Context.MODE_PRIVATE).edit();
        editor.putInt(Name, Value);
        editor.commit();
        editor.apply();
    }

    public static void SaveSPData(String TableName,String Name, long Value)
    {
        SharedPreferences.Editor editor = Global.mContext.getSharedPreferences(TableName, Context.MODE_PRIVATE).edit();
        editor.putLong(Name, Value);
        editor.commit();
        editor.apply();
    }






    public static String ReadSPData_String(String TableName,String Name)
    {
        SharedPreferences sharedPreferences = Global.mContext.getSharedPreferences(TableName, Context.MODE_PRIVATE);
        // The default "" means a missing key and a stored empty string read the same.
        return sharedPreferences.getString(Name, "");
    }


    public static boolean ReadSPData_boolean(String TableName,String Name)
    {
        SharedPreferences sharedPreferences = Global.mContext.getSharedPreferences(TableName, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(Name, false);
    }

    public static int ReadSPData_Int(String TableName,String Name)
    {
        SharedPreferences sharedPreferences = Global.mContext.getSharedPreferences(TableName, Context.MODE_PRIVATE);
        // Missing keys read as 0; a key stored with another type makes SharedPreferences throw
        // ClassCastException.
        return sharedPreferences.getInt(Name, 0);
    }

    public static long ReadSPData_Long(String TableName,String Name)
    {
        SharedPreferences sharedPreferences = Global.mContext.getSharedPreferences(TableName, Context.MODE_PRIVATE);
        return sharedPreferences.getLong(Name, 0);
    }


    public static Map<String, ?> ReadAll(String TableName)
    {
        SharedPreferences sharedPreferences = Global.mContext.getSharedPreferences(TableName, Context.MODE_PRIVATE);
        // Returns every entry of the file keyed by name; SharedPreferences requires callers not to
        // modify this map.
        return sharedPreferences.getAll();
    }


    public static void DelItem(String TableName,String Name)
    {
        SharedPreferences.Editor editor = Global.mContext.getSharedPreferences(TableName, Context.MODE_PRIVATE).edit();
        // Removing a key that does not exist leaves the file unchanged.
        editor.remove(Name);
        editor.commit();
    }



    public static void Clear(String TableName)
    {
        SharedPreferences.Editor editor = Global.mContext.getSharedPreferences(TableName, Context.MODE_PRIVATE).edit();
        // Removes all keys from this one file; other tables are untouched.
        editor.clear();
        editor.commit();
    }


}
