package com.jalrolin.transport.utils.rxhttp;

/**
 * RxHttp 返回的公共部分，code 为 "1" 表示成功；data 由各子类自行声明
 */
public class RxBaseM {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isOk() {
        return "1".equals(code);
    }
}
