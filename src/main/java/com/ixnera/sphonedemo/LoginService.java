/*
 * Background sign-in sequence. onCreate asks the web API for an access token, optionally pointing
 * it at the typed server first. The listener callback then checks the status code and makes sure
 * SipService is running. If the service is not yet ready, a worker thread polls its ready flag and
 * posts back to the main thread. Once ready, the service is told which activity to open on an
 * incoming call, TestService is started, and this service stops itself.
 */
package com.ixnera.sphonedemo;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.ixnera.sphone.global.Global;
import com.ixnera.sphone.global.MyR;
import com.vallavel.video.manager.SipLoginStateListener;
import com.sipphone.sdk.SipService;
import com.sipphone.sdk.access.WebApiConstants;
import com.sipphone.sdk.access.WebReponse;
import com.sipphone.sdk.access.WebUserApi;

/**
 * 先与WebServer交互获取AccessToken，成功后启动SipService并等待其就绪
 */

public class LoginService extends Service implements WebUserApi.onAccessTokenListener {

    private static final String TAG = "LoginService";
    private Handler mHandler;
    private ServiceWaitThread mWaitThread;

    @Override
    public void onCreate() {
        try {
            Log.i(TAG, "onCreate()");
            // 获取AccessToken
            this.mHandler = new Handler();
            WebUserApi mWebApi = new WebUserApi(getApplicationContext());
            mWebApi.setOnAccessTokenListener(this);
            //动态来设置服务器地址
            if (Global.mSipLoginInfo.getThttpServcer() != null && Global.mSipLoginInfo.getThttpServcer().length() > 0) {
                WebApiConstants.setHttpServer("http://"
                        + Global.mSipLoginInfo.getThttpServcer());
            }
            // The result arrives later through onPostAccessToken rather than as a return value.
            mWebApi.accessToken(
                    Global.mSipLoginInfo.getUUID(),
                    Global.mSipLoginInfo.getUserName());
        } catch (Exception e) {
            Log.e(TAG, "LoginService Error=" + e.getMessage());
        }
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onPreAccessToken() {
    }

    @Override
    public void onPostAccessToken(WebReponse reponse) {
        Log.i(TAG, "onPostAccessToken()====>");
        // A null response means no reply was received. The toast is shown and the sequence stops,
        // so SipService is not started and this service keeps running.
        if (reponse == null)// 网络错误，连接失败！
        {
            Toast.makeText(getApplicationContext(), getResources()
                    .getString(MyR.GetValueByKey("R.string.network_conn_failed")), Toast.LENGTH_SHORT)
                    .show();
            Log.e(TAG, "网络异常！");
            return;
        }
        SipLoginStateListener stateListener = new SipLoginStateListener();
        // Every status code, success or not, is passed to the state listener before it is checked.
        stateListener.onPostSipLoginState(reponse.getStatusCode());
        if (reponse != null && reponse.getStatusCode() == 200) {
            try {
                Log.d(TAG, "onPostAccessToken  code=" + reponse.getStatusCode());
                // If the service is already ready, this skips the start and the polling thread.
                if (SipService.isReady()) {
                    onServiceReady();
                } else {
                    Intent intent = new Intent(this, SipService.class);
                    startService(intent);

                    mWaitThread = new ServiceWaitThread();
                    mWaitThread.start();
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(),
                        "200===>" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        } else { // 登陆失败！
            Log.i(TAG, "LoginService  登陆失败！code=" + reponse.getStatusCode());
        }
    }

    private void onServiceReady() {
        try {
            SipService service = SipService.instance();
            service.setActivityToLaunchOnIncomingReceived(HDLMainACtivity.class);
            // After a 10 ms delay, TestService is started and this service stops itself, so it
            // never outlives the sign-in.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(LoginService.this,
                            TestService.class);
                    startService(intent);
                    LoginService.this.stopSelf();
                }
            }, 10);
        } catch (Exception e) {
            Log.e(TAG, "LoginService  Error =" + e.getMessage());
        }
    }

    private class ServiceWaitThread extends Thread {
        public void run() {
            // Checks the ready flag every 30 ms with no time limit. The loop ends only when
            // SipService reports ready.
            while (!SipService.isReady()) {
                try {
                    sleep(30);
                } catch (InterruptedException e) {
                    throw new RuntimeException(
                            "waiting thread sleep() has been interrupted");
                }
            }
            // onServiceReady is posted to the handler so it runs on the main thread rather than on
            // this worker.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onServiceReady();
                }
            });
            mWaitThread = null;
        }
    }

}
