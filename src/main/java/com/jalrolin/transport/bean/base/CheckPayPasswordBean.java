/*
 * Reports whether a pay password is set, from one state flag. Null or any value other than
 * Whether.YES means not set.
 */
package com.jalrolin.transport.bean.base;

import com.jalrolin.Content.Whether;

/**
 * 支付密码设置状态
 */
public class CheckPayPasswordBean {
    private String payPasswordState; // Y 已设置  N 未设置

    public boolean hasPassword() {
        return Whether.YES.equals(payPasswordState);
    }
}
