/*
 * Each constructor fills one field: the id constructor leaves isSuccess false, and the flag
 * constructor leaves demindId null.
 */
package com.jalrolin.transport.bean.eventBus;

public class OrderDetailChange {
    public String demindId;
    public boolean isSuccess;

    public OrderDetailChange(String demindId) {
        this.demindId = demindId;
    }

    public OrderDetailChange(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
