package com.jalrolin.utils;

import android.util.Log;

/**
 * Logging with a tag first; logs only while Utils.isDebug is set.
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        if (Utils.isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(Class<?> cls, String msg) {
        e(cls.getSimpleName(), msg);
    }

    public static void d(String tag, String msg) {
        if (Utils.isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (Utils.isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
