/*
 * Stand-in for RxTool of the RxTool library (com.vondear.rxtool), written from the app's callers:
 * init keeps the application context that the other RxTool classes use.
 */
package com.vondear.rxtool;

import android.content.Context;

public class RxTool {

    private static Context context;

    public static void init(Context context) {
        RxTool.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("RxTool.init(Context) has not been called");
        }
        return context;
    }
}
