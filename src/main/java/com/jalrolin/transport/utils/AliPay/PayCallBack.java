/*
 * Receives AliPayUtil's three payment outcomes: success, error, or no payment run.
 */
package com.jalrolin.transport.utils.AliPay;

/**
 * 支付回调接口
 */
public interface PayCallBack {
    void success(AfterPayOrderResult afterPayOrderResult);

    void error();

    void faild();
}
