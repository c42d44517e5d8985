/*
 * Holds the list of bound bank cards. Each Serializable row carries the card ID, two card-number
 * fields, the holder name and the bank's name, icon and colour.
 */
package com.jalrolin.transport.bean.mine;

import java.io.Serializable;
import java.util.List;

/**
 * 已绑定的银行卡列表
 */
public class BankCarListBean {
    /**
     * Stays null when the response has no rows key, so callers check before iterating.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private String cardId;
        private String bankNo;
        private String bankNoHind;
        private String custName;
        private String bankTypeName;
        private String bankTypeIcon;
        /**
         * Colour value kept as a string; no parsing happens here.
         */
        private String bankTypeColour;

        public String getCardId() {
            return cardId;
        }

        public String getBankNo() {
            return bankNo;
        }

        public String getBankNoHind() {
            return bankNoHind;
        }

        public String getCustName() {
            return custName;
        }

        public String getBankTypeName() {
            return bankTypeName;
        }

        public String getBankTypeIcon() {
            return bankTypeIcon;
        }

        public String getBankTypeColour() {
            return bankTypeColour;
        }
    }
}
