/*
 * Holds the details of one order record under data, next to whatever RxBaseM supplies. The nested
 * DataBean is a flat set of 56 text fields covering customer and origin locations, goods, weights,
 * freight and fees, state codes with their descriptions, load times and payment time. getData()
 * returns null until setData runs, then returns the same DataBean instance, whose getters give
 * back each field exactly as stored. No field is computed from another, so related values stay
 * consistent only if the code that fills them sets each one.
 */
package com.jalrolin.transport.myOrder.bean;

import com.jalrolin.transport.utils.rxhttp.RxBaseM;

public class SelectNotPayDetailsModel extends RxBaseM {

    /**
     * Shared by reference: edits made through the bean returned by getData() are visible to every
     * other holder of this model.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given bean as is, null included, and replaces any earlier one.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String with a plain getter and setter and no validation, so numbers,
     * coordinates, times and flags all arrive as text. Null means the field was never set, and
     * empty text is kept as empty.
     */
    public static class DataBean {
        /**
         * vehicleNum and vehicleNumber are separate fields with no link. Setting one leaves the
         * other unchanged, so a caller must read the one the filling code actually sets.
         */
        private String vehicleNum;
        /**
         * residualNum is text. Treating it as a count requires parsing, for example "3" through
         * Integer.parseInt, with a guard for null or non-numeric values.
         */
        private String residualNum;
        /**
         * custCity and custCityName are stored apart, as are custProv and custProvName, and
         * setting one of a pair never updates the other.
         */
        private String custCity;
        private String demindCarrierId;
        private String custProvName;
        private String certName;
        private String custName;
        private String carrierRemark;
        /**
         * loadEndtime, like loadStarttime, createTime and payTime, is plain text. Nothing here
         * parses it or checks that the end falls after the start.
         */
        private String loadEndtime;
        private String originName;
        /**
         * freight and carrierFreight are independent amounts held as text. Nothing sums, compares
         * or derives one from the other, so any arithmetic must parse both first.
         */
        private String freight;
        /**
         * originProvince and originProvinceName are unlinked fields filled one by one, and so are
         * originCity, originCityName and originCounty.
         */
        private String originProvince;
        private String originCityName;
        private String shipId;
        private String payer;
        /**
         * countyName is a field of its own, distinct from both custCounty and originCounty.
         */
        private String countyName;
        /**
         * stateDesc is not derived from state. If state is changed, stateDesc keeps its old text
         * until it is set as well.
         */
        private String stateDesc;
        private String vehicleNumber;
        private String createTime;
        private String custTel;
        private String shipName;
        private String originAddr;
        /**
         * weight, carryWeight and alreadyWeight are three separate text values. With weight "30"
         * and alreadyWeight "12", for example, any difference must be computed by the caller after
         * parsing, because no field holds it.
         */
        private String weight;
        /**
         * informationFeeState and informationFee are an unlinked pair, and the state is not worked
         * out from the fee amount.
         */
        private String informationFeeState;
        /**
         * demindId and demindNum are distinct fields, as are demindCarrierId, shipId, custId and
         * memberId. None of them is checked or defaulted.
         */
        private String demindId;
        /**
         * custLongitude and custLatitude, like shipLongitude and shipLatitude, are coordinate
         * text. A value such as "116.40" must be parsed to a double before use, and a null in
         * either half leaves the point incomplete.
         */
        private String custLongitude;
        private String destAddr;
        private String state;
        private String shipFactory;
        private String custCounty;
        private String memberPhotoThumb;
        private String originCounty;
        private String shipLongitude;
        private String custProv;
        private String carryWeight;
        /**
         * amountState, like arriveTimeState and state, is held as raw text, so comparing it to a
         * known code needs equals with a null guard.
         */
        private String amountState;
        /**
         * bringBill is text rather than a boolean, so its meaning depends on the exact string the
         * setter received.
         */
        private String bringBill;
        /**
         * isPriceDifference is a String despite its name, so it cannot be used directly as a
         * condition. A check such as "1".equals(value) avoids a NullPointerException when the
         * value is null.
         */
        private String isPriceDifference;
        private String arriveTimeState;
        private String shipTelephone;
        private String loadStarttime;
        private String memberId;
        private String goodsName;
        private String custId;
        /**
         * payTime keeps whatever text the setter stored, with no check that payment happened.
         */
        private String payTime;
        private String goodsCode;
        private String custCityName;
        private String demindNum;
        private String shipLatitude;
        private String originProvinceName;
        private String custFactory;
        private String alreadyWeight;
        private String custLatitude;
        private String informationFee;
        private String carrierFreight;
        private String originCity;

        public String getVehicleNum() {
            return vehicleNum;
        }

        public void setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        public String getResidualNum() {
            return residualNum;
        }

        public void setResidualNum(String residualNum) {
            this.residualNum = residualNum;
        }

        public String getCustCity() {
            return custCity;
        }

        public void setCustCity(String custCity) {
            this.custCity = custCity;
        }

        public String getDemindCarrierId() {
            return demindCarrierId;
        }

        public void setDemindCarrierId(String demindCarrierId) {
            this.demindCarrierId = demindCarrierId;
        }

        public String getCustProvName() {
            return custProvName;
        }

        public void setCustProvName(String custProvName) {
            this.custProvName = custProvName;
        }

        public String getCertName() {
            return certName;
        }

        public void setCertName(String certName) {
            this.certName = certName;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getCarrierRemark() {
            return carrierRemark;
        }

        public void setCarrierRemark(String carrierRemark) {
            this.carrierRemark = carrierRemark;
        }

        public String getLoadEndtime() {
            return loadEndtime;
        }

        public void setLoadEndtime(String loadEndtime) {
            this.loadEndtime = loadEndtime;
        }

        public String getOriginName() {
            return originName;
        }

        public void setOriginName(String originName) {
            this.originName = originName;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getOriginProvince() {
            return originProvince;
        }

        public void setOriginProvince(String originProvince) {
            this.originProvince = originProvince;
        }

        public String getOriginCityName() {
            return originCityName;
        }

        public void setOriginCityName(String originCityName) {
            this.originCityName = originCityName;
        }

        public String getShipId() {
            return shipId;
        }

        public void setShipId(String shipId) {
            this.shipId = shipId;
        }

        public String getPayer() {
            return payer;
        }

        public void setPayer(String payer) {
            this.payer = payer;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

        public String getStateDesc() {
            return stateDesc;
        }

        public void setStateDesc(String stateDesc) {
            this.stateDesc = stateDesc;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCustTel() {
            return custTel;
        }

        public void setCustTel(String custTel) {
            this.custTel = custTel;
        }

        public String getShipName() {
            return shipName;
        }

        public void setShipName(String shipName) {
            this.shipName = shipName;
        }

        public String getOriginAddr() {
            return originAddr;
        }

        public void setOriginAddr(String originAddr) {
            this.originAddr = originAddr;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getInformationFeeState() {
            return informationFeeState;
        }

        public void setInformationFeeState(String informationFeeState) {
            this.informationFeeState = informationFeeState;
        }

        public String getDemindId() {
            return demindId;
        }

        public void setDemindId(String demindId) {
            this.demindId = demindId;
        }

        public String getCustLongitude() {
            return custLongitude;
        }

        public void setCustLongitude(String custLongitude) {
            this.custLongitude = custLongitude;
        }

        public String getDestAddr() {
            return destAddr;
        }

        public void setDestAddr(String destAddr) {
            this.destAddr = destAddr;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getShipFactory() {
            return shipFactory;
        }

        public void setShipFactory(String shipFactory) {
            this.shipFactory = shipFactory;
        }

        public String getCustCounty() {
            return custCounty;
        }

        public void setCustCounty(String custCounty) {
            this.custCounty = custCounty;
        }

        public String getMemberPhotoThumb() {
            return memberPhotoThumb;
        }

        public void setMemberPhotoThumb(String memberPhotoThumb) {
            this.memberPhotoThumb = memberPhotoThumb;
        }

        public String getOriginCounty() {
            return originCounty;
        }

        public void setOriginCounty(String originCounty) {
            this.originCounty = originCounty;
        }

        public String getShipLongitude() {
            return shipLongitude;
        }

        public void setShipLongitude(String shipLongitude) {
            this.shipLongitude = shipLongitude;
        }

        public String getCustProv() {
            return custProv;
        }

        public void setCustProv(String custProv) {
            this.custProv = custProv;
        }

        public String getCarryWeight() {
            return carryWeight;
        }

        public void setCarryWeight(String carryWeight) {
            this.carryWeight = carryWeight;
        }

        public String getAmountState() {
            return amountState;
        }

        public void setAmountState(String amountState) {
            this.amountState = amountState;
        }

        public String getBringBill() {
            return bringBill;
        }

        public void setBringBill(String bringBill) {
            this.bringBill = bringBill;
        }

        public String getIsPriceDifference() {
            // Returns the raw text, so callers must compare strings rather than test a boolean.
            return isPriceDifference;
        }

        public void setIsPriceDifference(String isPriceDifference) {
            this.isPriceDifference = isPriceDifference;
        }

        public String getArriveTimeState() {
            return arriveTimeState;
        }

        public void setArriveTimeState(String arriveTimeState) {
            this.arriveTimeState = arriveTimeState;
        }

        public String getShipTelephone() {
            return shipTelephone;
        }

        public void setShipTelephone(String shipTelephone) {
            this.shipTelephone = shipTelephone;
        }

        public String getLoadStarttime() {
            return loadStarttime;
        }

        public void setLoadStarttime(String loadStarttime) {
            this.loadStarttime = loadStarttime;
        }

        /**
         * Returns memberId exactly as set, or null when no setter call has stored it.
         */
        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getCustCityName() {
            return custCityName;
        }

        public void setCustCityName(String custCityName) {
            this.custCityName = custCityName;
        }

        /**
         * Returns the stored text, so a numeric value needs parsing by the caller.
         */
        public String getDemindNum() {
            return demindNum;
        }

        public void setDemindNum(String demindNum) {
            this.demindNum = demindNum;
        }

        public String getShipLatitude() {
            return shipLatitude;
        }

        public void setShipLatitude(String shipLatitude) {
            this.shipLatitude = shipLatitude;
        }

        public String getOriginProvinceName() {
            return originProvinceName;
        }

        public void setOriginProvinceName(String originProvinceName) {
            this.originProvinceName = originProvinceName;
        }

        public String getCustFactory() {
            return custFactory;
        }

        public void setCustFactory(String custFactory) {
            this.custFactory = custFactory;
        }

        /**
         * Returns the stored text only, and no remaining weight is calculated here.
         */
        public String getAlreadyWeight() {
            return alreadyWeight;
        }

        public void setAlreadyWeight(String alreadyWeight) {
            this.alreadyWeight = alreadyWeight;
        }

        public String getCustLatitude() {
            return custLatitude;
        }

        public void setCustLatitude(String custLatitude) {
            this.custLatitude = custLatitude;
        }

        public String getInformationFee() {
            return informationFee;
        }

        public void setInformationFee(String informationFee) {
            this.informationFee = informationFee;
        }

        /**
         * Returns carrierFreight as stored, unrelated to freight.
         */
        public String getCarrierFreight() {
            return carrierFreight;
        }

        public void setCarrierFreight(String carrierFreight) {
            this.carrierFreight = carrierFreight;
        }

        /**
         * Returns originCity, which is independent of originCityName, since each getter reads only
         * its own field.
         */
        public String getOriginCity() {
            return originCity;
        }

        public void setOriginCity(String originCity) {
            this.originCity = originCity;
        }
    }
}
