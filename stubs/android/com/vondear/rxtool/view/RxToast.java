/*
 * Stand-in for RxToast of the RxTool library (com.vondear.rxtool.view), written from the app's
 * callers: a short Toast with the context given to RxTool.init, shown from the main thread.
 */
package com.vondear.rxtool.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.vondear.rxtool.RxTool;

public class RxToast {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RxTool.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            mainHandler.post(show);
        }
    }
}
