/*
 * Holds one summary record under data, a DataBean of nine text fields. They cover audit size and
 * state, origin and customer province and city names, and arrearage, invoiced and invoicing
 * values. getData() returns null until setData has run, and after that returns the stored instance
 * itself.
 */
package com.jalrolin.transport.myOrder.bean;

import com.jalrolin.transport.utils.rxhttp.RxBaseM;

public class GetReceiptAuditnumModel extends RxBaseM {

    /**
     * Shared by reference with callers of getData(), so changes made through the returned bean
     * show up here.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * auditSize is text, so a count held as "3" must be parsed before any arithmetic, and null
         * means it was never set.
         */
        private String auditSize;
        private String auditStateDesc;
        /**
         * Origin and customer place names are stored apart, with no link between them.
         */
        private String originProvinceName;
        private String originCityName;
        private String custProvName;
        private String custCityName;
        /**
         * arrearage, invoiced and invoicing are independent strings. Nothing here sums them or
         * keeps them consistent.
         */
        private String arrearage;
        private String invoiced;
        private String invoicing;

        public String getArrearage() {
            return arrearage;
        }

        public void setArrearage(String arrearage) {
            this.arrearage = arrearage;
        }

        public String getAuditSize() {
            return auditSize;
        }

        public void setAuditSize(String auditSize) {
            this.auditSize = auditSize;
        }

        public String getAuditStateDesc() {
            return auditStateDesc;
        }

        public void setAuditStateDesc(String auditStateDesc) {
            this.auditStateDesc = auditStateDesc;
        }

        public String getCustCityName() {
            return custCityName;
        }

        public void setCustCityName(String custCityName) {
            this.custCityName = custCityName;
        }

        public String getCustProvName() {
            return custProvName;
        }

        public void setCustProvName(String custProvName) {
            this.custProvName = custProvName;
        }

        public String getInvoiced() {
            return invoiced;
        }

        public void setInvoiced(String invoiced) {
            this.invoiced = invoiced;
        }

        public String getInvoicing() {
            return invoicing;
        }

        public void setInvoicing(String invoicing) {
            this.invoicing = invoicing;
        }

        public String getOriginCityName() {
            return originCityName;
        }

        public void setOriginCityName(String originCityName) {
            this.originCityName = originCityName;
        }

        public String getOriginProvinceName() {
            return originProvinceName;
        }

        public void setOriginProvinceName(String originProvinceName) {
            this.originProvinceName = originProvinceName;
        }
    }
}
