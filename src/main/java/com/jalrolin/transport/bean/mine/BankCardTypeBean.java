/*
 * Wraps bank card type rows, each with a type code, display name and icon.
 */
package com.jalrolin.transport.bean.mine;

/**
 * 银行卡类型
 */
public class BankCardTypeBean {

    public static class RowsBean {
        private String bankType;
        private String bankTypeName;
        private String bankTypeIcon;

        public String getBankType() {
            return bankType;
        }

        public String getBankTypeName() {
            return bankTypeName;
        }

        public String getBankTypeIcon() {
            return bankTypeIcon;
        }

        @Override
        public String toString() {
            // Returns only the display name, so a list adapter that renders items with toString
            // shows the bank name. A missing name returns null.
            return bankTypeName;
        }
    }
}
