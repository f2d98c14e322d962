package com.vallavel.widget.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called when a time is confirmed; v is the view that confirmed it.
 */
public interface OnTimeSelectListener {
    /**
     * date is the confirmed time as read from the wheels.
     */
    void onTimeSelect(Date date, View v);
}
