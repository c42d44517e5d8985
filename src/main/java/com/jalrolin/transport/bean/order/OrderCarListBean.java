/*
 * Holds a single flat record rather than a list. Its fields are the ids (demindCarrierId,
 * demindId, demindVehicleId, memberId), a plate number, cust and origin province and city names,
 * informationFee, payState, state, sts, and create and update times, all as Strings. Each field
 * has a getter and setter that store and return the value unchanged, with no validation or
 * defaults.
 */
package com.jalrolin.transport.bean.order;

/**
 * Does not override toString, so logging an instance prints Object's class name and hash instead
 * of the fields. Unlike BillListBean, it does not implement Serializable.
 */
public class OrderCarListBean {

    private String createTime;
    private String custCityName;
    private String custProvName;
    private String demindCarrierId;
    private String demindId;
    private String demindVehicleId;
    private String informationFee;
    private String memberId;
    private String originCityName;
    private String originProvinceName;
    /**
     * payState, state and sts are three independent fields. Setting one never changes another, so
     * callers must keep them consistent themselves.
     */
    private String payState;
    private String plateNumber;
    private String state;
    private String sts;
    /**
     * The times are held as text, and this class does no date parsing, so any ordering or
     * comparison of createTime and updateTime is left to callers.
     */
    private String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCustCityName() {
        return custCityName;
    }

    public void setCustCityName(String custCityName) {
        this.custCityName = custCityName;
    }

    public String getCustProvName() {
        return custProvName;
    }

    public void setCustProvName(String custProvName) {
        this.custProvName = custProvName;
    }

    public String getDemindCarrierId() {
        return demindCarrierId;
    }

    public void setDemindCarrierId(String demindCarrierId) {
        this.demindCarrierId = demindCarrierId;
    }

    public String getDemindId() {
        return demindId;
    }

    public void setDemindId(String demindId) {
        this.demindId = demindId;
    }

    public String getDemindVehicleId() {
        return demindVehicleId;
    }

    public void setDemindVehicleId(String demindVehicleId) {
        this.demindVehicleId = demindVehicleId;
    }

    public String getInformationFee() {
        return informationFee;
    }

    public void setInformationFee(String informationFee) {
        this.informationFee = informationFee;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getOriginCityName() {
        return originCityName;
    }

    public void setOriginCityName(String originCityName) {
        this.originCityName = originCityName;
    }

    public String getOriginProvinceName() {
        return originProvinceName;
    }

    public void setOriginProvinceName(String originProvinceName) {
        this.originProvinceName = originProvinceName;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSts() {
        return sts;
    }

    public void setSts(String sts) {
        this.sts = sts;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
