/*
 * Copies the resultStatus and result entries from the map given to the constructor. A missing key
 * leaves its field null, and a null map throws.
 */
package com.jalrolin.transport.utils.AliPay;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回的结果：resultStatus 为支付状态（9000 成功），result 为支付结果字符串
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
