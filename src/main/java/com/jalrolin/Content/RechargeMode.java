/*
 * Top-up method code; C is the same letter as PayMode.ALI_PAY.
 */
package com.jalrolin.Content;

/**
 * 充值方式
 */

public interface RechargeMode
{
    String ALI_PAY = "C";
}
