/*
 * Exercises a swipe layout, several dialogs and a row adapter whose resource ids are looked up by
 * name through MyR. A launcher activity is built first to fill that table. drag sends horizontal
 * touch sequences at a fixed y, and the shared calls list records listener callbacks so each test
 * can assert their order.
 */
package com.vallavel.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnera.sphone.global.MyR;
import com.vallavel.video.manager.VisitorRecord;
import com.videogo.UiKitActivity;
import com.videogo.ui.realplay.HorizontalScrollViewAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SlidingLinearLayout, the four dialogs and HorizontalScrollViewAdapter. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Activity activity;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // the launcher fills the name table the dialogs read their ids from
        Robolectric.buildActivity(UiKitActivity.class).setup();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds the key MyR expects, so id("loading_txt") looks up R.id.loading_txt.
     */
    private static int id(String name) {
        return MyR.GetValueByKey("R.id." + name);
    }

    /**
     * y stays at 20, inside the 40 px row; events are 20 ms apart, the first DOWN, the last UP and
     * the rest MOVE.
     */
    private static void drag(View v, float... xs) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, xs[i], 20, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void slidingLayoutSwipeOpensAndCloses() {
        // The 400 px text fills the 400 px row, so the 100 px button starts past the right edge
        // and is uncovered by scrolling up to 100.
        SlidingLinearLayout row = new SlidingLinearLayout(activity);
        row.addView(new TextView(activity), new LinearLayout.LayoutParams(400, 40));
        row.addView(new Button(activity), new LinearLayout.LayoutParams(100, 40));
        // The children are added in code rather than inflated, so onFinishInflate is called by
        // hand, as inflation would call it.
        row.onFinishInflate();
        activity.setContentView(row, new ViewGroup.LayoutParams(400, 40));
        shadowOf(Looper.getMainLooper()).idle();

        // swiping left past half of the right view snaps it fully open
        drag(row, 300, 260, 230, 230);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Applies the scroller's final offset to scrollX before it is read.
        row.computeScroll();
        assertEquals(100, row.getScrollX());
        // swiping right closes it again
        drag(row, 100, 170, 170);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        row.computeScroll();
        assertEquals(0, row.getScrollX());
    }

    @Test
    public void dialogsShowTextsAndReachListeners() {
        LoadingDialog loading = new LoadingDialog(activity, "Loading doors");
        loading.show();
        assertEquals("Loading doors", ((TextView) loading.findViewById(id("loading_txt"))).getText().toString());
        loading.dismiss();

        TmpPwdDialog tmp = new TmpPwdDialog(activity);
        tmp.setTitle("Succeeded");
        tmp.setMeesge("482913");
        tmp.setOKButton("Close");
        tmp.setClickListener(() -> calls.add("confirm"));
        tmp.show();
        assertEquals("Succeeded", text(tmp, "title_txt"));
        assertEquals("482913", text(tmp, "tmp_pwd_txt"));
        assertEquals("Close", text(tmp, "ok_txt"));
        // The click goes to the ok_layout container, while the label lives in ok_txt.
        tmp.findViewById(id("ok_layout")).performClick();
        assertEquals(Arrays.asList("confirm"), calls);
        calls.clear();

        UserAddPwdDialog user = new UserAddPwdDialog(activity);
        user.setClickListener(new UserAddPwdDialog.ClickListenerInterface() {
            public void CancelClick() {
                calls.add("cancel");
            }

            public void SureClick(String pwd) {
                calls.add("sure " + pwd);
            }
        });
        user.show();
        // Only cancel is pressed, so SureClick never runs and calls holds one entry.
        user.findViewById(id("txt_cancel")).performClick();
        assertEquals(Arrays.asList("cancel"), calls);
    }

    private static String text(Dialog d, String name) {
        return ((TextView) d.findViewById(id(name))).getText().toString();
    }

    @Test
    public void doorbellListDialogKeepsOneChoice() {
        // Each ResponseDataClass is an inner class created through its record, and the dialog
        // builds one row per entry, three here.
        VisitorRecord record = new VisitorRecord();
        for (String name : new String[] {"Gate", "Lobby", "Garage"}) {
            VisitorRecord.ResponseDataClass door = record.new ResponseDataClass();
            door.DeviceName = name;
            record.ResponseData.add(door);
        }
        DoorbellListDialog dialog = new DoorbellListDialog(activity, record);
        dialog.setClickListener(new DoorbellListDialog.ClickListenerInterface() {
            public void SureClick(int index) {
                calls.add("sure " + index);
            }

            public void CancelClick() {
                calls.add("cancel");
            }
        });
        dialog.show();
        LinearLayout rows = (LinearLayout) dialog.findViewById(id("content"));
        assertEquals(3, rows.getChildCount());
        assertEquals("Lobby", ((TextView) rows.getChildAt(1).findViewById(id("textView_item"))).getText().toString());
        // The first row is checked when the dialog opens.
        assertTrue(box(rows, 0).isChecked());

        // Checking row 2 clears the other two, so at most one box is checked at a time.
        box(rows, 2).performClick();
        assertTrue(box(rows, 2).isChecked());
        assertFalse(box(rows, 0).isChecked());
        assertFalse(box(rows, 1).isChecked());
        dialog.findViewById(id("txt_sure")).performClick();
        // unchecking the chosen row falls back to the first
        box(rows, 2).performClick();
        // Sure now reports the fallback index 0; with the earlier sure and the cancel after it,
        // calls reads sure 2, sure 0, cancel.
        dialog.findViewById(id("txt_sure")).performClick();
        dialog.findViewById(id("txt_cancel")).performClick();
        assertEquals(Arrays.asList("sure 2", "sure 0", "cancel"), calls);
    }

    private static CheckBox box(LinearLayout rows, int i) {
        return (CheckBox) rows.getChildAt(i).findViewById(id("check_box_item"));
    }

    @Test
    public void horizontalAdapterRowsAndClickPosition() {
        HorizontalScrollViewAdapter adapter = new HorizontalScrollViewAdapter(activity,
                Arrays.asList(android.R.drawable.btn_default, android.R.drawable.btn_star),
                Arrays.asList("Home", "Away"));
        // Records the clicked position together with the button's text.
        adapter.setOnClickListener((BaseAdapter a, View v, int pos) -> calls.add(pos + " " + ((Button) v).getText()));
        ListView parent = new ListView(activity);
        assertEquals(2, adapter.getCount());
        // A null convert view makes the adapter build a new row for position 1.
        View row = adapter.getView(1, null, parent);
        Button button = (Button) row.findViewById(id("id_index_gallery_item_image"));
        assertEquals("Away", button.getText().toString());
        button.performClick();
        // a recycled row reports its new position
        assertSame(row, adapter.getView(0, row, parent));
        // The same button now reports 0 Home, so the click reads the position bound by the latest
        // getView, not the first.
        button.performClick();
        assertEquals(Arrays.asList("1 Away", "0 Home"), calls);
    }
}
