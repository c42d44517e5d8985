/*
 * Stand-in for RxSPTool of the RxTool library (com.vondear.rxtool), written from the app's callers:
 * strings kept in the app's SharedPreferences; a missing key reads as "".
 */
package com.vondear.rxtool;

import android.content.Context;

public class RxSPTool {

    private static final String PREFS = "RxSPTool";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }
}
