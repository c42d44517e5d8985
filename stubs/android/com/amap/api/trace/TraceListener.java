/*
 * Stand-in for TraceListener of the AMap trace SDK (com.amap.api.trace), written from the app's
 * callers: the answers to LBSTraceClient.queryProcessedTrace.
 */
package com.amap.api.trace;

import com.amap.api.maps.model.LatLng;

import java.util.List;

public interface TraceListener {
    void onRequestFailed(int lineID, String errorInfo);

    void onTraceProcessing(int lineID, int index, List<LatLng> segments);

    void onFinished(int lineID, List<LatLng> linePoints, int distance, int waitTime);
}
