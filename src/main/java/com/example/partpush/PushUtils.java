package com.example.partpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Push service start-up and the device's registration id.
 */
public class PushUtils {

    /** notificationIcon: the small icon of push notifications; init does not pass it on. */
    public static void init(Context context, boolean debug, int notificationIcon) {
        JPushInterface.setDebugMode(debug);
        JPushInterface.init(context);
    }

    public static String getRegistrationID(Context context) {
        return JPushInterface.getRegistrationID(context);
    }
}
