/*
 * Holds the details of one freight record (audit state and remarks, carrier and vehicle names,
 * receipt data, totals and weight) as eighteen independent strings. Values go in and out unchanged
 * through paired getters and setters, with no parsing, defaults or checks, so every field is null
 * until set.
 */
package com.jalrolin.transport.bean.home;

/**
 * It does not override toString, so printing an instance gives Object's class name and hash code
 * rather than field values. It also does not implement Serializable, unlike CarDetailBean and
 * CarListBean.
 */
public class FreightDetailBean {

    /**
     * arrivalTime, auditTime and createTime keep whatever time format was supplied; nothing parses
     * or orders them.
     */
    private String arrivalTime;
    private String auditRemark;
    /**
     * auditState and auditStateDesc are set separately, and nothing ties a state code to its
     * description.
     */
    private String auditState;
    private String auditStateDesc;
    private String auditTime;
    private String carrierName;
    private String certName;
    private String createTime;
    private String demindCarrierId;
    private String demindId;
    private String demindNum;
    private String demindVehicleId;
    private String plateNumber;
    private String receiptId;
    private String receiptPhoto;
    /**
     * sumFreight and weight are text, and the total is not computed from any other field here, so
     * a caller must parse them for arithmetic.
     */
    private String sumFreight;
    private String vehicleName;
    private String weight;

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getAuditRemark() {
        return auditRemark;
    }

    public void setAuditRemark(String auditRemark) {
        this.auditRemark = auditRemark;
    }

    public String getAuditState() {
        return auditState;
    }

    public void setAuditState(String auditState) {
        this.auditState = auditState;
    }

    public String getAuditStateDesc() {
        return auditStateDesc;
    }

    public void setAuditStateDesc(String auditStateDesc) {
        this.auditStateDesc = auditStateDesc;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getDemindNum() {
        return demindNum;
    }

    public void setDemindNum(String demindNum) {
        this.demindNum = demindNum;
    }

    public String getDemindVehicleId() {
        return demindVehicleId;
    }

    public void setDemindVehicleId(String demindVehicleId) {
        this.demindVehicleId = demindVehicleId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public String getReceiptPhoto() {
        return receiptPhoto;
    }

    public void setReceiptPhoto(String receiptPhoto) {
        this.receiptPhoto = receiptPhoto;
    }

    public String getSumFreight() {
        return sumFreight;
    }

    public void setSumFreight(String sumFreight) {
        this.sumFreight = sumFreight;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    /**
     * Returns the stored weight unchanged, null or empty included; there is no "0.0" fallback as
     * in CarDetailBean.getWeight.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
