package com.vallavel.widget.gesturelock;

import java.util.List;

/**
 * Only the owner of the listener types that the host's peers
 * (mono.com.hdl.widget.gesturelock.GestureLockView_*ListenerImplementor) implement; the gesture
 * lock view itself is not part of this code.
 */
public abstract class GestureLockView {

    /** Callbacks while a gesture is checked. */
    public interface OnLockVerifyListener {
        void onGestureSelected(int id);

        void onGestureFinished(String gesture, int value);
    }

    /** Callbacks while a new gesture is set. */
    public interface OnLockResetListener {
        /**
         * The signatures must stay as the host's peer implementors expect them.
         */
        void onConnectCountUnmatched(int connectCount, int minCount);

        /**
         * A raw List is used, so the element type is left to the implementor.
         */
        void onFirstPasswordFinished(List answer);

        void onSetPasswordFinished(boolean success, List answer);
    }
}
