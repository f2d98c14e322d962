/* Stand-in for the Android support library's android.support.v4.app.ActivityCompat (Maven Central
 * has only r7, which lacks it): hands the request on to the platform Activity. */
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // This calls the platform method with no API-level check, unlike the library, which
        // handles older versions itself.
        activity.requestPermissions(permissions, requestCode);
    }
}
