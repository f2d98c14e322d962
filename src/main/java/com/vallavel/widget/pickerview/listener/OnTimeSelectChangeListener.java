package com.vallavel.widget.pickerview.listener;

import java.util.Date;

/**
 * Called while the wheels of a time picker move.
 */
public interface OnTimeSelectChangeListener {
    /**
     * Reports the interim value while scrolling. The confirmed time comes through
     * OnTimeSelectListener.
     */
    void onTimeSelectChanged(Date date);
}
