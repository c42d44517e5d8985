/*
 * Holds one string, areaJson, behind a plain getter and setter.
 */
package com.jalrolin.transport.bean.pulishOrder;

public class AreaJsonBean {

    private String areaJson;

    public String getAreaJson() {
        return areaJson;
    }

    public void setAreaJson(String areaJson) {
        this.areaJson = areaJson;
    }
}
