/*
 * Stand-in for PayTask of the Alipay SDK (com.alipay.sdk.app), written from the app's callers.
 * Payment is a billing service that is not rebuilt, so every payment answers unpaid: payV2 returns
 * at once with resultStatus "6001" (the user cancelled), an empty result and a memo.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String getVersion() {
        return "15.0.0-stand-in";
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
