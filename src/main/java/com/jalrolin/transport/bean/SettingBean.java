/*
 * Holds the customer-service phone number. No member of this class assigns it.
 */
package com.jalrolin.transport.bean;

/**
 * 系统设置（客服电话）
 */
public class SettingBean {
    private String serviceTel;

    public String getServiceTel() {
        return serviceTel;
    }
}
