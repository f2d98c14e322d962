/* Stand-in for the Android support library's android.support.v4.app.FragmentTransaction (Maven
 * Central has only r7, which lacks the called members): collects replace operations; commit hands
 * them to the FragmentManager, which runs them on the main looper. */
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {

    static final class Op {
        final int containerId;
        final Fragment fragment;

        Op(int containerId, Fragment fragment) {
            this.containerId = containerId;
            this.fragment = fragment;
        }
    }

    private final FragmentManager mManager;
    final List<Op> mOps = new ArrayList<>();
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        // There is no check for a zero container id here; the library throws at once.
        mOps.add(new Op(containerViewId, fragment));
        return this;
    }

    /** The tag is kept by nothing here: no caller looks a fragment up by tag. */
    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        return replace(containerViewId, fragment);
    }

    /** Schedules the transaction; returns -1 (it is not added to a back stack). */
    public int commit() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
        mManager.enqueue(this);
        return -1;
    }
}
