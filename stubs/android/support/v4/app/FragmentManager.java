/* Stand-in for the Android support library's android.support.v4.app.FragmentManager (Maven
 * Central has only r7, which lacks the called members): keeps the fragments added to one
 * FragmentActivity's containers and runs committed transactions on the main looper. */
package android.support.v4.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    private final FragmentActivity mActivity;
    private final List<Fragment> mAdded = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mResumed;

    FragmentManager(FragmentActivity activity) {
        mActivity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** Runs the transaction later on the main looper, as the platform does. */
    void enqueue(final FragmentTransaction transaction) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                execute(transaction);
            }
        });
    }

    private void execute(FragmentTransaction transaction) {
        if (mActivity.isDestroyed()) {
            return;
        }
        for (FragmentTransaction.Op op : transaction.mOps) {
            replace(op.containerId, op.fragment);
        }
    }

    /** Removes the fragments shown in the container, then adds the new one's view to it. */
    private void replace(int containerId, Fragment fragment) {
        View found = mActivity.findViewById(containerId);
        if (!(found instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x"
                    + Integer.toHexString(containerId) + " for fragment " + fragment);
        }
        ViewGroup container = (ViewGroup) found;
        for (Fragment old : new ArrayList<>(mAdded)) {
            if (old.mContainerId == containerId && old != fragment) {
                mAdded.remove(old);
                if (old.mView != null) {
                    container.removeView(old.mView);
                }
                // onDestroy is the only teardown call here; the support library also calls
                // onDestroyView and onDetach on a removed fragment.
                old.onDestroy();
                old.mView = null;
                old.mActivity = null;
                old.mFragmentManager = null;
            }
        }
        if (mAdded.contains(fragment)) {
            return;
        }
        fragment.mActivity = mActivity;
        fragment.mFragmentManager = this;
        fragment.mContainerId = containerId;
        mAdded.add(fragment);
        // No onAttach or onCreate comes first, and the saved state is always null, unlike the
        // support library.
        fragment.mView = fragment.onCreateView(mActivity.getLayoutInflater(), container, null);
        if (fragment.mView != null) {
            container.addView(fragment.mView);
        }
        if (mResumed) {
            fragment.onResume();
        }
    }

    void dispatchResume() {
        mResumed = true;
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            fragment.onResume();
        }
    }

    /**
     * Only clears the flag: no fragment gets onPause, unlike the support library, which pauses
     * each added fragment.
     */
    void dispatchPause() {
        mResumed = false;
    }

    void dispatchDestroy() {
        mResumed = false;
        for (Fragment fragment : new ArrayList<>(mAdded)) {
            fragment.onDestroy();
            fragment.mActivity = null;
            fragment.mFragmentManager = null;
        }
        mAdded.clear();
    }
}
