/*
 * Carries one public flag telling whether adding a card succeeded.
 */
package com.jalrolin.transport.mine.bean;

public class AddCardResult {
    public boolean isSuccess;

    public AddCardResult(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
