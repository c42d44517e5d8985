/*
 * Holds a page of account entries. Each RowsBean carries one bill and decides whether its amount
 * adds to the balance or is deducted from it. It makes that choice by comparing its bill type
 * against four AccountType constants.
 */
package com.jalrolin.transport.bean.mine;

import com.jalrolin.Content.AccountType;

import java.io.Serializable;
import java.util.List;

/**
 * 账户明细列表
 */
public class AccountListBean {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private String billId;
        private String billName;
        /**
         * Raw type code, compared only in isAdd.
         */
        private String billType; // AccountType
        private String serialNumber;
        private String createTime;
        private String amount;
        private String demindNum;
        private String demindCarrierId;

        public String getBillId() {
            return billId;
        }

        public String getBillName() {
            return billName;
        }

        public String getBillType() {
            return billType;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAmount() {
            return amount;
        }

        public String getDemindNum() {
            return demindNum;
        }

        public String getDemindCarrierId() {
            return demindCarrierId;
        }

        /**
         * 收入（运费收入、保证金退回、余额充值、信息费收入）为加，其余为减
         */
        public boolean isAdd() {
            // Calls equals on the constant, so a null billType gives false without throwing. For
            // example a BALANCE_RECHARGE row returns true, and a type outside the four listed
            // returns false and counts as a deduction.
            return AccountType.FREIGHT_RECEIVE.equals(billType) || AccountType.DEPOSIT_BACK.equals(billType)
                    || AccountType.BALANCE_RECHARGE.equals(billType) || AccountType.INFORMATION_FEES_RECEIVE.equals(billType);
        }
    }
}
