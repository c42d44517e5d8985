/*
 * Opens date pickers that write a chosen date into a TextView. createDay builds a TimeDialog,
 * whose constructor shows a day picker preset from the TextView text when the text is 10
 * characters long, and from today's date otherwise; with a callback, the result goes to the
 * callback instead. createMonth shows a Holo-themed spinner picker with the day column hidden and
 * writes the year and a two-digit month.
 */
package com.jalrolin.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class TimeDialog {
    /**
     * With a null callback, onDateSet writes the picked date into textView.
     */
    private TimeDialog(Context context, final TextView textView) {
        this(context, textView, null);
    }

    /** With a callBack, the picked date goes to it (date at 00:00) and the TextView is left as is. */
    TimeDialog(Context context, final TextView textView, final MyTimeDialog.ChooseDataCallBack callBack) {
        // Starts at the current date and time; the picker is initialized from it, and the listener
        // reuses the same instance.
        final Calendar calendar = Calendar.getInstance(Locale.CHINA);
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {//绑定监听器(How the parent is notified that the date is set.)
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                // Sets only the date, so the time of day from construction stays; the text path
                // formats only the date anyway.
                calendar.set(y, m, d);
                if (callBack != null) {
                    // The callback path zeroes the hours, minutes, seconds and milliseconds, so
                    // the millis passed on are midnight in the calendar's time zone.
                    calendar.set(y, m, d, 0, 0, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    callBack.callBack(DateFormat.format("yyyy-MM-dd", calendar).toString(), calendar.getTimeInMillis());
                    return;
                }
                textView.setText(DateFormat.format("yyyy-MM-dd", calendar));
            }
        };
        DatePickerDialog picker = new DatePickerDialog(context, listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE));
        String dateMsg = textView.getText().toString().trim();
        // Reads digits at positions 0-3, 5-6 and 8-9, lowering the month by one because Calendar
        // months run 0 to 11. Ten characters with non-digits there make Integer.parseInt throw
        // NumberFormatException before the dialog shows.
        if (!TextUtils.isEmpty(dateMsg) && dateMsg.length() == 10) {
            int year = Integer.parseInt(dateMsg.substring(0, 4));
            int month = Integer.parseInt(dateMsg.substring(5, 7)) - 1;
            int day = Integer.parseInt(dateMsg.substring(8));
            picker.updateDate(year, month, day);
        }
        picker.show();
    }

    //创建从日期选择框
    public static void createDay(Context context, TextView textView) {
        // The constructor shows the dialog itself, so the new object is not kept.
        new TimeDialog(context, textView);
    }
    public static void createMonth(Context context, final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DATE);

        // The picker gets a Holo light dialog theme; onCreate then looks up framework spinner ids
        // by name and skips each step whose lookup finds nothing.
        Context mContext = new ContextThemeWrapper(context,
                android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        DatePickerDialog dpd = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based; after adding 1, months below 10 get a leading zero,
                // so 2 becomes 3 and then "03".
                monthOfYear = monthOfYear + 1;
                String date;
                if (monthOfYear < 10) {
                    date = "0" + monthOfYear;
                } else {
                    date = monthOfYear + "";
                }
                textView.setText(year + "-" + date);
            }
        }, mYear, mMonth, mDay) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                int pickersId = getContext().getResources()
                        .getIdentifier("android:id/pickers", null, null);
                LinearLayout parent = findViewById(pickersId);
                if (parent != null) {
                    int monthSpinnerId = getContext().getResources()
                            .getIdentifier("android:id/month", null, null);
                    int yearSpinnerId = getContext().getResources()
                            .getIdentifier("android:id/year", null, null);
                    NumberPicker monthPicker = findViewById(monthSpinnerId);
                    NumberPicker yearPicker = findViewById(yearSpinnerId);

                    // Removing all children and re-adding month then year puts the month first and
                    // drops the day column. The day lookup below hides that column when it is
                    // still in the tree, as when the pickers container was not found.
                    parent.removeAllViews();
                    if (monthPicker != null) {
                        parent.addView(monthPicker);
                    }
                    if (yearPicker != null) {
                        parent.addView(yearPicker);
                    }
                }

                int daySpinnerId = getContext().getResources()
                        .getIdentifier("android:id/day", null, null);
                View daySpinner = findViewById(daySpinnerId);
                if (daySpinner != null) {
                    daySpinner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                super.onDateChanged(view, year, monthOfYear, dayOfMonth);
            }
        };
        dpd.show();
    }
}
