/*
 * Stand-in for LogUtils of the LogUtils library (com.apkfuns.logutils), written from the app's
 * callers: writes each message to android.util.Log. The tag is the calling class's simple name
 * when the configured tag format holds "%c" (the app sets "%c{-5}"), else the format text itself.
 */
package com.apkfuns.logutils;

import android.util.Log;

public class LogUtils {

    private static final LogConfig config = new LogConfig();

    public static LogConfig getLogConfig() {
        return config;
    }

    public static void d(String msg) {
        log(Log.DEBUG, msg);
    }

    public static void i(String msg) {
        log(Log.INFO, msg);
    }

    public static void w(String msg) {
        log(Log.WARN, msg);
    }

    public static void e(String msg) {
        log(Log.ERROR, msg);
    }

    private static void log(int priority, String msg) {
        if (!config.allowLog) {
            return;
        }
        Log.println(priority, tag(), String.valueOf(msg));
    }

    private static String tag() {
        String format = config.formatTag;
        if (!format.contains("%c")) {
            return format;
        }
        // [0] tag, [1] log, [2] d/i/w/e, [3] the caller
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String className = stack.length > 3 ? stack[3].getClassName() : LogUtils.class.getName();
        return className.substring(className.lastIndexOf('.') + 1);
    }

    public static class LogConfig {
        private boolean allowLog = true;
        private String formatTag = "%c";

        public LogConfig configAllowLog(boolean allowLog) {
            this.allowLog = allowLog;
            return this;
        }

        /** Borders are a layout of the log text; plain lines are written either way. */
        public LogConfig configShowBorders(boolean showBorders) {
            return this;
        }

        public LogConfig configFormatTag(String formatTag) {
            this.formatTag = formatTag;
            return this;
        }
    }
}
