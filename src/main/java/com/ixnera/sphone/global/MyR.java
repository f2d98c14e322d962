/*
 * Maps string keys to integer IDs through the same map object as CommonList.HashMap, returning -1
 * for absent keys.
 */
package com.ixnera.sphone.global;

import android.util.Log;

import java.util.HashMap;

/**本类用于管理唯一ID与Id之间的关系*/
public class MyR {
	public static HashMap<String, Integer> HashMap = com.vallavel.on.CommonList.HashMap;	
	public static int GetValueByKey(String key)
	{
		Log.e("231564", "Key:---" + key);
		if(MyR.HashMap.containsKey(key))
			return MyR.HashMap.get(key);
		else
			return -1;
	}
}
