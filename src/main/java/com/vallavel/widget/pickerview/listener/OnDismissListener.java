package com.vallavel.widget.pickerview.listener;

/**
 * Called when a picker is dismissed; o is the picker.
 */
public interface OnDismissListener {
    /**
     * o is typed Object, so a picker of any type can pass itself.
     */
    void onDismiss(Object o);
}
