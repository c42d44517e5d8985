/*
 * Holds one push message's title, push time and content for display.
 */
package com.jalrolin.transport.bean.mine;

/**
 * 推送消息详情
 */
public class PushDetailBean {
    private String title;
    private String pushTime;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getContent() {
        return content;
    }
}
