package com.vallavel.widget.pickerview.listener;

import android.view.View;

/**
 * Called when the options (one index per wheel) are confirmed; v is the view that confirmed them.
 */
public interface OnOptionsSelectListener {
    /**
     * v lets one listener tell apart several views that can confirm.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
