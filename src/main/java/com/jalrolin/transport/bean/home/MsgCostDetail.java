/*
 * Holds the detail of one information-fee payment: amount, order code, pay time, contact and plate
 * number, all strings.
 */
package com.jalrolin.transport.bean.home;

/**
 * 信息费缴纳详情
 */
public class MsgCostDetail {
    /**
     * Kept as the server's text; nothing here parses it into a number.
     */
    private String amount;
    private String orderCode;
    private String payTime;
    private String contactName;
    private String plateNumber;

    public String getAmount() {
        return amount;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getContactName() {
        return contactName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }
}
