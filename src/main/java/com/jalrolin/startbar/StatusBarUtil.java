package com.jalrolin.startbar;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Dark status bar text on a light status bar.
 */
public class StatusBarUtil {

    /** @return true when the system supports dark status bar text (API 23+) and it was set */
    public static boolean setStatusBarLightMode(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return true;
        }
        return false;
    }
}
