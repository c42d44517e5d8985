/*
 * Holds the unread push count; it is 0 when the response omits it, since the field is a primitive
 * int.
 */
package com.jalrolin.transport.bean.mine;

/**
 * 未读消息数
 */
public class UnreadCount {
    private int unReadPush;

    public int getUnReadPush() {
        return unReadPush;
    }
}
