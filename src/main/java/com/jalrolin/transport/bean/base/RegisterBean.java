/*
 * Holds the member ID and mobile number returned by a registration request.
 */
package com.jalrolin.transport.bean.base;

/**
 * 注册结果
 */
public class RegisterBean {
    private String memberId;
    private String mobile;

    public String getMemberId() {
        return memberId;
    }

    public String getMobile() {
        return mobile;
    }
}
