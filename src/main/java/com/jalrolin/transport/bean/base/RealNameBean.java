/*
 * Holds one record of string properties: account, certificate, contact numbers, paired file and
 * thumb values, and an audit result. It has a plain getter and setter per field and a toString
 * that prints them all. No method checks, converts or links values: each setter stores exactly the
 * reference it is given, null and empty included, and each getter hands it back unchanged. Because
 * the class implements Serializable, the whole record can pass through Java serialization.
 */
package com.jalrolin.transport.bean.base;

import java.io.Serializable;

/**
 * There is no explicit constructor, so only the implicit no-argument one exists and every instance
 * starts with all 33 fields null. equals and hashCode are not overridden, so two beans holding the
 * same values are still unequal under equals unless they are the same object.
 */
public class RealNameBean implements Serializable {

    /**
     * All 33 fields are String, even ones that read as dates, a load or a state code; nothing here
     * parses or validates them, so format rules belong to whoever sets or reads them.
     */
    private String accountType;
    private String applyDate;
    private String auditDate;
    private String auditRemark;
    /**
     * auditState and auditStateDesc on the next line are stored independently: setting one leaves
     * the other as it was, so callers that show both keep them matched themselves.
     */
    private String auditState;
    private String auditStateDesc;
    private String belongedCompany;
    /**
     * Each ...File field has a matching ...Thumb field (cert, idcardpositive, idcardreverse,
     * transport, vehiclelicence, vehiclephoto, six pairs in all). The two halves of a pair are set
     * and read separately, so one can be null while the other is filled.
     */
    private String certFile;
    private String certName;
    private String certNo;
    private String certThumb;
    /**
     * As with the audit pair, certType and certTypeDesc are two separate values with no link kept
     * between them.
     */
    private String certType;
    private String certTypeDesc;
    private String contactName;
    /**
     * mobile, telephone, fixedTelephone and emergencyTel are four separate fields; none is derived
     * from or falls back to another.
     */
    private String emergencyTel;
    private String fixedTelephone;
    private String idcardpositiveFile;
    private String idcardpositiveThumb;
    private String idcardreverseFile;
    private String idcardreverseThumb;
    private String keyword;
    /**
     * maxLoad is text, so a value such as "12.5" stays a string here; any arithmetic needs a parse
     * by the caller, which fails on empty or non-numeric input.
     */
    private String maxLoad;
    private String memberId;
    private String mobile;
    private String plateNumber;
    private String telephone;
    private String transportFile;
    private String transportThumb;
    private String username;
    private String vehiclelicenceFile;
    private String vehiclelicenceThumb;
    private String vehiclephotoFile;
    private String vehiclephotoThumb;

    /**
     * Getters return the stored reference. String is immutable, so callers cannot change this
     * object through the returned value, only through a setter.
     */
    public String getAccountType() {
        return accountType;
    }

    /**
     * Setters overwrite with no null or empty check, so setAccountType(null) clears the value and
     * the next getAccountType() returns null.
     */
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

    public String getCertFile() {
        return certFile;
    }

    public void setCertFile(String certFile) {
        this.certFile = certFile;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCertThumb() {
        return certThumb;
    }

    public void setCertThumb(String certThumb) {
        this.certThumb = certThumb;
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

    public String getEmergencyTel() {
        return emergencyTel;
    }

    public void setEmergencyTel(String emergencyTel) {
        this.emergencyTel = emergencyTel;
    }

    public String getFixedTelephone() {
        return fixedTelephone;
    }

    public void setFixedTelephone(String fixedTelephone) {
        this.fixedTelephone = fixedTelephone;
    }

    public String getIdcardpositiveFile() {
        return idcardpositiveFile;
    }

    public void setIdcardpositiveFile(String idcardpositiveFile) {
        this.idcardpositiveFile = idcardpositiveFile;
    }

    public String getIdcardpositiveThumb() {
        return idcardpositiveThumb;
    }

    public void setIdcardpositiveThumb(String idcardpositiveThumb) {
        this.idcardpositiveThumb = idcardpositiveThumb;
    }

    public String getIdcardreverseFile() {
        return idcardreverseFile;
    }

    public void setIdcardreverseFile(String idcardreverseFile) {
        this.idcardreverseFile = idcardreverseFile;
    }

    public String getIdcardreverseThumb() {
        return idcardreverseThumb;
    }

    public void setIdcardreverseThumb(String idcardreverseThumb) {
        this.idcardreverseThumb = idcardreverseThumb;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Returns the raw text exactly as last set, for example "" after setMaxLoad(""), never a
     * number or a default.
     */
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

    public String getTransportFile() {
        return transportFile;
    }

    public void setTransportFile(String transportFile) {
        this.transportFile = transportFile;
    }

    public String getTransportThumb() {
        return transportThumb;
    }

    public void setTransportThumb(String transportThumb) {
        this.transportThumb = transportThumb;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public String getVehiclephotoThumb() {
        return vehiclephotoThumb;
    }

    public void setVehiclephotoThumb(String vehiclephotoThumb) {
        this.vehiclephotoThumb = vehiclephotoThumb;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order as name='value'. A null field prints as
        // the text null inside the quotes, for example accountType='null', so an unset field and
        // one set to the string "null" look the same.
        return "RealNameBean{" +
                "accountType='" + accountType + '\'' +
                ", applyDate='" + applyDate + '\'' +
                ", auditDate='" + auditDate + '\'' +
                ", auditRemark='" + auditRemark + '\'' +
                ", auditState='" + auditState + '\'' +
                ", auditStateDesc='" + auditStateDesc + '\'' +
                ", belongedCompany='" + belongedCompany + '\'' +
                ", certFile='" + certFile + '\'' +
                ", certName='" + certName + '\'' +
                ", certNo='" + certNo + '\'' +
                ", certThumb='" + certThumb + '\'' +
                ", certType='" + certType + '\'' +
                ", certTypeDesc='" + certTypeDesc + '\'' +
                ", contactName='" + contactName + '\'' +
                ", emergencyTel='" + emergencyTel + '\'' +
                ", fixedTelephone='" + fixedTelephone + '\'' +
                ", idcardpositiveFile='" + idcardpositiveFile + '\'' +
                ", idcardpositiveThumb='" + idcardpositiveThumb + '\'' +
                ", idcardreverseFile='" + idcardreverseFile + '\'' +
                ", idcardreverseThumb='" + idcardreverseThumb + '\'' +
                ", keyword='" + keyword + '\'' +
                ", maxLoad='" + maxLoad + '\'' +
                ", memberId='" + memberId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                ", telephone='" + telephone + '\'' +
                ", transportFile='" + transportFile + '\'' +
                ", transportThumb='" + transportThumb + '\'' +
                ", username='" + username + '\'' +
                ", vehiclelicenceFile='" + vehiclelicenceFile + '\'' +
                ", vehiclelicenceThumb='" + vehiclelicenceThumb + '\'' +
                ", vehiclephotoFile='" + vehiclephotoFile + '\'' +
                ", vehiclephotoThumb='" + vehiclephotoThumb + '\'' +
                '}';
    }
}
