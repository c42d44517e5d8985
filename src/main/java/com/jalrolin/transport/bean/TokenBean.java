/*
 * Read-only holder of a token string. Nothing in this class assigns it.
 */
package com.jalrolin.transport.bean;

public class TokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
