/*
 * Wraps one public boolean success flag passed to its constructor.
 */
package com.jalrolin.transport.bean.eventBus;

public class OrderChangeResult {

    public OrderChangeResult(boolean isSuccess){
        this.isSuccess=isSuccess;
    }

    public boolean isSuccess;
}
