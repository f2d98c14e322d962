/* Stand-in for the Android support library's android.support.v4.app.Fragment (Maven Central has
 * only r7, which lacks the called members): arguments, the hosting activity and its fragment
 * manager, and the onCreateView/onResume/onDestroy hooks that FragmentManager drives. */
package android.support.v4.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    private Bundle mArguments;
    FragmentActivity mActivity;
    FragmentManager mFragmentManager;
    int mContainerId;
    View mView;

    public void setArguments(Bundle args) {
        // Arguments are accepted at any time; the library throws once the fragment is active.
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    /** The activity this fragment is added to, or null before it is added and after removal. */
    public final FragmentActivity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public final Resources getResources() {
        if (mActivity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return mActivity.getResources();
    }

    /** Returns the fragment's view, which the manager puts in the container; null for none. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
