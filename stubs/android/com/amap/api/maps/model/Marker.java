/*
 * Stand-in for Marker of the AMap 3D map SDK (com.amap.api.maps.model), written from the app's
 * callers: a marker on the map, made by AMap.addMarker. Each is its own object (equal only to
 * itself), as callers key maps by it.
 */
package com.amap.api.maps.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public MarkerOptions getOptions() {
        return options;
    }
}
