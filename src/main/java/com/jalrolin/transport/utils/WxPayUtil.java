/*
 * Keeps one lazily created instance and turns a server-built WeChat order into a PayReq, sent
 * through the application's shared IWXAPI.
 */
package com.jalrolin.transport.utils;

import com.jalrolin.Content.CommContent;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.transport.base.MyApplication;
import com.jalrolin.transport.bean.base.WxOrderInfoBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 微信支付：用服务器生成的订单调起微信，结果由 wxapi.WXPayEntryActivity 通过 EventBus 发出 BaseResp
 */
public class WxPayUtil {
    private static WxPayUtil instance;

    private WxPayUtil() {
    }

    public static WxPayUtil getInstance() {
        if (instance == null) {
            synchronized (WxPayUtil.class) {
                // The null check is repeated inside the lock so that two threads racing on the
                // first call do not each create an instance.
                if (instance == null) {
                    instance = new WxPayUtil();
                }
            }
        }
        return instance;
    }

    public void payV2(WxOrderInfoBean orderInfo) {
        IWXAPI wxapi = MyApplication.getWxapi();
        // Without WeChat installed it only shows a hint and returns; no request is sent and no
        // result will follow.
        if (!wxapi.isWXAppInstalled()) {
            SmartToast.show(CommContent.noWeChatHint);
            return;
        }
        PayReq req = new PayReq();
        req.appId = orderInfo.getAppid();
        req.partnerId = orderInfo.getPartnerid();
        req.prepayId = orderInfo.getPrepayid();
        req.packageValue = orderInfo.getPackageValue();
        req.nonceStr = orderInfo.getNoncestr();
        req.timeStamp = orderInfo.getTimestamp();
        req.sign = orderInfo.getSign();
        wxapi.sendReq(req);
    }
}
