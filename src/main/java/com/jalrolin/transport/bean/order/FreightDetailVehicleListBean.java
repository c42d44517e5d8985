/*
 * Holds one page of vehicle rows: four int paging counters and a list of the nested RowsBean, each
 * a flat record of String fields such as plate number, vehicle number, contact name, freight,
 * weight and information fee. Its shape matches BillListBean, but this class does not implement
 * Serializable. Its RowsBean is a different type from BillListBean.RowsBean despite sharing the
 * simple name, so code that uses both must qualify the name. There is no logic beyond accessors
 * and toString, and values are stored and returned unchanged.
 */
package com.jalrolin.transport.bean.order;

import java.util.List;

public class FreightDetailVehicleListBean {

    /**
     * Paging counters default to 0 and are never checked against each other or against the size of
     * rows.
     */
    private int page;
    private int pageCount;
    private int pageSize;
    private int total;
    /**
     * Stays null until setRows is called, and getRows hands back that same list object, so edits
     * made through it change this bean.
     */
    private List<RowsBean> rows;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        // Appends each row through RowsBean.toString, and prints null when no list has been set.
        return "FreightDetailVehicleListBean{" +
                "page=" + page +
                ", pageCount=" + pageCount +
                ", pageSize=" + pageSize +
                ", total=" + total +
                ", rows=" + rows +
                '}';
    }

    /**
     * One vehicle row. getWeight returns the stored text with no default, unlike
     * BillListBean.RowsBean.
     */
    public static class RowsBean {

        private String auditStateDesc;
        private String contactName;
        private String demindId;
        private String demindVehicleId;
        private String memberId;
        private String plateNumber;
        /**
         * Freight, fee and weight are text, so parse them before doing any arithmetic.
         */
        private String sumFreight;
        private String vehicleNumber;
        private String vehiclephotoThumb;
        private String weight;
        private String informationFee;

        public String getInformationFee() {
            return informationFee;
        }

        public void setInformationFee(String informationFee) {
            this.informationFee = informationFee;
        }

        public String getAuditStateDesc() {
            return auditStateDesc;
        }

        public void setAuditStateDesc(String auditStateDesc) {
            this.auditStateDesc = auditStateDesc;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getDemindId() {
            return demindId;
        }

        public void setDemindId(String demindId) {
            this.demindId = demindId;
        }

        public String getDemindVehicleId() {
            return demindVehicleId;
        }

        public void setDemindVehicleId(String demindVehicleId) {
            this.demindVehicleId = demindVehicleId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public String getSumFreight() {
            return sumFreight;
        }

        public void setSumFreight(String sumFreight) {
            this.sumFreight = sumFreight;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        public String getVehiclephotoThumb() {
            return vehiclephotoThumb;
        }

        public void setVehiclephotoThumb(String vehiclephotoThumb) {
            this.vehiclephotoThumb = vehiclephotoThumb;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        @Override
        public String toString() {
            // Covers every field except informationFee, which is left out of the string form.
            return "RowsBean{" +
                    "auditStateDesc='" + auditStateDesc + '\'' +
                    ", contactName='" + contactName + '\'' +
                    ", demindId='" + demindId + '\'' +
                    ", demindVehicleId='" + demindVehicleId + '\'' +
                    ", memberId='" + memberId + '\'' +
                    ", plateNumber='" + plateNumber + '\'' +
                    ", sumFreight='" + sumFreight + '\'' +
                    ", vehicleNumber='" + vehicleNumber + '\'' +
                    ", vehiclephotoThumb='" + vehiclephotoThumb + '\'' +
                    ", weight='" + weight + '\'' +
                    '}';
        }
    }
}
