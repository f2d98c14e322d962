/* Stand-in for the Android support library's android.support.v4.app.FragmentActivity (Maven
 * Central has only r7, which lacks the called members): a platform Activity owning one support
 * FragmentManager; resuming the activity resumes its fragments, destroying it destroys and detaches them. */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    private final FragmentManager mFragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Fragments get no onPause call here; the library calls it.
        mFragments.dispatchPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchDestroy();
    }
}
