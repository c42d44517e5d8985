/*
 * Holds a member's basic profile: certificate number, contact name, mobile and fixed telephone.
 */
package com.jalrolin.transport.bean.mine;

/**
 * 基本信息
 */
public class BaseInfoBean {
    private String certNo;
    private String contactName;
    private String telephone;
    private String fixedTelephone;

    public String getCertNo() {
        return certNo;
    }

    public String getContactName() {
        return contactName;
    }

    /**
     * The only setter, so contact name is the one field that can change after parsing.
     */
    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getFixedTelephone() {
        return fixedTelephone;
    }
}
