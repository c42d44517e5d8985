package com.jalrolin.Content;

/**
 * 账户的类别
 */

public interface AccountType
{
    /**
     * 运费收入
     */
    String FREIGHT_RECEIVE = "B";
    /**
     * 运费支出
     */
    String FREIGHT_PAY = "A";
    /**
     * 保证金支出
     */
    String DEPOSIT_PAY = "C";
    /**
     * 保证金退回
     */
    String DEPOSIT_BACK = "D";
    /**
     * 账户余额充值
     */
    String BALANCE_RECHARGE = "R";
    /**
     * 账户余额提现
     */
    String BALANCE_DRAW = "E";
    /**
     * 信息费收入
     */
    String INFORMATION_FEES_RECEIVE = "F";

    /**
     * 信息费支出
     */
    String INFORMATION_FEES_PAY = "I";

}
