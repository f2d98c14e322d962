package com.vallavel.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScratchH5DateTest {
    @Test
    public void picks() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> got = new ArrayList<>();
        CustomDatePicker p = new CustomDatePicker(a, got::add, "2018-01-01 00:00", "2020-06-30 18:30");
        p.showSpecificTime(true);
        p.setIsLoop(true);
        for (String s : new String[] {"2019-05-06 07:08:09", "2030-01-01 00:00", "bad", "2020-06-30 23:59"}) {
            p.show(s);
            AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        p.show("2019-05-06 07:08");
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TimePicker tp = d.findViewById(com.vallavel.widgetxm.R.id.custom_date_picker_time);
        tp.setHour(23);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        p.showSpecificTime(false);
        p.show("2019-05-06 07:08");
        d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        System.out.println("TIMEVIS " + d.findViewById(com.vallavel.widgetxm.R.id.custom_date_picker_time).getVisibility());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("GOT " + got);
    }
}
