/*
 * Serializable wrapper around a list of vehicle locations, with a toString that relies on the
 * list's own.
 */
package com.jalrolin.transport.bean.base;

import java.io.Serializable;
import java.util.List;

public class CarLocationBean implements Serializable{

    /**
     * Null until the setter is called; the setter stores the reference it is given.
     */
    private List<VehicleLocateListBean> vehicleLocateList;

    public List<VehicleLocateListBean> getVehicleLocateList() {
        return vehicleLocateList;
    }

    public void setVehicleLocateList(List<VehicleLocateListBean> vehicleLocateList) {
        this.vehicleLocateList = vehicleLocateList;
    }

    @Override
    public String toString() {
        return "CarLocationBean{" +
                "vehicleLocateList=" + vehicleLocateList +
                '}';
    }
}
