/*
 * Stand-in for CrashReport of the Bugly SDK (com.tencent.bugly.crashreport), written from the app's
 * callers. Crash reporting is a service that is not rebuilt: initCrashReport opens no connection
 * and reports nothing, and the strategy's channel goes nowhere; crashes go to the thread's usual
 * handler.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    }

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String appChannel) {
            return this;
        }
    }
}
