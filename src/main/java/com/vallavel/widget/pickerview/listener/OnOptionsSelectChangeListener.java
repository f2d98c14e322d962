package com.vallavel.widget.pickerview.listener;

/**
 * Called while the option wheels move (one index per wheel).
 */
public interface OnOptionsSelectChangeListener {
    /**
     * Reports interim positions. Confirmed options come through OnOptionsSelectListener instead.
     */
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
