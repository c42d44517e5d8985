/*
 * Stand-in for LitePal (org.litepal), the SQLite object-mapping library, written from the app's
 * callers: the app only calls initialize and stores nothing through LitePal, so it does nothing.
 */
package org.litepal;

import android.content.Context;

public class LitePal {

    public static void initialize(Context context) {
    }
}
