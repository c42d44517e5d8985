/*
 * Carries the deposit, information fee and total amount owed before an order can be taken, all as
 * strings from the response.
 */
package com.jalrolin.transport.bean.base;

/**
 * 接单需缴纳的保证金、信息费保证金
 */
public class DepositBean {
    private String deposit;
    private String informationFee;
    /**
     * PayDepositActivity shows and charges this total.
     */
    private String amount;

    public String getDeposit() {
        return deposit;
    }

    public String getInformationFee() {
        return informationFee;
    }

    public String getAmount() {
        return amount;
    }
}
