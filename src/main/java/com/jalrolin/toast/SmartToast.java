/*
 * Keeps the application and the last shown toast in static fields. Each show cancels the previous
 * toast and builds a new one, always on the main thread.
 */
package com.jalrolin.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * App-wide toast: one toast at a time (a new text replaces the one showing), callable from any
 * thread once initSmartToastAndSnackbar has run.
 */
public class SmartToast {
    private static Application application;
    private static Toast toast;
    /**
     * Bound to the main looper, so toasts requested from worker threads are posted to and shown on
     * the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void initSmartToastAndSnackbar(Application app) {
        application = app;
    }

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        // Nothing is shown before initSmartToastAndSnackbar has run, or for a null or empty
        // message.
        if (application == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Runnable showToast = new Runnable() {
            @Override
            public void run() {
                // toast is read and replaced only inside this runnable, which runs on the main
                // thread whether it is called directly or posted.
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(application, msg, duration);
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast.run();
        } else {
            handler.post(showToast);
        }
    }
}
