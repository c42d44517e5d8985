package com.jalrolin.utils;

import android.graphics.Color;

/**
 * Shared constants.
 */
public class Constant {
    /** SwipeRefreshLayout spinner colours (ARGB). */
    public static final int[] freshColor = {Color.parseColor("#1E88E5"), Color.parseColor("#43A047"), Color.parseColor("#FB8C00")};
}
