/*
 * Holds the parameters for starting a WeChat payment, as generated by the server.
 * PayDepositActivity hands the whole object to WxPayUtil.
 */
package com.jalrolin.transport.bean.base;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器生成的微信支付订单（调起微信支付所需参数）
 */
public class WxOrderInfoBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is package, which is a Java keyword, so Gson maps that key to this field
     * through the annotation.
     */
    @SerializedName("package")
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
