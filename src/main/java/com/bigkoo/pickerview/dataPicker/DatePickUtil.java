/*
 * Chains two system dialogs. The date dialog opens on the current date. Once a date is set, a
 * 24-hour time dialog opens. The handler is called only after both a date and a time have been
 * set; cancelling either dialog gives no result.
 */
package com.bigkoo.pickerview.dataPicker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date, then a time of day, starting from now; hands on "yyyy-MM-dd HH:mm".
 */
public class DatePickUtil {

    public static void startDatePicker(final Activity activity, final ResultHandler handler) {
        // now is read once. The time dialog reuses it, so its start time is the moment
        // startDatePicker ran, not the moment the date was confirmed.
        final Calendar now = Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, final int year, final int month, final int day) {
                new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hour, int minute) {
                        // Calendar months start at 0, hence month + 1: January arrives as 0 and
                        // prints as 01, and hour 9 with minute 7 prints as 09:07. The fixed locale
                        // keeps the format independent of the device's locale.
                        handler.handle(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute));
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
