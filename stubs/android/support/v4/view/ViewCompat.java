/* Stand-in for the Android support library's android.support.v4.view.ViewCompat (Maven Central
 * has only r7, which lacks it): hands the call on to the platform View. */
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static void setFitsSystemWindows(View view, boolean fitSystemWindows) {
        view.setFitsSystemWindows(fitSystemWindows);
    }
}
