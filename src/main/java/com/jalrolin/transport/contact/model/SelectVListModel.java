/*
 * Holds a list of DataBean records, each a flat set of String properties with plain getters and
 * setters, in a subclass of RxBaseM that adds one data list. No method computes or checks
 * anything. Each setter stores the reference it is given and each getter returns it, so null stays
 * null and the list passed to setData is the same one getData hands back. Any meaning given to the
 * values, such as parsing sizes or dates or matching a state to its description, has to happen in
 * the code that reads them.
 */
package com.jalrolin.transport.contact.model;

import com.jalrolin.transport.utils.rxhttp.RxBaseM;

import java.util.List;

/**
 * Adds a single data field on top of what RxBaseM provides. data is null until setData is called,
 * so readers must check it before iterating.
 */
public class SelectVListModel extends RxBaseM {

    private List<DataBean> data;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items through the
     * result changes this object's contents too.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Accepts null or an empty list without complaint. No defensive copy is made, so later changes
     * to the caller's list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so instances need no outer SelectVListModel. Every property is a String,
     * including those named like sizes, weights or dates, so any conversion to numbers or times is
     * left to the reader and must cope with null or non-numeric text.
     */
    public static class DataBean {
        private String accountType;
        private String applyDate;
        private String auditDate;
        private String auditRemark;
        /**
         * auditState and auditStateDesc are independent fields. Nothing here ties one to the
         * other, so setting one leaves the other as it was.
         */
        private String auditState;
        private String auditStateDesc;
        private String belongedCompany;
        private String carPlateColor;
        private String carType;
        /**
         * certNo, certType and certTypeDesc are stored separately, and no check keeps the type and
         * its description in step.
         */
        private String certNo;
        private String certType;
        private String certTypeDesc;
        private String contactName;
        private String dealUser;
        /**
         * driverLicenseNo and drivingLicenseNo, a few lines below, are two distinct fields with
         * near-identical names. Each has its own getter and setter, and writing one never touches
         * the other.
         */
        private String driverLicenseNo;
        /**
         * This File and Thumb pair, and the two vehicle pairs further down, are set one by one.
         * One member of a pair may be filled while the other stays null.
         */
        private String driverlicenseFile;
        private String driverlicenseThumb;
        /**
         * driversLicenseDescription and driversLicenseState pair the same way as the id card and
         * vehicle licence fields; each of the six is set on its own.
         */
        private String driversLicenseDescription;
        private String driversLicenseState;
        private String drivingLicenseNo;
        private String idCard;
        private String idCardDescription;
        private String idCardState;
        /**
         * maxLoad and the vehicle dimension fields are text. A value such as "12.5" must be parsed
         * by the reader, and an empty string or null reaches the reader unchanged.
         */
        private String maxLoad;
        private String memberId;
        private String plateNumber;
        private String telephone;
        private String vehicleAxis;
        private String vehicleHeight;
        private String vehicleLength;
        private String vehicleLicenseDescription;
        private String vehicleLicenseState;
        private String vehicleSize;
        private String vehicleWeight;
        private String vehicleWidth;
        /**
         * vehiclelicenceFile spells licence with a c and a lowercase l, unlike
         * vehicleLicenseDescription. The accessors copy each field's spelling exactly, giving
         * getVehiclelicenceFile.
         */
        private String vehiclelicenceFile;
        private String vehiclelicenceThumb;
        private String vehiclephotoFile;
        private String vehiclephotoThumb;



        public String getAccountType() {
            return accountType;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public String getAuditDate() {
            return auditDate;
        }

        public void setAuditDate(String auditDate) {
            this.auditDate = auditDate;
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



        public String getBelongedCompany() {
            return belongedCompany;
        }

        public void setBelongedCompany(String belongedCompany) {
            this.belongedCompany = belongedCompany;
        }

        public String getCarPlateColor() {
            return carPlateColor;
        }

        public void setCarPlateColor(String carPlateColor) {
            this.carPlateColor = carPlateColor;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getCertNo() {
            return certNo;
        }

        public void setCertNo(String certNo) {
            this.certNo = certNo;
        }

        public String getCertType() {
            return certType;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public String getCertTypeDesc() {
            return certTypeDesc;
        }

        public void setCertTypeDesc(String certTypeDesc) {
            this.certTypeDesc = certTypeDesc;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getDealUser() {
            return dealUser;
        }

        public void setDealUser(String dealUser) {
            this.dealUser = dealUser;
        }

        public String getDriverLicenseNo() {
            return driverLicenseNo;
        }

        public void setDriverLicenseNo(String driverLicenseNo) {
            this.driverLicenseNo = driverLicenseNo;
        }

        /**
         * The accessor keeps the lowercase l of driverlicenseFile, so the method is
         * getDriverlicenseFile, not getDriverLicenseFile, and callers must use that exact name.
         */
        public String getDriverlicenseFile() {
            return driverlicenseFile;
        }

        public void setDriverlicenseFile(String driverlicenseFile) {
            this.driverlicenseFile = driverlicenseFile;
        }

        public String getDriverlicenseThumb() {
            return driverlicenseThumb;
        }

        public void setDriverlicenseThumb(String driverlicenseThumb) {
            this.driverlicenseThumb = driverlicenseThumb;
        }

        public String getDriversLicenseDescription() {
            return driversLicenseDescription;
        }

        public void setDriversLicenseDescription(String driversLicenseDescription) {
            this.driversLicenseDescription = driversLicenseDescription;
        }

        public String getDriversLicenseState() {
            return driversLicenseState;
        }

        public void setDriversLicenseState(String driversLicenseState) {
            this.driversLicenseState = driversLicenseState;
        }

        /**
         * Returns drivingLicenseNo, not driverLicenseNo. The two getters differ by a few letters,
         * so pick the one that matches the field meant.
         */
        public String getDrivingLicenseNo() {
            return drivingLicenseNo;
        }

        public void setDrivingLicenseNo(String drivingLicenseNo) {
            this.drivingLicenseNo = drivingLicenseNo;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getIdCardDescription() {
            return idCardDescription;
        }

        public void setIdCardDescription(String idCardDescription) {
            this.idCardDescription = idCardDescription;
        }

        public String getIdCardState() {
            return idCardState;
        }

        public void setIdCardState(String idCardState) {
            this.idCardState = idCardState;
        }

        public String getMaxLoad() {
            return maxLoad;
        }

        public void setMaxLoad(String maxLoad) {
            this.maxLoad = maxLoad;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getVehicleAxis() {
            return vehicleAxis;
        }

        public void setVehicleAxis(String vehicleAxis) {
            this.vehicleAxis = vehicleAxis;
        }

        public String getVehicleHeight() {
            return vehicleHeight;
        }

        public void setVehicleHeight(String vehicleHeight) {
            this.vehicleHeight = vehicleHeight;
        }

        public String getVehicleLength() {
            return vehicleLength;
        }

        public void setVehicleLength(String vehicleLength) {
            this.vehicleLength = vehicleLength;
        }

        public String getVehicleLicenseDescription() {
            return vehicleLicenseDescription;
        }

        public void setVehicleLicenseDescription(String vehicleLicenseDescription) {
            this.vehicleLicenseDescription = vehicleLicenseDescription;
        }

        public String getVehicleLicenseState() {
            return vehicleLicenseState;
        }

        public void setVehicleLicenseState(String vehicleLicenseState) {
            this.vehicleLicenseState = vehicleLicenseState;
        }

        /**
         * vehicleSize is held apart from vehicleLength, vehicleWidth and vehicleHeight. No code
         * here derives one from the others or checks that they agree.
         */
        public String getVehicleSize() {
            return vehicleSize;
        }

        public void setVehicleSize(String vehicleSize) {
            this.vehicleSize = vehicleSize;
        }

        public String getVehicleWeight() {
            return vehicleWeight;
        }

        public void setVehicleWeight(String vehicleWeight) {
            this.vehicleWeight = vehicleWeight;
        }

        public String getVehicleWidth() {
            return vehicleWidth;
        }

        public void setVehicleWidth(String vehicleWidth) {
            this.vehicleWidth = vehicleWidth;
        }

        public String getVehiclelicenceFile() {
            return vehiclelicenceFile;
        }

        public void setVehiclelicenceFile(String vehiclelicenceFile) {
            this.vehiclelicenceFile = vehiclelicenceFile;
        }

        public String getVehiclelicenceThumb() {
            return vehiclelicenceThumb;
        }

        public void setVehiclelicenceThumb(String vehiclelicenceThumb) {
            this.vehiclelicenceThumb = vehiclelicenceThumb;
        }

        public String getVehiclephotoFile() {
            return vehiclephotoFile;
        }

        public void setVehiclephotoFile(String vehiclephotoFile) {
            this.vehiclephotoFile = vehiclephotoFile;
        }

        /**
         * Last accessor pair. Like every other one in DataBean, it does no trimming, validation or
         * null replacement.
         */
        public String getVehiclephotoThumb() {
            return vehiclephotoThumb;
        }

        public void setVehiclephotoThumb(String vehiclephotoThumb) {
            this.vehiclephotoThumb = vehiclephotoThumb;
        }
    }
}
