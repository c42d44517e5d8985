/*
 * Stand-in for Polyline of the AMap 3D map SDK (com.amap.api.maps.model), written from the app's
 * callers: a line on the map, made by AMap.addPolyline.
 */
package com.amap.api.maps.model;

import java.util.List;

public final class Polyline {

    private final PolylineOptions options;

    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public PolylineOptions getOptions() {
        return options;
    }
}
