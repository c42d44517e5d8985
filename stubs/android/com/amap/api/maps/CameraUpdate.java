/*
 * Stand-in for CameraUpdate of the AMap 3D map SDK (com.amap.api.maps), written from the app's
 * callers: a change of the camera, made by CameraUpdateFactory and applied by AMap.moveCamera or
 * animateCamera to the current position and the map view's size in pixels.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Change {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    private final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }

    CameraPosition apply(CameraPosition current, int width, int height) {
        return change.apply(current, width, height);
    }
}
