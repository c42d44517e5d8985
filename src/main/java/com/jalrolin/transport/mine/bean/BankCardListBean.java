/*
 * Models the RxHttp bank card list response: RxBaseM provides isOk and getMsg, and data wraps the
 * rows. BankCardActivity builds one of these rows by a JSON copy of a BankCarListBean row, so
 * these field names decide which values survive that copy.
 */
package com.jalrolin.transport.mine.bean;

import com.jalrolin.transport.utils.rxhttp.RxBaseM;

import java.util.List;

/**
 * 银行卡列表（RxHttp）
 */
public class BankCardListBean extends RxBaseM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private String cardId;
            private String bankNo;
            private String idCard;
            private String custName;

            public String getCardId() {
                return cardId;
            }

            public String getBankNo() {
                return bankNo;
            }

            public String getIdCard() {
                return idCard;
            }

            public String getCustName() {
                return custName;
            }
        }
    }
}
