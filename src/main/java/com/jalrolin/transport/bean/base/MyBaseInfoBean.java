/*
 * Holds a member's base profile: account and certification states with their descriptions, contact
 * and login details, creation time and a pay coefficient, all as strings. Only getPayCoefficient
 * adds logic, substituting a default when the value is empty; the rest are plain accessors, and
 * toString prints every field.
 */
package com.jalrolin.transport.bean.base;

import com.jalrolin.utils.StringUtils;

public class MyBaseInfoBean {
    /**
     * Each state code has a matching Desc field with its text; the two are set independently and
     * nothing here keeps them in step.
     */
    private String accountState;
    private String accountStateDesc;
    private String accountType;
    private String certNo;
    private String certState;
    private String certStateDesc;
    private String contactName;
    /**
     * Kept as text; no date parsing happens in this class.
     */
    private String createTime;
    private String memberId;
    private String mobile;
    private String password;
    private String regIpaddr;
    private String salt;
    private String sts;
    private String telephone;
    private String username;

    private String payCoefficient; // 赔偿系数

    /**
     * A value that StringUtils.isEmpty judges empty is replaced with "0.0" and written back to the
     * field, so the getter returns "0.0" and later toString calls print "0.0" too.
     */
    public String getPayCoefficient() {
        if (StringUtils.isEmpty(payCoefficient)) {
            payCoefficient = "0.0";
        }
        return payCoefficient;
    }

    /**
     * Stores the value as given; an empty value is only replaced when the getter next runs.
     */
    public void setPayCoefficient(String payCoefficient) {
        this.payCoefficient = payCoefficient;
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

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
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

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRegIpaddr() {
        return regIpaddr;
    }

    public void setRegIpaddr(String regIpaddr) {
        this.regIpaddr = regIpaddr;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Lists all seventeen fields, reading payCoefficient directly rather than through its getter,
     * so an unset coefficient shows as stored.
     */
    @Override
    public String toString() {
        return "MyBaseInfoBean{" +
                "accountState='" + accountState + '\'' +
                ", accountStateDesc='" + accountStateDesc + '\'' +
                ", accountType='" + accountType + '\'' +
                ", certNo='" + certNo + '\'' +
                ", certState='" + certState + '\'' +
                ", certStateDesc='" + certStateDesc + '\'' +
                ", contactName='" + contactName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", memberId='" + memberId + '\'' +
                ", mobile='" + mobile + '\'' +
                ", password='" + password + '\'' +
                ", regIpaddr='" + regIpaddr + '\'' +
                ", salt='" + salt + '\'' +
                ", sts='" + sts + '\'' +
                ", telephone='" + telephone + '\'' +
                ", username='" + username + '\'' +
                ", payCoefficient='" + payCoefficient + '\'' +
                '}';
    }
}
