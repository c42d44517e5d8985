/*
 * Holds the file id returned for an uploaded image; it is only read here.
 */
package com.jalrolin.transport.bean;

/**
 * 图片上传结果
 */
public class UpLoadImageBean {
    private String fileId;

    public String getFileId() {
        return fileId;
    }
}
