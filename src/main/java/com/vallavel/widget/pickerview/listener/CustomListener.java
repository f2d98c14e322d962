package com.vallavel.widget.pickerview.listener;

import android.view.View;

/**
 * Lets the caller set up a custom picker layout once it is inflated.
 */
public interface CustomListener {
    /**
     * v is the inflated custom layout, ready for its child views to be looked up.
     */
    void customLayout(View v);
}
