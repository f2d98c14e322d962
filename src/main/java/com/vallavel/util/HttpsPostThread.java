package com.vallavel.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Posts a JSON body over HTTPS on its own thread and hands the reply to the given handler.
 * On HTTP 200 the message's what is the key given here and obj is the reply text; otherwise what
 * is the HTTP status (-1 on an I/O error) and obj is the error text.
 */
public class HttpsPostThread extends Thread {
	private final String TAG = "HttpsPostThread";
	private Handler mHandler;
	private String mUrl;
	private String mBody;
	private int mKey;

	public HttpsPostThread(Handler handler, String url, String body, int key) {
		mHandler = handler;
		mUrl = url;
		mBody = body;
		mKey = key;
	}

	@Override
	public void run() {
		// Obtained up front, so every path, an I/O error included, fills and sends this same
		// message.
		Message msg = mHandler.obtainMessage();
		HttpsURLConnection conn = null;
		try {
			conn = (HttpsURLConnection) new URL(mUrl).openConnection();
			conn.setRequestMethod("POST");
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json");
			byte[] data = mBody.getBytes("UTF-8");
			// Content-Length comes from the UTF-8 byte count, not from length(). For example, a
			// body holding one two-byte character is one byte longer than its length().
			conn.setFixedLengthStreamingMode(data.length);
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			int code = conn.getResponseCode();
			// Only 200 counts as success. Other 2xx codes go to the error branch with their status
			// as what.
			if (code == HttpsURLConnection.HTTP_OK) {
				msg.what = mKey;
				msg.obj = read(conn.getInputStream());
			} else {
				// The error body when the server sent one, else the status line.
				InputStream err = conn.getErrorStream();
				String text = err != null ? read(err) : "";
				msg.what = code;
				msg.obj = text.length() > 0 ? text : code + " " + conn.getResponseMessage();
			}
		} catch (IOException e) {
			Log.e(TAG, "post " + mUrl + " error=" + e);
			msg.what = -1;
			msg.obj = e.toString();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// A caller key equal to an HTTP error status or -1 cannot be told apart from that error.
		mHandler.sendMessage(msg);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		int n;
		while ((n = in.read(b)) != -1) {
			buf.write(b, 0, n);
		}
		in.close();
		return buf.toString("UTF-8");
	}
}
