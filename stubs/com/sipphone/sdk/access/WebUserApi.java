/* Stand-in for the SIP SDK's WebUserApi: signs in at the web API server kept by WebApiConstants
 * (POST <server>/AccessToken, JSON {"UUID","UserName"}); on 200 keeps the account for the SIP core
 * (no real SIP stack here). */
package com.sipphone.sdk.access;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sipphone.sdk.SipCorePreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class WebUserApi {
	private static final String TAG = "WebUserApi";

	public interface onAccessTokenListener {
		void onPreAccessToken();

		void onPostAccessToken(WebReponse reponse);
	}

	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private onAccessTokenListener mListener;

	public WebUserApi(Context context) {
		mContext = context;
	}

	public void setOnAccessTokenListener(onAccessTokenListener listener) {
		mListener = listener;
	}

	/** Asks for the account's access token; the reply (null when the server can't be reached) comes on the main thread. */
	public void accessToken(final String uuid, final String userName) {
		if (mListener != null) {
			mListener.onPreAccessToken();
		}
		new Thread(new Runnable() {
			public void run() {
				final WebReponse reponse = post(uuid, userName);
				if (reponse != null && reponse.getStatusCode() == 200) {
					try {
						String token = new JSONObject(reponse.getBody()).getString("AccessToken");
						SipCorePreferences.instance().setAccount(userName, token);
					} catch (JSONException e) {
						Log.e(TAG, "AccessToken reply: " + e.getMessage());
					}
				}
				mHandler.post(new Runnable() {
					public void run() {
						if (mListener != null) {
							mListener.onPostAccessToken(reponse);
						}
					}
				});
			}
		}, "WebUserApi-AccessToken").start();
	}

	private static WebReponse post(String uuid, String userName) {
		HttpURLConnection conn = null;
		try {
			JSONObject json = new JSONObject();
			json.put("UUID", uuid);
			json.put("UserName", userName);
			byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
			conn = (HttpURLConnection) new URL(WebApiConstants.getHttpServer() + "/AccessToken").openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setFixedLengthStreamingMode(body.length);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body);
			}
			int code = conn.getResponseCode();
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			return new WebReponse(code, in == null ? "" : readAll(in));
		} catch (IOException | JSONException e) {
			Log.e(TAG, "AccessToken: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String readAll(InputStream in) throws IOException {
		try (InputStream is = in) {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = is.read(b)) > 0) {
				buf.write(b, 0, n);
			}
			return buf.toString("UTF-8");
		}
	}
}
