/*
 * Wraps one address string given at construction, and accepts null unchecked.
 */
package com.jalrolin.transport.myOrder.bean;

public class PulishAddress {
    public String address;

    public PulishAddress(String address){
        this.address=address;
    }
 }
