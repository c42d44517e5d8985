/*
 * Stand-in for TraceOverlay of the AMap trace SDK (com.amap.api.trace), written from the app's
 * callers: a corrected route on an AMap. add() draws each batch of points as a line on the map;
 * zoopToSpan moves the camera to fit all points added so far. It also keeps the route's status,
 * length and waiting time that the caller sets.
 */
package com.amap.api.trace;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class TraceOverlay {

    private final AMap map;
    private final List<LatLng> points = new ArrayList<>();
    private int traceStatus;
    private int distance;
    private int waitTime;

    public TraceOverlay(AMap map) {
        this.map = map;
    }

    public void add(List<LatLng> segments) {
        if (segments == null || segments.isEmpty()) {
            return;
        }
        points.addAll(segments);
        map.addPolyline(new PolylineOptions().addAll(segments));
    }

    public void zoopToSpan() {
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 20));
    }

    public int getTraceStatus() {
        return traceStatus;
    }

    public void setTraceStatus(int traceStatus) {
        this.traceStatus = traceStatus;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }
}
