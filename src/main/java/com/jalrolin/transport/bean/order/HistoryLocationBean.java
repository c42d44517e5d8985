/*
 * Holds one track point: coordinates, speed, bearing and time, all strings that callers must parse
 * before doing arithmetic.
 */
package com.jalrolin.transport.bean.order;

/**
 * 历史轨迹点
 */
public class HistoryLocationBean {
    private String latitude;
    private String longitude;
    private String speed;
    private String bearing;
    private String locationTime;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSpeed() {
        return speed;
    }

    public String getBearing() {
        return bearing;
    }

    public String getLocationTime() {
        return locationTime;
    }
}
