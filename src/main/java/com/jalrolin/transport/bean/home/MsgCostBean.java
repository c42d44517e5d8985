/*
 * Holds one information-fee record's order ID. It is Serializable and is set only through the
 * constructor.
 */
package com.jalrolin.transport.bean.home;

import java.io.Serializable;

/**
 * 信息费缴纳记录
 */
public class MsgCostBean implements Serializable {
    private String orderId;

    public MsgCostBean(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
