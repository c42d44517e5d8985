/*
 * Holds one vehicle's position for a member and plate number, with longitude and latitude kept as
 * strings.
 */
package com.jalrolin.transport.bean.base;

/**
 * 车辆定位
 */
public class VehicleLocateListBean {
    private String memberId;
    private String plateNumber;
    private String longitude;
    private String latitude;

    public String getMemberId() {
        return memberId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    @Override
    public String toString() {
        // Concatenates every field, so a missing field prints as the text null instead of failing.
        return "VehicleLocateListBean{memberId='" + memberId + "', plateNumber='" + plateNumber
                + "', longitude='" + longitude + "', latitude='" + latitude + "'}";
    }
}
