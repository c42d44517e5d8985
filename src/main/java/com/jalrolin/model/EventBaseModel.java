package com.jalrolin.model;

/**
 * A general EventBus event: a result flag, a message and one more text.
 */
public class EventBaseModel {
    private boolean ok;
    private String msg;
    private String data;

    public EventBaseModel(boolean ok, String msg, String data) {
        this.ok = ok;
        this.msg = msg;
        this.data = data;
    }

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
