/* Stand-in for the VoIP core's mediastream Log: joins its arguments and writes them to android.util.Log (no real SIP stack here). */
package org.linphone.mediastream;

public final class Log {
	private static final String TAG = "Linphone";

	private Log() {
	}

	public static void i(Object... objects) {
		android.util.Log.i(TAG, join(objects));
	}

	public static void e(Object... objects) {
		android.util.Log.e(TAG, join(objects));
	}

	private static String join(Object[] objects) {
		StringBuilder sb = new StringBuilder();
		for (Object o : objects) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(o);
		}
		return sb.toString();
	}
}
