package com.jalrolin.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toast from any context.
 */
public class NToast {
    public static void shortToast(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
