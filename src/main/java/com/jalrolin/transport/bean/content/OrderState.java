package com.jalrolin.transport.bean.content;

public interface OrderState {
    String COMPLETE="F", //完成
            IN_TRANSPORT="T",//运输中
            WAIT_PAY="A";//待接单
    /**
     * The integer codes do not follow the letter order: complete is 1, in transport 0, WAIT_PAY 2.
     */
    int INT_COMPLETE=1,//运单完成
            INT_IN_TRANSPORT=0,//运单运输中
            INT_WAIT_PAY=2;//待接单
}
