/*
 * Serializable holder for wallet figures: balance, deposit and refunded deposit, each kept as a
 * string with no parsing or arithmetic here.
 */
package com.jalrolin.transport.bean;

import java.io.Serializable;

public class WalletBean implements Serializable {

    private String balance;
    private String deposit;
    private String refundDeposit;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getRefundDeposit() {
        return refundDeposit;
    }

    public void setRefundDeposit(String refundDeposit) {
        this.refundDeposit = refundDeposit;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }
}
