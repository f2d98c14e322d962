package com.vallavel.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.vallavel.widgetxm.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dialog picking a date and time between two "yyyy-MM-dd HH:mm" bounds with the platform date and
 * time pickers. OK hands the choice, kept inside the bounds, to the ResultHandler as
 * "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * One format is used both to parse the input and to write the result. The fixed locale keeps
     * the text independent of the device locale.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private Context mContext;
    private ResultHandler mHandler;
    private Calendar mStart = Calendar.getInstance();
    private Calendar mEnd = Calendar.getInstance();
    private Calendar mSelected = Calendar.getInstance();
    private boolean mShowTime = true;
    private boolean mIsLoop = true;
    private AlertDialog mDialog;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;

    public CustomDatePicker(Context context, ResultHandler resultHandler, String startDate, String endDate) {
        mContext = context;
        mHandler = resultHandler;
        // An unreadable or null bound falls back to the current time, so both bounds can end up
        // equal to now.
        mStart.setTime(parse(startDate, new Date()));
        mEnd.setTime(parse(endDate, new Date()));
    }

    /**
     * true shows the hour and minute wheels; false picks the date only and keeps the time of the
     * value shown.
     */
    public void showSpecificTime(boolean show) {
        mShowTime = show;
    }

    /**
     * Whether the hour and minute wheels wrap round at their ends.
     */
    public void setIsLoop(boolean isLoop) {
        mIsLoop = isLoop;
    }

    /**
     * Opens the dialog at the given time ("yyyy-MM-dd HH:mm", longer text is read up to the
     * minutes); text that can't be read, or a time outside the bounds, starts at the nearest bound.
     */
    public void show(String time) {
        // The start bound is the fallback, so text that cannot be read opens at the start.
        mSelected.setTime(parse(time, mStart.getTime()));
        clamp(mSelected);

        View view = LayoutInflater.from(mContext).inflate(R.layout.hdl_custom_date_picker, null);
        mDatePicker = (DatePicker) view.findViewById(R.id.custom_date_picker_date);
        mTimePicker = (TimePicker) view.findViewById(R.id.custom_date_picker_time);
        // These only limit the date. The time of day is held inside the bounds by clamp when OK is
        // pressed.
        mDatePicker.setMinDate(mStart.getTimeInMillis());
        mDatePicker.setMaxDate(mEnd.getTimeInMillis());
        mDatePicker.updateDate(mSelected.get(Calendar.YEAR), mSelected.get(Calendar.MONTH),
                mSelected.get(Calendar.DAY_OF_MONTH));
        mTimePicker.setIs24HourView(true);
        mTimePicker.setHour(mSelected.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setMinute(mSelected.get(Calendar.MINUTE));
        mTimePicker.setVisibility(mShowTime ? View.VISIBLE : View.GONE);
        // Runs after the pickers are set. It reaches the hour and minute NumberPickers inside the
        // TimePicker and applies mIsLoop to them.
        setWrap(mTimePicker);

        mDialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only on OK. Cancel or a dismiss never calls the handler.
                        mHandler.handle(getSelectedTime());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        mDialog.show();
    }

    /**
     * The pickers' values as "yyyy-MM-dd HH:mm", moved inside the bounds.
     */
    private String getSelectedTime() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so only the picked minute counts in clamp
        // and in the output.
        c.clear();
        int hour = mShowTime ? mTimePicker.getHour() : mSelected.get(Calendar.HOUR_OF_DAY);
        int minute = mShowTime ? mTimePicker.getMinute() : mSelected.get(Calendar.MINUTE);
        c.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(), hour, minute);
        // For example, a pick on the end date but later than the end's time becomes the end bound
        // itself.
        clamp(c);
        return mFormat.format(c.getTime());
    }

    private void clamp(Calendar c) {
        if (c.before(mStart)) {
            c.setTime(mStart.getTime());
        } else if (c.after(mEnd)) {
            c.setTime(mEnd.getTime());
        }
    }

    private Date parse(String time, Date fallback) {
        try {
            return mFormat.parse(time);
        } catch (ParseException | NullPointerException e) {
            return fallback;
        }
    }

    private void setWrap(View view) {
        // Recursive, because the NumberPickers can sit at any depth inside the TimePicker's
        // layout.
        if (view instanceof NumberPicker) {
            ((NumberPicker) view).setWrapSelectorWheel(mIsLoop);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setWrap(group.getChildAt(i));
            }
        }
    }
}
