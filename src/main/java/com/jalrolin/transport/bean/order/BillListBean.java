/*
 * Holds one page of list results: four int paging counters and a list of RowsBean records. Each
 * record is a flat set of String fields covering audit state, ids, plate number, weight, freight
 * amounts, receipt photos and files, and payee card details. Apart from plain accessors, the only
 * logic is RowsBean.getWeight, which substitutes "0.0" for an empty weight and stores it. Both
 * classes implement Serializable, and the nested one must, because Java serialization of the outer
 * bean walks into the rows list and throws NotSerializableException on any element that is not
 * serializable. Numbers and times are kept as text, so arithmetic and date handling fall to
 * callers.
 */
package com.jalrolin.transport.bean.order;

import com.jalrolin.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 运费单列表的Bean
 */
public class BillListBean implements Serializable {

    /**
     * Paging counters default to 0 when never set. The bean never checks them against each other
     * or against rows.size(), so callers must not assume pageCount or total matches the rows
     * actually held.
     */
    private int page;
    private int pageCount;
    private int pageSize;
    private int total;
    /**
     * Stays null until setRows is called, and toString then prints it as null rather than as an
     * empty list.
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

    /**
     * Returns the stored list object itself, so adding or removing rows through it changes this
     * bean's rows too.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        // Renders each row through RowsBean.toString, so the output grows with the page size.
        return "BillListBean{" +
                "page=" + page +
                ", pageCount=" + pageCount +
                ", pageSize=" + pageSize +
                ", total=" + total +
                ", rows=" + rows +
                '}';
    }

    /**
     * One record of the list. Every field is a String with no validation, and every getter except
     * getWeight returns exactly what its setter stored, null included.
     */
    public static class RowsBean implements Serializable {
        public String getLytAuditRemark() {
            return lytAuditRemark;
        }

        public void setLytAuditRemark(String lytAuditRemark) {
            this.lytAuditRemark = lytAuditRemark;
        }

        public String getLytAuditState() {
            return lytAuditState;
        }

        public void setLytAuditState(String lytAuditState) {
            this.lytAuditState = lytAuditState;
        }

        /**
         * There are two sets of audit fields: these plain ones and the lyt-prefixed pair below.
         * They are stored independently, and nothing in this class keeps their values in step.
         */
        private String auditRemark;
        private String auditState;
        private String auditStateDesc;
        private String auditTime;
        private String auditUser;
        private String createTime;
        private String demindCarrierId;
        private String demindId;
        private String demindVehicleId;
        private String memberId;
        private String plateNumber;
        private String receiptId;
        private String receiptPhoto;
        private String sts;
        /**
         * Read only through getWeight, which may overwrite this field. primaryWeight gets no such
         * default and is returned as stored.
         */
        private String weight;
        /**
         * Freight amounts are text, and nothing here guarantees they hold numbers, so summing or
         * comparing them needs parsing and its failure handling at the call site.
         */
        private String sumFreight;
        /**
         * The primary-prefixed time, weight, receipt photo and receipt file sit alongside their
         * unprefixed counterparts. Each has its own accessors, and setting one never changes its
         * counterpart.
         */
        private String primaryTime;
        private String primaryWeight;
        private String primaryReceiptPhoto;
        private String receiptFile;
        private String primaryReceiptFile;
        private String vehiclephotoThumb;
        private String memberPhotoThumb;
        private String arrivalTime;
        private String lytAuditRemark;
        private String lytAuditState;

        /**
         * These payee and card fields, together with the lyt-prefixed audit pair, are left out of
         * toString, so the string form of a row never shows them even when they are set.
         */
        private String bankCardNo; //银行卡号
        private String custName; //收款人
        private String idCard;
        private String cardId;
        private String carrierFreight;

        public String getBankCardNo() {
            return bankCardNo;
        }

        public void setBankCardNo(String bankCardNo) {
            this.bankCardNo = bankCardNo;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getSumFreight() {
            return sumFreight;
        }

        public void setSumFreight(String sumFreight) {
            this.sumFreight = sumFreight;
        }

        public String getMemberPhotoThumb() {
            return memberPhotoThumb;
        }

        public void setMemberPhotoThumb(String memberPhotoThumb) {
            this.memberPhotoThumb = memberPhotoThumb;
        }

        public String getVehiclephotoThumb() {
            return vehiclephotoThumb;
        }

        public void setVehiclephotoThumb(String vehiclephotoThumb) {
            this.vehiclephotoThumb = vehiclephotoThumb;
        }

        public String getPrimaryTime() {
            return primaryTime;
        }

        public void setPrimaryTime(String primaryTime) {
            this.primaryTime = primaryTime;
        }

        public String getPrimaryWeight() {
            return primaryWeight;
        }

        public void setPrimaryWeight(String primaryWeight) {
            this.primaryWeight = primaryWeight;
        }

        public String getPrimaryReceiptPhoto() {
            return primaryReceiptPhoto;
        }

        public void setPrimaryReceiptPhoto(String primaryReceiptPhoto) {
            this.primaryReceiptPhoto = primaryReceiptPhoto;
        }

        public String getPrimaryReceiptFile() {
            return primaryReceiptFile;
        }

        public void setPrimaryReceiptFile(String primaryReceiptFile) {
            this.primaryReceiptFile = primaryReceiptFile;
        }

        public String getReceiptFile() {
            return receiptFile;
        }

        public void setReceiptFile(String receiptFile) {
            this.receiptFile = receiptFile;
        }

        public String getCarrierFreight() {
            return carrierFreight;
        }

        public void setCarrierFreight(String carrierFreight) {
            this.carrierFreight = carrierFreight;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        public String getAuditRemark() {
            return auditRemark;
        }

        public void setAuditRemark(String auditRemark) {
            this.auditRemark = auditRemark;
        }

        public String getAuditState() {
            return auditState;
        }

        public void setAuditState(String auditState) {
            this.auditState = auditState;
        }

        public String getAuditStateDesc() {
            return auditStateDesc;
        }

        public void setAuditStateDesc(String auditStateDesc) {
            this.auditStateDesc = auditStateDesc;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public String getAuditUser() {
            return auditUser;
        }

        public void setAuditUser(String auditUser) {
            this.auditUser = auditUser;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDemindCarrierId() {
            return demindCarrierId;
        }

        public void setDemindCarrierId(String demindCarrierId) {
            this.demindCarrierId = demindCarrierId;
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

        public String getReceiptId() {
            return receiptId;
        }

        public void setReceiptId(String receiptId) {
            this.receiptId = receiptId;
        }

        public String getReceiptPhoto() {
            return receiptPhoto;
        }

        public void setReceiptPhoto(String receiptPhoto) {
            this.receiptPhoto = receiptPhoto;
        }

        public String getSts() {
            return sts;
        }

        public void setSts(String sts) {
            this.sts = sts;
        }

        /**
         * Has a side effect. When StringUtils.isEmpty reports the stored weight as empty, the
         * field itself is replaced with "0.0" before returning, so later reads, toString and
         * serialization all see "0.0". Example: setWeight is given an empty value, getWeight()
         * returns "0.0", and toString afterwards shows weight='0.0'. Before that first getWeight
         * call, toString still shows the value as it was set.
         */
        public String getWeight() {
            //为空时默认 0.0
            if (StringUtils.isEmpty(weight)) {
                // The default is written back into the field rather than returned as a temporary
                // value, which is why it stays after the call.
                weight = "0.0";
            }
            return weight;
        }

        /**
         * Replaces any default stored earlier. An empty value set here turns into "0.0" again only
         * on the next getWeight call.
         */
        public void setWeight(String weight) {
            this.weight = weight;
        }

        @Override
        public String toString() {
            // Reads fields directly, so weight appears as stored rather than as getWeight would
            // return it. Fields appear in a different order from their declarations, and only the
            // ones listed here are included.
            return "RowsBean{" +
                    "arrivalTime='" + arrivalTime + '\'' +
                    ", auditRemark='" + auditRemark + '\'' +
                    ", auditState='" + auditState + '\'' +
                    ", auditStateDesc='" + auditStateDesc + '\'' +
                    ", auditTime='" + auditTime + '\'' +
                    ", auditUser='" + auditUser + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", demindCarrierId='" + demindCarrierId + '\'' +
                    ", demindId='" + demindId + '\'' +
                    ", demindVehicleId='" + demindVehicleId + '\'' +
                    ", memberId='" + memberId + '\'' +
                    ", plateNumber='" + plateNumber + '\'' +
                    ", receiptId='" + receiptId + '\'' +
                    ", receiptPhoto='" + receiptPhoto + '\'' +
                    ", sts='" + sts + '\'' +
                    ", weight='" + weight + '\'' +
                    ", carrierFreight='" + carrierFreight + '\'' +
                    ", sumFreight='" + sumFreight + '\'' +
                    ", primaryTime='" + primaryTime + '\'' +
                    ", primaryWeight='" + primaryWeight + '\'' +
                    ", primaryReceiptPhoto='" + primaryReceiptPhoto + '\'' +
                    ", primaryReceiptFile='" + primaryReceiptFile + '\'' +
                    ", receiptFile='" + receiptFile + '\'' +
                    ", vehiclephotoThumb='" + vehiclephotoThumb + '\'' +
                    ", memberPhotoThumb='" + memberPhotoThumb + '\'' +
                    '}';
        }
    }
}
