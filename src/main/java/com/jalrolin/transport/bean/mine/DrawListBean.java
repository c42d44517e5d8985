/*
 * Holds withdrawal records. Each row has an amount, a creation time, a state code and the server's
 * description of that state.
 */
package com.jalrolin.transport.bean.mine;

import java.util.List;

/**
 * 提现记录
 */
public class DrawListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String amount;
        private String createTime;
        /**
         * Raw state code; the readable text arrives separately in dealStateDesc, and nothing here
         * maps one to the other.
         */
        private String dealState; // DrawState
        private String dealStateDesc;

        public String getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDealState() {
            return dealState;
        }

        public String getDealStateDesc() {
            return dealStateDesc;
        }
    }
}
