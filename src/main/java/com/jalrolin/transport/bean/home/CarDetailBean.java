/*
 * Carries the details of one vehicle record as plain strings, with its member, account and
 * certification data, plus a boolean selection flag. Each field is read and written through its
 * own getter and setter with no validation, so values stay exactly as a caller sets them. The
 * exception is getWeight, which replaces an empty weight with "0.0" in the field itself, so a read
 * can change what toString later prints. Implementing Serializable lets instances be written with
 * Java serialization, since every field is a String or a boolean.
 */
package com.jalrolin.transport.bean.home;

import com.jalrolin.utils.StringUtils;

import java.io.Serializable;

public class CarDetailBean implements Serializable {
    /**
     * Kept as text like every other field here; nothing in this class parses or formats it, so any
     * numeric use happens in the caller.
     */
    private String informationFee;

    /**
     * The belongedCompany accessors sit above the field's declaration; Java allows members in any
     * order, so moving them changes nothing.
     */
    public String getBelongedCompany() {
        return belongedCompany;
    }

    public void setBelongedCompany(String belongedCompany) {
        this.belongedCompany = belongedCompany;
    }

    private String belongedCompany;
    private String certName;
    private String contactName;
    /**
     * Load and weight values (maxLoad here, vehicleWeight and weight below) are strings, so
     * comparing them as numbers needs explicit parsing by the caller.
     */
    private String maxLoad;
    private String memberIdV;
    private String memberVehicleId;
    private String originator;
    private String plateNumber;
    private String sts;
    private String telephone;
    private String vehiclephotoThumb;
    private String vehiclelicenceThumb;
    /**
     * The state fields and their Desc counterparts (accountState, certState, certType and the
     * matching Desc fields) are set independently; nothing here keeps a code and its description
     * in step.
     */
    private String accountState;
    private String accountStateDesc;
    private String accountType;
    private String auditStateDesc;
    private String certState;
    private String certStateDesc;
    private String createTime;
    private String loginTime;
    private String memberId;
    private String memberPhotoFile;
    private String memberPhotoThumb;
    private String mobile;
    private String regIpaddr;
    private String registerId;
    private String username;
    private String vehicleState;
    private String certType;
    private String demindNums;
    private String memberIdM;
    private String vehicleWeight;

    /**
     * Unlike every other field, weight gets a default when it is read: see getWeight.
     */
    private String weight;
    private  String certTypeDesc;
    /**
     * Primitive boolean, so it starts false and can never be null. Its accessors are isSelected
     * and setSelected, which by JavaBeans naming expose a property called selected while the field
     * is named isSelected, so an accessor-based mapper and a field-based mapper see different
     * names.
     */
    private boolean isSelected;

    /**
     * Returns the flag as last set through setSelected, or false for a newly constructed instance.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * This is the only way to change the flag; apart from its getter, only toString reads it.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getDemindNums() {
        return demindNums;
    }

    public void setDemindNums(String demindNums) {
        this.demindNums = demindNums;
    }

    public String getMemberIdM() {
        return memberIdM;
    }

    public void setMemberIdM(String memberIdM) {
        this.memberIdM = memberIdM;
    }

    public String getVehicleWeight() {
        return vehicleWeight;
    }

    public void setVehicleWeight(String vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }

    public String getAccountState() {
        return accountState;
    }

    public void setAccountState(String accountState) {
        this.accountState = accountState;
    }

    public String getAccountStateDesc() {
        return accountStateDesc;
    }

    public void setAccountStateDesc(String accountStateDesc) {
        this.accountStateDesc = accountStateDesc;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAuditStateDesc() {
        return auditStateDesc;
    }

    public void setAuditStateDesc(String auditStateDesc) {
        this.auditStateDesc = auditStateDesc;
    }

    public String getCertState() {
        return certState;
    }

    public void setCertState(String certState) {
        this.certState = certState;
    }

    public String getCertStateDesc() {
        return certStateDesc;
    }

    public void setCertStateDesc(String certStateDesc) {
        this.certStateDesc = certStateDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberPhotoFile() {
        return memberPhotoFile;
    }

    public void setMemberPhotoFile(String memberPhotoFile) {
        this.memberPhotoFile = memberPhotoFile;
    }

    public String getMemberPhotoThumb() {
        return memberPhotoThumb;
    }

    public void setMemberPhotoThumb(String memberPhotoThumb) {
        this.memberPhotoThumb = memberPhotoThumb;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRegIpaddr() {
        return regIpaddr;
    }

    public void setRegIpaddr(String regIpaddr) {
        this.regIpaddr = regIpaddr;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(String vehicleState) {
        this.vehicleState = vehicleState;
    }

    public String getVehiclelicenceThumb() {
        return vehiclelicenceThumb;
    }

    public void setVehiclelicenceThumb(String vehiclelicenceThumb) {
        this.vehiclelicenceThumb = vehiclelicenceThumb;
    }

    public String getCertName() {
        return certName;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getMaxLoad() {
        return maxLoad;
    }

    public void setMaxLoad(String maxLoad) {
        this.maxLoad = maxLoad;
    }

    public String getMemberIdV() {
        return memberIdV;
    }

    public void setMemberIdV(String memberIdV) {
        this.memberIdV = memberIdV;
    }

    public String getMemberVehicleId() {
        return memberVehicleId;
    }

    public void setMemberVehicleId(String memberVehicleId) {
        this.memberVehicleId = memberVehicleId;
    }

    public String getOriginator() {
        return originator;
    }

    public void setOriginator(String originator) {
        this.originator = originator;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getSts() {
        return sts;
    }

    public void setSts(String sts) {
        this.sts = sts;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getVehiclephotoThumb() {
        return vehiclephotoThumb;
    }

    public void setVehiclephotoThumb(String vehiclephotoThumb) {
        this.vehiclephotoThumb = vehiclephotoThumb;
    }

    public String getCertTypeDesc() {
        return certTypeDesc;
    }

    public void setCertTypeDesc(String certTypeDesc) {
        this.certTypeDesc = certTypeDesc;
    }

    public String getInformationFee() {
        return informationFee;
    }

    public void setInformationFee(String informationFee) {
        this.informationFee = informationFee;
    }

    /**
     * Defaults the weight on read: when StringUtils.isEmpty reports the current value as empty,
     * the field is overwritten with "0.0" before it is returned. For example, after setWeight("")
     * the first getWeight() stores and returns "0.0", and the field keeps "0.0" afterwards; after
     * setWeight("12.5") the value is returned untouched.
     */
    public String getWeight() {
        if (StringUtils.isEmpty(weight)){
            // Storing the default, rather than only returning it, makes the substitution last
            // until setWeight is called again.
            weight = "0.0";
        }
        return weight;
    }

    /**
     * No default is applied here; an empty string stays in the field until the next getWeight call
     * replaces it.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Builds a one-line dump of every field in a fixed order that differs from declaration order,
     * with string values in single quotes and isSelected printed bare. Fields are read directly,
     * so an empty weight prints as '' until getWeight has substituted "0.0", and a null field
     * prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "CarDetailBean{" +
                "certName='" + certName + '\'' +
                ", contactName='" + contactName + '\'' +
                ", maxLoad='" + maxLoad + '\'' +
                ", memberIdV='" + memberIdV + '\'' +
                ", memberVehicleId='" + memberVehicleId + '\'' +
                ", originator='" + originator + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                ", sts='" + sts + '\'' +
                ", telephone='" + telephone + '\'' +
                ", vehiclephotoThumb='" + vehiclephotoThumb + '\'' +
                ", belongedCompany='" + belongedCompany + '\'' +
                ", vehiclelicenceThumb='" + vehiclelicenceThumb + '\'' +
                ", accountState='" + accountState + '\'' +
                ", accountStateDesc='" + accountStateDesc + '\'' +
                ", accountType='" + accountType + '\'' +
                ", auditStateDesc='" + auditStateDesc + '\'' +
                ", certState='" + certState + '\'' +
                ", certStateDesc='" + certStateDesc + '\'' +
                ", createTime='" + createTime + '\'' +
                ", loginTime='" + loginTime + '\'' +
                ", memberId='" + memberId + '\'' +
                ", memberPhotoFile='" + memberPhotoFile + '\'' +
                ", memberPhotoThumb='" + memberPhotoThumb + '\'' +
                ", mobile='" + mobile + '\'' +
                ", regIpaddr='" + regIpaddr + '\'' +
                ", registerId='" + registerId + '\'' +
                ", username='" + username + '\'' +
                ", vehicleState='" + vehicleState + '\'' +
                ", certType='" + certType + '\'' +
                ", demindNums='" + demindNums + '\'' +
                ", memberIdM='" + memberIdM + '\'' +
                ", vehicleWeight='" + vehicleWeight + '\'' +
                ", informationFee='" + informationFee + '\'' +
                ", weight='" + weight + '\'' +
                ", certTypeDesc='" + certTypeDesc + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
