/*
 * Holds one public address string set by its only constructor, unchecked.
 */
package com.jalrolin.transport.myOrder.bean;

public class ReceiveAddress {
    public String address;

    public ReceiveAddress(String address){
        this.address=address;
    }
 }
