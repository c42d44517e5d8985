/*
 * Carries a list of driver and vehicle records under data, next to the members inherited from
 * RxBaseM. Each DataBean is a flat set of text fields covering vehicle load and dimensions, audit
 * results, licence and ID card details, and paired file and thumb entries. A caller takes the list
 * from getData(), which may be null or empty, and reads each record through its getters. Nothing
 * here sorts, filters or validates entries, so their order and any duplicates are exactly as they
 * were set.
 */
package com.jalrolin.transport.myOrder.bean;

import com.jalrolin.transport.utils.rxhttp.RxBaseM;

import java.util.List;

public class DriverInfoBen extends RxBaseM {

    /**
     * Kept by reference: getData() returns the same List that setData stored, so adding to or
     * clearing the returned list from outside changes this object too.
     */
    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the list wholesale without copying it and without checking for null, empty or
     * duplicate entries.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each of the 38 fields is a String with one plain getter and setter. No field is computed
     * from another and no setter checks its input, so null means never set and an empty string
     * stays empty.
     */
    public static class DataBean {
        private String belongedCompany;
        /**
         * maxLoad, vehicleSize and the length, width and height fields hold text, not numbers. A
         * value such as "12.5" has to be parsed, for example with Double.parseDouble, before any
         * comparison or arithmetic, and null or non-numeric text must be handled at that point.
         */
        private String maxLoad;
        private String vehicleSize;
        private String vehicleLength;
        private String vehicleWidth;
        private String vehicleHeight;
        /**
         * auditState, auditStateDesc and auditRemark are stored independently. Changing the state
         * leaves the description and remark as they were, so when all three are shown together
         * each one has to be set.
         */
        private String auditState;
        private String auditStateDesc;
        private String auditRemark;
        private String dealUser;
        /**
         * auditDate, like applyDate, is plain text with no parsing or format check, so it keeps
         * whatever form the setter received.
         */
        private String auditDate;
        /**
         * vehicleWeight and vehicleAxis are text as well and need parsing before use as numbers.
         */
        private String vehicleWeight;
        private String vehicleAxis;
        /**
         * drivingLicenseNo and driverLicenseNo are two separate fields, and setting one never
         * fills in the other.
         */
        private String drivingLicenseNo;
        private String carType;
        private String driverLicenseNo;
        private String carPlateColor;
        private String plateNumber;
        private String contactName;
        private String mobile;
        private String telephone;
        /**
         * certType and certTypeDesc form an unlinked pair. The description is not looked up from
         * the type, so both must be set for them to agree.
         */
        private String certType;
        private String certTypeDesc;
        private String applyDate;
        private String idCard;
        /**
         * The vehicle licence entries come as four independent fields: state, description, file
         * and thumb. Replacing the file does not clear or update the thumb.
         */
        private String vehicleLicenseState;
        private String vehicleLicenseDescription;
        private String vehiclelicenceFile;
        private String vehiclelicenceThumb;
        /**
         * The driver licence group repeats the same four-field pattern, with the same lack of
         * linkage between file and thumb.
         */
        private String driversLicenseState;
        private String driversLicenseDescription;
        private String driverlicenseFile;
        private String driverlicenseThumb;
        /**
         * The ID card group has only a state and a description, with no file or thumb field.
         */
        private String idCardState;
        private String idCardDescription;
        /**
         * vehiclephotoFile and vehiclephotoThumb are set separately, so one can be present while
         * the other is null.
         */
        private String vehiclephotoFile;
        private String vehiclephotoThumb;
        /**
         * memberId is stored as given, with no format or null check.
         */
        private String memberId;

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

        /**
         * Returns the stored state text unchanged. The field is never defaulted, so comparing it
         * to a code needs equals and a null guard.
         */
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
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

        /**
         * Returns the stored reference, so an unset file yields null rather than an empty string.
         */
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

        public String getVehiclephotoThumb() {
            return vehiclephotoThumb;
        }

        public void setVehiclephotoThumb(String vehiclephotoThumb) {
            this.vehiclephotoThumb = vehiclephotoThumb;
        }
    }
}
