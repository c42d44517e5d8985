/*
 * Stand-in for MapView of the AMap 3D map SDK (com.amap.api.maps), written from the app's callers:
 * a plain FrameLayout that holds an AMap and draws no map. After onCreate, its first layout tells
 * the AMap that the map has loaded. The other lifecycle calls have nothing to do.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private AMap map;
    private boolean created = false;
    private boolean loadPosted = false;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (created && !loadPosted) {
            loadPosted = true;
            // Told after this layout pass, so the listener may change the views.
            post(new Runnable() {
                @Override
                public void run() {
                    getMap().onLoaded();
                }
            });
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
