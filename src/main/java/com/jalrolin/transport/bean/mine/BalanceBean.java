/*
 * Holds the wallet's balance, withdrawable amount and frozen amount as strings straight from the
 * response.
 */
package com.jalrolin.transport.bean.mine;

/**
 * 我的钱包：余额、可提现金额、冻结金额
 */
public class BalanceBean {
    private String balance;
    private String drawAmounts;
    private String lockAmounts;

    public String getBalance() {
        return balance;
    }

    public String getDrawAmounts() {
        return drawAmounts;
    }

    public String getLockAmounts() {
        return lockAmounts;
    }
}
