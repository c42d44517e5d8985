package com.jalrolin.transport.utils.AliPay;

/**
 * 支付宝支付成功后 result 字符串（JSON）解析成的对象；支付是否真正成功以服务端异步通知为准，这里不读其中的字段
 */
public class AfterPayOrderResult {
}
