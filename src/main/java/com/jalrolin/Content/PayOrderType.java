package com.jalrolin.Content;

/**
 * 付款类型
 */
public interface PayOrderType
{
    /**
     * 回执
     */
    String DESPITE = "A";
    /**
     * 运费
     */
    String FREIGHT = "B";
    /**
     * 信息费
     */
    String MSG_MONEY = "C";
}
