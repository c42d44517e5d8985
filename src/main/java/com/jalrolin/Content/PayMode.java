/*
 * Letter codes for payment methods, with a lookup to a Chinese method name and a check for the UNI
 * channel.
 */
package com.jalrolin.Content;

public class PayMode
{
    /**
     * 余额支付
     */
    public static final String BALANCE = "B";
    /**
     * UNI 平台
     */
    public static final String UNI = "A";
    /**
     * 支付宝支付
     */
    public static final String ALI_PAY = "C";
    /**
     * 微信支付
     */
    public static final String WXPAY = "D";

    /**
     * Returns an empty string for an unknown code, so B gives 余额 and Z gives an empty string; a
     * null code throws NullPointerException.
     */
    public static String getPayMode(String payMode)
    {
        String name = "";
        if (payMode.equals(UNI))
        {
            name = "银联";
        }
        else if (payMode.equals(ALI_PAY))
        {
            name = "支付宝";
        }
        else if (payMode.equals(WXPAY))
        {
            name = "微信";
        }
        else if (payMode.equals(BALANCE))
        {
            name = "余额";
        }
        return name;
    }

    /**
     * 使用uni 接口
     */
    public static boolean isUni(String payMode)
    {
        // Plain equality on the code, so only an exact A counts and a lower-case a does not.
        if (payMode.equals(UNI))
        {
            return true;
        }

        return false;
    }

}
