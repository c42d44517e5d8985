/*
 * Carries one success flag, set at construction and publicly writable.
 */
package com.jalrolin.transport.myOrder.bean;

public class AddOrEditPulish {
    public boolean isSuccess;

    public AddOrEditPulish(boolean isSuccess){
        this.isSuccess=isSuccess;
    }
 }
