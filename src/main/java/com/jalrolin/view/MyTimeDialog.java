package com.jalrolin.view;

import android.app.Activity;
import android.widget.TextView;

/**
 * Day picker that hands the picked date (yyyy-MM-dd and its millis) to a callback; the caller
 * decides whether to show it. Opens on the date the TextView holds, like TimeDialog.createDay.
 */
public class MyTimeDialog {

    public static void createDay(Activity activity, TextView textView, ChooseDataCallBack callBack) {
        new TimeDialog(activity, textView, callBack);
    }

    public interface ChooseDataCallBack {
        void callBack(String data, long mill);
    }
}
