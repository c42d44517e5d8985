/*
 * Moves work between threads: runInUiThread queues a Runnable on the main looper, and runInThread
 * starts a new thread for each call.
 */
package com.jalrolin.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 用于在不用线程之间切换
 */
public class ThreadUtils {

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 在主线程中运行
     *
     * @param runnable 需要在主线程中运行的runnable
     */
    public static void runInUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * 在子线程中运行
     */

    public static void runInThread(Runnable runnable) {
        new Thread(runnable).start();
    }
}
