/*
 * Combines the unread push count with a page of push messages. The message list sits one level
 * down inside PushData, matching the nesting of the response.
 */
package com.jalrolin.transport.bean.mine;

import java.util.List;

/**
 * 推送消息列表及未读数
 */
public class PushListBean {
    private UnreadCount unReadPushCount;
    private PushData pushData;

    public UnreadCount getUnReadPushCount() {
        return unReadPushCount;
    }

    public PushData getPushData() {
        return pushData;
    }

    public static class PushData {
        /**
         * Null when the response omits it, like every field here.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }
    }

    public static class RowsBean {
        private String memberPushId;
        private String title;
        private String content;
        private String createTime;
        /**
         * A primitive, so a missing value is read as false and the message counts as read.
         */
        private boolean unread;

        public String getMemberPushId() {
            return memberPushId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isUnread() {
            return unread;
        }
    }
}
