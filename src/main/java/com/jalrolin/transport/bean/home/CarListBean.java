/*
 * Models one page of vehicle rows: paging numbers plus a list of RowsBean entries, each of which
 * may hold a list of CarCarryHistoryBean entries. Data goes in through setters and comes out
 * through getters and toString, which nests the rows' and history entries' own toString output.
 * Beyond storage, the only behaviour is RowsBean.isIntran, which compares a row's state with
 * CarState.IN_TRANSIT. The isExplan flag is per-row state that only callers change.
 */
package com.jalrolin.transport.bean.home;

import com.jalrolin.Content.CarState;

import java.io.Serializable;
import java.util.List;

public class CarListBean implements Serializable {
    /**
     * The paging numbers are stored as given and are all 0 on a new instance. Nothing here checks
     * that page lies within pageCount, or that rows.size() matches pageSize or total.
     */
    private int page;
    private int pageCount;
    private int pageSize;
    private int total;
    /**
     * Null until setRows is called, so callers must handle a missing list as well as an empty one.
     */
    private List<RowsBean> rows;

    /**
     * Holds the page number exactly as supplied; nothing here fixes whether numbering starts at 0
     * or 1.
     */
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
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this bean.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here too.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Concatenates the paging numbers and the rows list. The list's own toString calls
     * RowsBean.toString for each row, so the output grows with the rows and their history entries.
     */
    @Override
    public String toString() {
        return "CarStateListBean{" +
                "page=" + page +
                ", pageCount=" + pageCount +
                ", pageSize=" + pageSize +
                ", total=" + total +
                ", rows=" + rows +
                '}';
    }

    /**
     * One vehicle row on the page. Its values are strings except for two Object-typed fields, the
     * nested historyList and the isExplan flag, and they are stored without checks.
     */
    public static class RowsBean implements Serializable {
        private String auditRemark;
        /**
         * The field cOUNT pairs with getCOUNT and setCOUNT. By JavaBeans decapitalization, a name
         * whose first two letters are upper case keeps them, so the property is COUNT while the
         * field is cOUNT, and accessor-based and field-based mappers see different names.
         */
        private String cOUNT;
        private String carrierCarryWeight;
        private String carrierCertName;
        private String carrierContactName;
        private String carrierMemberId;
        /**
         * Times such as createTime, loadTime and updateTime keep whatever format was supplied;
         * nothing here parses or orders them.
         */
        private String createTime;
        private String custCityName;
        private String custId;
        private String custProvName;
        /**
         * The demind ids and member ids below are opaque strings to this class; it never compares
         * or combines them.
         */
        private String demindCarrierId;
        private String demindId;
        private String demindVehicleId;
        private String driverPhone;
        /**
         * freight, informationFee, maxLoad and weight are strings, so any arithmetic on them needs
         * parsing by the caller.
         */
        private String freight;
        private String goodsName;
        private String informationFee;
        private String loadTime;
        private String maxLoad;
        private String memberCertName;
        private String memberId;
        private String memberIdM;
        private String memberIdV;
        private String originAddr;
        private String originArea;
        private String originCityName;
        private String originProvinceName;
        private String payState;
        private String plateNumber;
        /**
         * Typed Object, so it accepts any value. Code reading it must check the runtime type
         * before casting, and toString prints it with its own toString, without quotes.
         */
        private Object plateNumberList;
        private String receiptPhoto;
        /**
         * The only field with derived behaviour: isIntran compares it against CarState.IN_TRANSIT
         * on each call.
         */
        private String state;
        private String sts;
        private String updateTime;
        private String vehicleId;
        /**
         * Typed Object like plateNumberList, so it needs the same type check before use.
         */
        private Object vehicleIdList;
        private String vehicleNumber;
        private String vehiclephotoThumb;
        private String weight;

        /**
         * Null until set. CarCarryHistoryBean entries carry their own preset time and weight text
         * if their setters were never called.
         */
        private List<CarCarryHistoryBean> historyList;//历史承运
        /**
         * Starts false. Apart from its accessors and toString, nothing in the class reads or
         * writes it, so it only records what callers set.
         */
        private boolean isExplan = false;

        /**
         * The setter comes before the arriveTimes field; declaration order has no effect in Java.
         */
        public void setArriveTimes(String arriveTimes) {
            this.arriveTimes = arriveTimes;
        }

        private String arriveTimes;

        public String getArriveTimes() {
            return arriveTimes;
        }

        /**
         * Returns false until setExplan(true) is called.
         */
        public boolean isExplan() {
            return isExplan;
        }

        /**
         * A plain flag write that does not touch historyList or any other field.
         */
        public void setExplan(boolean explan) {
            isExplan = explan;
        }

        /**
         * Returns the stored list reference, or null if it was never set; changes made through it
         * affect this row.
         */
        public List<CarCarryHistoryBean> getHistoryList() {
            return historyList;
        }

        /**
         * Stores the caller's list reference without copying it.
         */
        public void setHistoryList(List<CarCarryHistoryBean> historyList) {
            this.historyList = historyList;
        }

        public String getAuditRemark() {
            return auditRemark;
        }

        public void setAuditRemark(String auditRemark) {
            this.auditRemark = auditRemark;
        }

        public String getCOUNT() {
            return cOUNT;
        }

        public void setCOUNT(String cOUNT) {
            this.cOUNT = cOUNT;
        }

        public String getCarrierCarryWeight() {
            return carrierCarryWeight;
        }

        public void setCarrierCarryWeight(String carrierCarryWeight) {
            this.carrierCarryWeight = carrierCarryWeight;
        }

        public String getCarrierCertName() {
            return carrierCertName;
        }

        public void setCarrierCertName(String carrierCertName) {
            this.carrierCertName = carrierCertName;
        }

        public String getCarrierContactName() {
            return carrierContactName;
        }

        public void setCarrierContactName(String carrierContactName) {
            this.carrierContactName = carrierContactName;
        }

        public String getCarrierMemberId() {
            return carrierMemberId;
        }

        public void setCarrierMemberId(String carrierMemberId) {
            this.carrierMemberId = carrierMemberId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCustCityName() {
            return custCityName;
        }

        public void setCustCityName(String custCityName) {
            this.custCityName = custCityName;
        }

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public String getCustProvName() {
            return custProvName;
        }

        public void setCustProvName(String custProvName) {
            this.custProvName = custProvName;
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

        public String getDriverPhone() {
            return driverPhone;
        }

        public void setDriverPhone(String driverPhone) {
            this.driverPhone = driverPhone;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getInformationFee() {
            return informationFee;
        }

        public void setInformationFee(String informationFee) {
            this.informationFee = informationFee;
        }

        public String getLoadTime() {
            return loadTime;
        }

        public void setLoadTime(String loadTime) {
            this.loadTime = loadTime;
        }

        public String getMaxLoad() {
            return maxLoad;
        }

        public void setMaxLoad(String maxLoad) {
            this.maxLoad = maxLoad;
        }

        public String getMemberCertName() {
            return memberCertName;
        }

        public void setMemberCertName(String memberCertName) {
            this.memberCertName = memberCertName;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberIdM() {
            return memberIdM;
        }

        public void setMemberIdM(String memberIdM) {
            this.memberIdM = memberIdM;
        }

        public String getMemberIdV() {
            return memberIdV;
        }

        public void setMemberIdV(String memberIdV) {
            this.memberIdV = memberIdV;
        }

        public String getOriginAddr() {
            return originAddr;
        }

        public void setOriginAddr(String originAddr) {
            this.originAddr = originAddr;
        }

        public String getOriginArea() {
            return originArea;
        }

        public void setOriginArea(String originArea) {
            this.originArea = originArea;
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

        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }

        public Object getPlateNumberList() {
            return plateNumberList;
        }

        public void setPlateNumberList(Object plateNumberList) {
            this.plateNumberList = plateNumberList;
        }

        public String getReceiptPhoto() {
            return receiptPhoto;
        }

        public void setReceiptPhoto(String receiptPhoto) {
            this.receiptPhoto = receiptPhoto;
        }

        public String getState() {
            return state;
        }

        /**
         * 是否是在途
         */
        public boolean isIntran() {
            // getState() must return a non-null value here, because equals is called on it.
            // String.equals then matches only an identical string, so a state that differs in case
            // or padding yields false.
            if (getState().equals(CarState.IN_TRANSIT)){
                return true;
            }else {
                return false;
            }
        }

        /**
         * Changing state changes what isIntran reports on its next call, since isIntran reads the
         * field afresh each time.
         */
        public void setState(String state) {
            this.state = state;
        }

        public String getSts() {
            return sts;
        }

        public void setSts(String sts) {
            this.sts = sts;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public Object getVehicleIdList() {
            return vehicleIdList;
        }

        public void setVehicleIdList(Object vehicleIdList) {
            this.vehicleIdList = vehicleIdList;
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

        /**
         * Unlike CarDetailBean.getWeight, this returns the field unchanged with no default for
         * empty values, so callers may get null or an empty string.
         */
        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        @Override
        public String toString() {
            // Prints every field, with arriveTimes placed after createTime rather than in
            // declaration order. String fields are single-quoted, while the two Object fields,
            // historyList and isExplan are printed bare. historyList is rendered by the list's own
            // toString, which for standard lists prints each entry's CarCarryHistoryBean.toString,
            // and a null field prints as null.
            return "RowsBean{" +
                    "auditRemark='" + auditRemark + '\'' +
                    ", cOUNT='" + cOUNT + '\'' +
                    ", carrierCarryWeight='" + carrierCarryWeight + '\'' +
                    ", carrierCertName='" + carrierCertName + '\'' +
                    ", carrierContactName='" + carrierContactName + '\'' +
                    ", carrierMemberId='" + carrierMemberId + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", arriveTimes='" + arriveTimes + '\'' +
                    ", custCityName='" + custCityName + '\'' +
                    ", custId='" + custId + '\'' +
                    ", custProvName='" + custProvName + '\'' +
                    ", demindCarrierId='" + demindCarrierId + '\'' +
                    ", demindId='" + demindId + '\'' +
                    ", demindVehicleId='" + demindVehicleId + '\'' +
                    ", driverPhone='" + driverPhone + '\'' +
                    ", freight='" + freight + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", informationFee='" + informationFee + '\'' +
                    ", loadTime='" + loadTime + '\'' +
                    ", maxLoad='" + maxLoad + '\'' +
                    ", memberCertName='" + memberCertName + '\'' +
                    ", memberId='" + memberId + '\'' +
                    ", memberIdM='" + memberIdM + '\'' +
                    ", memberIdV='" + memberIdV + '\'' +
                    ", originAddr='" + originAddr + '\'' +
                    ", originArea='" + originArea + '\'' +
                    ", originCityName='" + originCityName + '\'' +
                    ", originProvinceName='" + originProvinceName + '\'' +
                    ", payState='" + payState + '\'' +
                    ", plateNumber='" + plateNumber + '\'' +
                    ", plateNumberList=" + plateNumberList +
                    ", receiptPhoto='" + receiptPhoto + '\'' +
                    ", state='" + state + '\'' +
                    ", sts='" + sts + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", vehicleId='" + vehicleId + '\'' +
                    ", vehicleIdList=" + vehicleIdList +
                    ", vehicleNumber='" + vehicleNumber + '\'' +
                    ", vehiclephotoThumb='" + vehiclephotoThumb + '\'' +
                    ", weight='" + weight + '\'' +
                    ", historyList=" + historyList +
                    ", isExplan=" + isExplan +
                    '}';
        }
    }
}
