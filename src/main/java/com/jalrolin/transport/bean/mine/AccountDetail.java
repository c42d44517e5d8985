/*
 * Holds one account entry's detail: related order ID and number, contact, plate number, bank card
 * number and pay mode, all strings.
 */
package com.jalrolin.transport.bean.mine;

/**
 * 账户明细详情
 */
public class AccountDetail {
    private String demindId;
    private String demindNum;
    private String contactName;
    private String plateNumber;
    private String bankNo;
    /**
     * Raw pay-mode code; nothing here maps it to a label.
     */
    private String payMode;

    public String getDemindId() {
        return demindId;
    }

    public String getDemindNum() {
        return demindNum;
    }

    public String getContactName() {
        return contactName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getBankNo() {
        return bankNo;
    }

    public String getPayMode() {
        return payMode;
    }
}
