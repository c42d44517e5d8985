/*
 * Stores a login name and password through setters. The certification state has only a getter, so
 * nothing in this class sets it.
 */
package com.jalrolin.transport.bean;

/**
 * 本地保存的登录账号
 */
public class UserBean {
    private String name;
    private String password;
    private String certState;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCertState() {
        return certState;
    }
}
