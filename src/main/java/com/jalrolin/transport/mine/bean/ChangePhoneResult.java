/*
 * Holds a success flag and a phone number, both public and set by the constructor.
 */
package com.jalrolin.transport.mine.bean;

public class ChangePhoneResult {
    public boolean isSuccess;
    public String phone;

    public ChangePhoneResult(boolean isSuccess, String phone) {
        this.isSuccess = isSuccess;
        this.phone = phone;
    }
}
