/*
 * Declares one callback, success, that hands the caller a String fileId.
 */
package com.jalrolin.transport.bean.myInterface;

public interface UploadCallback {
    public void success(String fileId);
}
