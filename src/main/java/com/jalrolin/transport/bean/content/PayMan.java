/*
 * Payer codes A and B, with matching Chinese labels kept as separate constants.
 */
package com.jalrolin.transport.bean.content;

public class PayMan {
    public static final String PULISH="A";//发货方支付
    public static final String RECEIVER="B";//收货方支付

    public static final String PULISH_MAN="发货方";
    public static final String RECEIVE_MAN="收货方";
}
