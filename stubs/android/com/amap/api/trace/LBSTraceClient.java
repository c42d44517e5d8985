/*
 * Stand-in for LBSTraceClient of the AMap trace SDK (com.amap.api.trace), written from the app's
 * callers. Route correction (snapping to roads) is the map service's, so this one hands back the
 * points it gets, on the main thread: one onTraceProcessing with all of them, then onFinished with
 * the route's length in metres (great-circle) and the seconds spent standing still (speed 0). No
 * points gives onRequestFailed. The coordinate type is not used.
 */
package com.amap.api.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {

    private static final double EARTH_RADIUS = 6371000;
    private static LBSTraceClient instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private LBSTraceClient() {
    }

    public static synchronized LBSTraceClient getInstance(Context context) {
        if (instance == null) {
            instance = new LBSTraceClient();
        }
        return instance;
    }

    public void queryProcessedTrace(final int lineID, List<TraceLocation> locations, int coordinateType,
                                    final TraceListener listener) {
        final List<LatLng> points = new ArrayList<>();
        double distance = 0;
        long waitMillis = 0;
        TraceLocation previous = null;
        if (locations != null) {
            for (TraceLocation location : locations) {
                points.add(new LatLng(location.getLatitude(), location.getLongitude()));
                if (previous != null) {
                    distance += metres(previous, location);
                    if (previous.getSpeed() == 0) {
                        waitMillis += Math.max(0, location.getTime() - previous.getTime());
                    }
                }
                previous = location;
            }
        }
        final int metres = (int) Math.round(distance);
        final int waitSeconds = (int) (waitMillis / 1000);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (points.isEmpty()) {
                    listener.onRequestFailed(lineID, "没有轨迹点");
                    return;
                }
                listener.onTraceProcessing(lineID, 0, points);
                listener.onFinished(lineID, points, metres, waitSeconds);
            }
        });
    }

    private static double metres(TraceLocation a, TraceLocation b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
