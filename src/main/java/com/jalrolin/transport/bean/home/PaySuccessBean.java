/*
 * Holds the carrier-order ID that the server returns once a payment succeeds.
 */
package com.jalrolin.transport.bean.home;

/**
 * 支付成功返回的承运单
 */
public class PaySuccessBean {
    private String demindCarrierId;

    public String getDemindCarrierId() {
        return demindCarrierId;
    }
}
