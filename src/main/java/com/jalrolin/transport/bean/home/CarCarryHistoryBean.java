/*
 * Holds one carry-history entry as two display strings, time and weight. Both start with preset
 * text rather than null, so the getters and toString return that text until the setters replace
 * it.
 */
package com.jalrolin.transport.bean.home;

public class CarCarryHistoryBean {
    private String carryTime = "2018.09.06  09.30";
    private String carryWeight = "50吨";

    public String getCarryTime() {
        return carryTime;
    }

    public void setCarryTime(String carryTime) {
        this.carryTime = carryTime;
    }

    public String getCarryWeight() {
        return carryWeight;
    }

    public void setCarryWeight(String carryWeight) {
        this.carryWeight = carryWeight;
    }

    @Override
    public String toString() {
        return "CarCarryHistoryBean{" +
                "carryTime='" + carryTime + '\'' +
                ", carryWeight='" + carryWeight + '\'' +
                '}';
    }
}
