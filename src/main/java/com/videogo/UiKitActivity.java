/*
 * Hosts a blank FrameLayout screen that sets up shared state and then hands the user to the login
 * flow. onCreate registers a receiver for device-added, auth-success and connectivity broadcasts,
 * requests phone permissions and calls EzvizApplication.Init with the application. It then fills
 * CommonList.HashMap with every generated resource id, keyed by strings such as "R.layout.name",
 * and finally calls showMonitor. onDestroy removes the receiver and clears the static Instance.
 */
package com.videogo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.FrameLayout;

import com.vallavel.ezviz.R;
import com.vallavel.on.CommonList;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.ui.cameralist.EZCameraListAdapter;
import com.videogo.ui.util.ActivityUtils;

import java.lang.reflect.Field;
import java.util.List;

public class UiKitActivity extends Activity {
	protected final static String TAG = "UiKitActivity";
	/**
	 * Static handle to the live activity, set in onCreate and reset to null in onDestroy, so it is
	 * null whenever no instance is alive.
	 */
	public static UiKitActivity Instance = null;
	private String mGlobalAreaDomain = "https://ieuopen.ezvizlife.com\u00a0";

	/**
	 * Set to true in onCreate; nothing in this class sets it back to false.
	 */
	public static boolean IsMyMonitor = false;
	private EZDeviceInfo mEZDeviceInfo=null;
	private static List<EZDeviceInfo> mEZDeviceInfoList = null;
	private BroadcastReceiver mReceiver = null;
	private EZCameraListAdapter mAdapter = null;
	private static final int LOAD_MY_DEVICE = 0;
	private static final int LOAD_SHARE_DEVICE = 1;
	private int mLoadType = LOAD_MY_DEVICE;
	private IntentFilter mIntentFilter = null;
	private EzvizBroadcastReceiver mMyBroadcastRecvier = null;  // 广播接收器，用于接收增加设备成功以及重新登录的广播
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Instance = this;
		setContentView(new FrameLayout(this));
		// The receiver fires for three actions: device added, OAuth success and network
		// connectivity changes.
		mIntentFilter = new IntentFilter(
				"com.videogo.action.ADD_DEVICE_SUCCESS_ACTION");
		mIntentFilter.addAction("com.videogo.action.OAUTH_SUCCESS_ACTION");
		mIntentFilter
				.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
		mMyBroadcastRecvier = new EzvizBroadcastReceiver();
		registerReceiver(mMyBroadcastRecvier, mIntentFilter);
		// The request is asynchronous with request code 200, so onCreate carries on without
		// waiting for the user's answer.
		ActivityCompat.requestPermissions(
                UiKitActivity.this,
                new String[] { Manifest.permission.READ_PHONE_STATE , Manifest.permission.CALL_PHONE },
                200);
		EzvizApplication.Init(this.getApplication());
		UiKitActivity.IsMyMonitor = true;
		// Register all resource ids by name, e.g. "R.id.xxx", for lookup by string
		try {
			// Each static int field becomes a map entry, e.g. field "main" in R.layout becomes key
			// "R.layout.main". The argument passed to getInt is ignored because the fields are
			// static.
			Field[] _fieldArr = R.anim.class.getFields();
			for(int i=0;i<_fieldArr.length;i++){
				Field _field = _fieldArr[i];
				CommonList.HashMap.put("R.anim."+_field.getName(), _field.getInt(_field.getName()));
			}
			_fieldArr = R.attr.class.getFields();
			for(int i=0;i<_fieldArr.length;i++){
				Field _field = _fieldArr[i];
				CommonList.HashMap.put("R.attr."+_field.getName(), _field.getInt(_field.getName()));
			}
			_fieldArr = R.color.class.getFields();
			for(int i=0;i<_fieldArr.length;i++){
				Field _field = _fieldArr[i];
				CommonList.HashMap.put("R.color."+_field.getName(), _field.getInt(_field.getName()));
			}
			_fieldArr = R.dimen.class.getFields();
			for(int i=0;i<_fieldArr.length;i++){
				Field _field = _fieldArr[i];
				CommonList.HashMap.put("R.dimen."+_field.getName(), _field.getInt(_field.getName()));
			}
			_fieldArr = R.drawable.class.getFields();
			for(int i=0;i<_fieldArr.length;i++){
				Field _field = _fieldArr[i];
				CommonList.HashMap.put("R.drawable."+_field.getName(), _field.getInt(_field.getName()));
			}
			_fieldArr = R.id.class.getFields();
			for(int i=0;i<_fieldArr.length;i++){
				Field _field = _fieldArr[i];
				CommonList.HashMap.put("R.id."+_field.getName(), _field.getInt(_field.getName()));
			}
			_fieldArr = R.layout.class.getFields();
			for(int i=0;i<_fieldArr.length;i++){
				Field _field = _fieldArr[i];
				CommonList.HashMap.put("R.layout."+_field.getName(), _field.getInt(_field.getName()));
			}
			_fieldArr = R.mipmap.class.getFields();
			for(int i=0;i<_fieldArr.length;i++){
				Field _field = _fieldArr[i];
				CommonList.HashMap.put("R.mipmap."+_field.getName(), _field.getInt(_field.getName()));
			}
			_fieldArr = R.raw.class.getFields();
			for(int i=0;i<_fieldArr.length;i++){
				Field _field = _fieldArr[i];
				CommonList.HashMap.put("R.raw."+_field.getName(), _field.getInt(_field.getName()));
			}
			_fieldArr = R.string.class.getFields();
			for(int i=0;i<_fieldArr.length;i++){
				Field _field = _fieldArr[i];
				CommonList.HashMap.put("R.string."+_field.getName(), _field.getInt(_field.getName()));
			}
			_fieldArr = R.style.class.getFields();
			for(int i=0;i<_fieldArr.length;i++){
				Field _field = _fieldArr[i];
				CommonList.HashMap.put("R.style."+_field.getName(), _field.getInt(_field.getName()));
			}
			// R.styleable mixes int[] attribute arrays with int index constants. getInt on an
			// array field would throw and end the loop, so only the int fields are stored.
			_fieldArr = R.styleable.class.getFields();
			for(int i=0;i<_fieldArr.length;i++){
				Field _field = _fieldArr[i];
				if (_field.getType() != int.class) { continue; }
				CommonList.HashMap.put("R.styleable."+_field.getName(), _field.getInt(_field.getName()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		showMonitor();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate. It runs before Instance is cleared and
		// before the superclass teardown.
		unregisterReceiver(mMyBroadcastRecvier);
		Instance = null;
		super.onDestroy();
	}
	private void showMonitor(){
		// Sends the user straight to the login screen, passing this activity as the context.
		ActivityUtils.goToLoginAgain(this);
	}
}
