/*
 * Carries a single public success flag set by its constructor.
 */
package com.jalrolin.transport.bean.eventBus;

public class BillListRefresh {
    public BillListRefresh(boolean isSuccess){
        this.isSuccess=isSuccess;
    }
    public boolean isSuccess;
}
