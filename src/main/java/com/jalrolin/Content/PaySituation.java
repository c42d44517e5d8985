/*
 * Letter codes that tell a first payment apart from a second one.
 */
package com.jalrolin.Content;

public interface PaySituation
{
    /**
     * 首次支付
     */
    String FIRST = "F";
    /**
     * 二次支付
     */
    String SECOND = "S";
}
