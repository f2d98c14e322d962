/*
 * Entry points for a host app. init stores the context, credentials and preferences in Global,
 * then starts LoginService. ShowVideo opens HDLMainACtivity, and Logout stops SipService and
 * TestService. Logout, and ShowVideo when given a null context, use Global.mContext, so init must
 * run first.
 */
package com.ixnera.sphone.global;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixnera.sphonedemo.HDLMainACtivity;
import com.ixnera.sphonedemo.LoginService;
import com.ixnera.sphonedemo.TestService;
import com.sipphone.sdk.SipCorePreferences;
import com.sipphone.sdk.SipService;

public class Video {
	private static final String TAG = "Video";
    
	public static void init(Context context,String accessToken,String userName)
	{
		// Uses a fixed tenant code and uuid for callers that pass only a token and user name.
		init(context, accessToken, userName, "T0005", "YOUR_UUID");		
	}
	
	public static void init(Context context,String accessToken,String userName,String tenantCode,String uuid)
	{
		
		Log.i(TAG, "init()");
		Global.mContext = context;
		Global.mSipLoginInfo.setUserName(userName);
		Global.mSipLoginInfo.setTenantCode(tenantCode);
		Global.mSipLoginInfo.setUUID(uuid);
		Global.LoginAccessToken = accessToken;
	
		Global.mPrefs = SipCorePreferences.instance();		
		// The service is started only after the Global fields above are set, so it can read them.
		Global.mContext.startService(new Intent(Global.mContext, LoginService.class));
	}
	
	public static void ShowVideo(Context context)
	{
		try
		{
			Log.i(TAG, "ShowVideo()");
			// Falls back to the context saved by init.
			if(context == null)
			{
				Log.i(TAG, "context=null");
				context = Global.mContext;
			}
			context.startActivity(new Intent(context,HDLMainACtivity.class));
		}
		catch(Exception e)
		{
			Log.e(TAG, e.getMessage());
		}		
	}	
	
	

	public static void Logout()
	{
		try
		{
			//停止SIP的Service
			Global.mContext.stopService(new Intent(Global.mContext, SipService.class));
			//停止TestService
			Global.mContext.stopService(new Intent(Global.mContext, TestService.class));			
		}
		catch(Exception e)
		{
			Log.e(TAG, "Logout====" + e.getMessage());
		}
	}
}
