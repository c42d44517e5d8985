/*
 * Stand-in for RxImageTool of the RxTool library (com.vondear.rxtool), written from the app's
 * callers: converts pixels to dp with the display density of the context given to RxTool.init.
 */
package com.vondear.rxtool;

public class RxImageTool {

    public static int px2dp(float pxValue) {
        float scale = RxTool.getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
