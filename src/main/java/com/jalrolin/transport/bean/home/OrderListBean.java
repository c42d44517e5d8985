/*
 * Holds one page of order rows. OrderListBean carries page, pageCount, pageSize and total counters
 * alongside a list of RowsBean. Each RowsBean is a flat record of string fields covering an
 * order's shipper, customer, goods, carrier and payment details. Most accessors are plain reads
 * and writes, but several getters replace an empty value with a default and write that default
 * back into the field, so the first read changes later toString output. Boolean helpers turn the
 * Y/N state strings into flags, and two address helpers join the origin or destination parts into
 * one string.
 */
package com.jalrolin.transport.bean.home;

import com.jalrolin.Content.CarryMode;
import com.jalrolin.Content.Whether;
import com.jalrolin.base.bean.BaseBean;
import com.jalrolin.utils.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper around one page of results that performs no checks, so rows stays null until setRows is
 * called, and nothing ties total or pageCount to the size of rows.
 */
public class OrderListBean {

    /**
     * The counters are stored exactly as given and no method derives one from another; for
     * example, pageCount is never computed from total and pageSize.
     */
    private int page;
    private int pageCount;
    private int pageSize;
    private int total;
    /**
     * Held by reference: setRows keeps the caller's list and getRows hands back that same list, so
     * a change made through either side is seen by the other.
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

    /**
     * Prints each row through RowsBean.toString via the list's own toString, or the text "null"
     * when no list was set.
     */
    @Override
    public String toString() {
        return "OrderListBean{" +
                "page=" + page +
                ", pageCount=" + pageCount +
                ", pageSize=" + pageSize +
                ", total=" + total +
                ", rows=" + rows +
                '}';
    }

    /**
     * One order record in which every value, including weights, money and coordinates, is kept as
     * a String, so callers parse numbers themselves. Serializable lets a row go through Java
     * serialization, and MultiItemEntity lets it be handed to the recycler adapter library's
     * multi-type adapters.
     */
    public static class RowsBean extends BaseBean implements Serializable, MultiItemEntity

    {
        /**
         * No setter validates its input, and only the getters noted below supply defaults; the
         * rest return the field as stored, null included.
         */
        private String bringBill;
        private String carryWeight;
        private String custCity;
        private String custCityName;
        private String custFactory;
        private String custId;
        private String custName;
        private String custProv;
        private String custProvName;
        private String custTel;
        private String demindCarrierId;
        private String demindId;
        private String demindNum;
        private String destAddr;
        private String freight;
        private String goodsCode;
        private String goodsName;
        private String loadEndtime;
        private String loadStarttime;
        private String memberId;
        private String originAddr;
        private String originCity;
        private String originCityName;
        private String originProvince;
        private String originProvinceName;
        private String payer;
        private String remark;
        private String residualNum;
        private String shipFactory;
        private String shipId;
        private String shipName;
        private String shipTelephone;
        private String state;
        private String vehicleNum;
        private String vehicleNumber;
        private String weight;

        private String alreadyWeight;//已装载货物数量(此货运单派下去的车对应的承运单里的所有的重量相加)

        private String createTime;

        private String carrierNum;
        private String carrierPayState;  //(DemindNum对应承运单的状态）
        private String carrierState;//(DemindNum对应的承运单的状态)
        private String carrierVehicleNum;//承运车辆的车牌

        private String contactName;

        private String demindVehicleId;
        private String informationFee;//信息费
        private String certName;//认证名
        private String billType;

        private String remainingTime;// 剩余时间

        private String totalFreight;// 订单运费总额
        private String vehicleFreight;
        private String vehicleWeight;
        private String payState;// 支付状态
        private String stateDesc;

        private String memberPhotoThumb;// 头像

        private String payTime;//实际支付时间

        private String deposit;//  订金金额

        private String alreadyPaidFreight;//承运人处理的是否支付给承运人的运费

        private String custLatitude;//客户纬度
        private String custLongitude;//客户经度

        private String demindNumLike;

        private String firstTotalFreight;
        private String firstWeight;
        private String incidental;//集合费用

        private String orderType;
        private String payFreight;//承运人支付运费上限
        private String secondTotalFreight;//承运人最终支付运费金额
        private String secondWeight;//承运人最终支付数量

        private String shipLatitude;//货主纬度
        private String shipLongitude;//货主经度
        private String shouldFreight;//承运人应付运费


        private String vehicleCarrierMode;//车源/承运单运费是否随机  1 随机  0 不随机

        private String carrierMode;//运单的运费是否随机 A 随机    B 不随机
        /**
         * Starts as Whether.NO so that isSetArriveTime, which calls equals on this field, has a
         * value to compare even when no setter has run.
         */
        private String arriveTimeState = Whether.NO;//是否设置送达时间
        private String arriveTime;//送达时间

        /**
         * Starts as Whether.NO for the same reason, since isAmount calls equals on it.
         */
        private String amountState = Whether.NO;//金额状态 Y, N
        /**
         * Starts as "0.00" and is read back only through getAmount, which applies checkNumStr;
         * toString does not print it.
         */
        private String amount = "0.00";//金额


        /**
         * Starts as Whether.NO and is read by hasInformationFee.
         */
        private String informationFeeState = Whether.NO;//信息费是否支付 Y N


        /**
         * Plain accessor with no default; the mode field is also left out of toString.
         */
        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        private String mode;//是针对运单的info_fee,DeminCarrier的carrier_mode 用于判断是否是历史订单
        private String isPriceDifference;//是否是历史价格订单

        public String getIsPriceDifference() {
            return isPriceDifference;
        }

        public void setIsPriceDifference(String isPriceDifference) {
            this.isPriceDifference = isPriceDifference;
        }

        private String carrierVerificationCode;//运单核销码

        /**
         * Returns "" in place of null, so callers can call string methods on the result without a
         * null check, while the field itself stays null.
         */
        public String getCarrierVerificationCode() {
            return this.carrierVerificationCode == null ? "" : this.carrierVerificationCode;
        }

        /**
         * Stores null as given; only the getter maps it to "".
         */
        public void setCarrierVerificationCode(String carrierVerificationCode) {
            this.carrierVerificationCode = carrierVerificationCode;
        }

        private String carguoOwnerType;

        /**
         * Same null-to-empty rule as getCarrierVerificationCode, and like it this getter does not
         * write the empty string back into the field.
         */
        public String getCarguoOwnerType() {
            return carguoOwnerType == null ? "" : carguoOwnerType;
        }

        public void setCarguoOwnerType(String carguoOwnerType) {
            this.carguoOwnerType = carguoOwnerType;
        }

        /**
         * True only when the stored state equals Whether.YES. Because equals is called on the
         * field, a null passed to setInformationFeeState would make this call throw
         * NullPointerException.
         */
        public boolean hasInformationFee() {
            return this.informationFeeState.equals(Whether.YES);
        }

        public String getInformationFeeState() {
            return informationFeeState;
        }

        /**
         * Accepts any string; only an exact Whether.YES match later makes hasInformationFee return
         * true.
         */
        public void setInformationFeeState(String informationFeeState) {
            this.informationFeeState = informationFeeState;
        }

        /**
         * Same rule for arriveTimeState: Whether.YES gives true, and any other non-null value
         * gives false.
         */
        public boolean isSetArriveTime() {
            return this.arriveTimeState.equals(Whether.YES);
        }

        /**
         * Same rule for amountState, which begins as Whether.NO, so this returns false until a
         * setter stores Whether.YES.
         */
        public boolean isAmount() {
            return this.amountState.equals(Whether.YES);
        }

        public String getArriveTimeState() {
            return arriveTimeState;
        }

        public void setArriveTimeState(String arriveTimeState) {
            this.arriveTimeState = arriveTimeState;
        }

        public String getArriveTime() {
            return arriveTime;
        }

        public void setArriveTime(String arriveTime) {
            this.arriveTime = arriveTime;
        }

        public String getAmountState() {
            return amountState;
        }

        public void setAmountState(String amountState) {
            this.amountState = amountState;
        }

        /**
         * Passes the stored amount, "0.00" unless a setter changed it, through the inherited
         * checkNumStr instead of returning the raw field.
         */
        public String getAmount() {
            return checkNumStr(amount);
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        /**
         * Maps the raw string to an IsPublic constant. An empty field is first overwritten with
         * IsPublic.yes's value, so the call returns yes, and later reads and toString see that
         * value. A value equal to no's value returns no. Any other text, e.g. "X", also returns
         * yes but leaves the field as "X".
         */
        public TakeOrderParams.IsPublic getVehicleCarrierMode() {
            if (StringUtils.isEmpty(vehicleCarrierMode)) {
                // Writes the default into the field itself, not just into the result, so this
                // getter has a side effect on first use.
                vehicleCarrierMode = TakeOrderParams.IsPublic.yes.getValue();
            }
            if (vehicleCarrierMode.equals(TakeOrderParams.IsPublic.yes.getValue())) {
                return TakeOrderParams.IsPublic.yes;
            } else if (vehicleCarrierMode.equals(TakeOrderParams.IsPublic.no.getValue())) {
                return TakeOrderParams.IsPublic.no;
            } else {
                // Unrecognised values fall back to yes without changing the stored string.
                return TakeOrderParams.IsPublic.yes;
            }
        }

        public void setVehicleCarrierMode(String vehicleCarrierMode) {
            this.vehicleCarrierMode = vehicleCarrierMode;
        }

        /**
         * Turns null into "" and stores it, so the getter never returns null. An empty string is
         * kept as it is.
         */
        public String getCarrierMode() {
            if (carrierMode == null) {
                carrierMode = "";
            }
            return carrierMode;
        }

        public void setCarrierMode(String carrierMode) {
            this.carrierMode = carrierMode;
        }

        public boolean isNeedCode() {
            // Going through getCarrierMode means a never-set mode is compared as "" instead of
            // throwing on a null field.
            return getCarrierMode().equals(CarryMode.carryVerificationCode);
        }

        private String shortfall;
        private String penalty;//罚款
        private String carrierFreight;//承运单对应的承运运费 当查看运单时此货运单的承运运费可能为此项了，

        /**
         * An empty shortfall becomes "0" and is stored, so after the first call toString prints
         * "0" instead of the earlier value.
         */
        public String getShortfall() {
            if (StringUtils.isEmpty(shortfall)) {
                shortfall = "0";
            }
            return shortfall;
        }

        public void setShortfall(String shortfall) {
            this.shortfall = shortfall;
        }

        /**
         * Same lazy default for penalty: "0", written back into the field.
         */
        public String getPenalty() {
            if (StringUtils.isEmpty(penalty)) {
                penalty = "0";
            }
            return penalty;
        }

        public void setPenalty(String penalty) {
            this.penalty = penalty;
        }

        /**
         * An empty carrierFreight becomes "0.0", with a decimal point, unlike shortfall and
         * penalty, which default to "0".
         */
        public String getCarrierFreight() {
            if (StringUtils.isEmpty(carrierFreight)) {
                carrierFreight = "0.0";
            }
            return carrierFreight;
        }

        public void setCarrierFreight(String carrierFreight) {
            this.carrierFreight = carrierFreight;
        }

        /**
         * Returns the deposit through the inherited checkDouStr, not the raw field, while toString
         * prints the raw field.
         */
        public String getDeposit() {
            return checkDouStr(deposit);
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        // 第二次运费的备注
        private String carrierRemark;

        public String getCarrierRemark() {
            return carrierRemark;
        }

        public void setCarrierRemark(String carrierRemark) {
            this.carrierRemark = carrierRemark;
        }

        public String getAlreadyPaidFreight() {

            return alreadyPaidFreight;
        }

        public void setAlreadyPaidFreight(String alreadyPaidFreight) {
            this.alreadyPaidFreight = alreadyPaidFreight;
        }

        public String getCustLatitude() {
            return custLatitude;
        }

        public void setCustLatitude(String custLatitude) {
            this.custLatitude = custLatitude;
        }

        public String getCustLongitude() {
            return custLongitude;
        }

        public void setCustLongitude(String custLongitude) {
            this.custLongitude = custLongitude;
        }

        public String getDemindNumLike() {
            return demindNumLike;
        }

        public void setDemindNumLike(String demindNumLike) {
            this.demindNumLike = demindNumLike;
        }

        public String getFirstTotalFreight() {
            return firstTotalFreight;
        }

        public void setFirstTotalFreight(String firstTotalFreight) {
            this.firstTotalFreight = firstTotalFreight;
        }

        public String getFirstWeight() {
            return firstWeight;
        }

        public void setFirstWeight(String firstWeight) {
            this.firstWeight = firstWeight;
        }

        public String getIncidental() {
            return incidental;
        }

        public void setIncidental(String incidental) {
            this.incidental = incidental;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getPayFreight() {
            return payFreight;

        }

        public void setPayFreight(String payFreight) {
            this.payFreight = payFreight;
        }

        public String getSecondTotalFreight() {
            return secondTotalFreight;
        }

        public void setSecondTotalFreight(String secondTotalFreight) {
            this.secondTotalFreight = secondTotalFreight;
        }

        public String getSecondWeight() {
            return secondWeight;
        }

        public void setSecondWeight(String secondWeight) {
            this.secondWeight = secondWeight;
        }

        public String getShipLatitude() {
            return shipLatitude;
        }

        public void setShipLatitude(String shipLatitude) {
            this.shipLatitude = shipLatitude;
        }

        public String getShipLongitude() {
            return shipLongitude;
        }

        public void setShipLongitude(String shipLongitude) {
            this.shipLongitude = shipLongitude;
        }

        public String getShouldFreight() {
            return shouldFreight;
        }

        public void setShouldFreight(String shouldFreight) {
            this.shouldFreight = shouldFreight;
        }

        public String getMemberPhotoThumb() {
            return memberPhotoThumb;
        }

        public void setMemberPhotoThumb(String memberPhotoThumb) {
            this.memberPhotoThumb = memberPhotoThumb;
        }

        public String getStateDesc() {
            return stateDesc;
        }


        public void setShipFactory(String shipFactory) {
            this.shipFactory = shipFactory;
        }

        public String getShipId() {
            return shipId;
        }

        public void setShipId(String shipId) {
            this.shipId = shipId;
        }

        public String getShipName() {
            return shipName;
        }

        public void setShipName(String shipName) {
            this.shipName = shipName;
        }

        public String getShipTelephone() {
            return shipTelephone;
        }

        public void setShipTelephone(String shipTelephone) {
            this.shipTelephone = shipTelephone;
        }

        public String getState() {
            return state;
        }

        /**
         * Joins the origin province name, city name, shipFactory and originAddr with no separator.
         * Each part comes from a plain getter, and Java string concatenation turns a null part
         * into the text "null": province "P", city "C", a null factory and address "A" give
         * "PCnullA".
         */
        public String getMyShipAddress() {
            return getOriginProvinceName() + getOriginCityName() + getShipFactory() + getOriginAddr();
        }

        /**
         * Same join for the destination side, using the customer province name, city name,
         * custFactory and destAddr, with the same "null" text for unset parts.
         */
        public String getMyCustAddress() {
            return getCustProvName() + getCustCityName() + getCustFactory() + getDestAddr();
        }


        /**
         * True only when payState is exactly "A". Any other value, including lowercase "a", an
         * empty string or none, gives false.
         */
        public boolean isWaitPay() {
            if ("A".equals(getPayState())) {
                return true;
            } else {
                return false;
            }
        }



        /**
         * An empty alreadyWeight becomes "0.0" and is written back into the field.
         */
        public String getAlreadyWeight() {
            if (StringUtils.isEmpty(alreadyWeight)) {
                alreadyWeight = "0.0";
            }
            return alreadyWeight;
        }

        public void setAlreadyWeight(String alreadyWeight) {
            this.alreadyWeight = alreadyWeight;
        }


        public String getCustProvName() {
            return custProvName;
        }

        public void setCustProvName(String custProvName) {
            this.custProvName = custProvName;
        }

        public String getOriginProvinceName() {
            return originProvinceName;
        }

        public void setOriginProvinceName(String originProvinceName) {
            this.originProvinceName = originProvinceName;
        }

        public String getBringBill() {
            return bringBill;
        }

        public void setBringBill(String bringBill) {
            this.bringBill = bringBill;
        }

        /**
         * Same "0.0" default for carryWeight, also stored into the field on first read.
         */
        public String getCarryWeight() {
            if (StringUtils.isEmpty(carryWeight)) {
                carryWeight = "0.0";
            }
            return carryWeight;
        }

        public void setCarryWeight(String carryWeight) {
            this.carryWeight = carryWeight;
        }

        public String getCustCity() {
            return custCity;
        }

        public void setCustCity(String custCity) {
            this.custCity = custCity;
        }

        public String getCustCityName() {
            return custCityName;
        }

        public void setCustCityName(String custCityName) {
            this.custCityName = custCityName;
        }

        public String getCustFactory() {
            return custFactory;
        }

        public void setCustFactory(String custFactory) {
            this.custFactory = custFactory;
        }

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getCustProv() {
            return custProv;
        }

        public void setCustProv(String custProv) {
            this.custProv = custProv;
        }

        public String getCustTel() {
            return custTel;
        }

        public void setCustTel(String custTel) {
            this.custTel = custTel;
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

        public String getDemindNum() {
            return demindNum;
        }

        public void setDemindNum(String demindNum) {
            this.demindNum = demindNum;
        }

        public String getDestAddr() {
            return destAddr;
        }

        public void setDestAddr(String destAddr) {
            this.destAddr = destAddr;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getLoadEndtime() {
            return loadEndtime;
        }

        public String getEndMonthDay() {
            // Applies StringUtils.getTop10 to the raw loadEndtime, then StringUtils.getEnd5 to
            // that result. A null loadEndtime is passed on unchanged, so its outcome rests on
            // those helpers.
            return StringUtils.getEnd5(StringUtils.getTop10(getLoadEndtime()));
        }

        public void setLoadEndtime(String loadEndtime) {
            this.loadEndtime = loadEndtime;
        }

        public String getLoadStarttime() {
            return loadStarttime;
        }

        public void setLoadStarttime(String loadStarttime) {
            this.loadStarttime = loadStarttime;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getOriginAddr() {
            return originAddr;
        }

        public void setOriginAddr(String originAddr) {
            this.originAddr = originAddr;
        }

        public String getOriginCity() {
            return originCity;
        }

        public void setOriginCity(String originCity) {
            this.originCity = originCity;
        }

        public String getOriginCityName() {
            return originCityName;
        }

        public String getBillType() {
            return billType;
        }

        public void setBillType(String billType) {
            this.billType = billType;
        }

        /**
         * An empty vehicleNum becomes "0" and is stored, while the separate vehicleNumber field
         * gets no such default.
         */
        public String getVehicleNum() {
            if (StringUtils.isEmpty(vehicleNum)) {
                vehicleNum = "0";
            }
            return vehicleNum;
        }

        /**
         * Read by isWaitPay, which counts only the exact value "A" as waiting for payment.
         */
        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCarrierNum() {
            return carrierNum;
        }

        public void setCarrierNum(String carrierNum) {
            this.carrierNum = carrierNum;
        }

        public String getCarrierPayState() {
            return carrierPayState;
        }

        public void setCarrierPayState(String carrierPayState) {
            this.carrierPayState = carrierPayState;
        }

        public String getCarrierState() {
            return carrierState;
        }

        public void setCarrierState(String carrierState) {
            this.carrierState = carrierState;
        }

        public String getCarrierVehicleNum() {
            return carrierVehicleNum;
        }

        public void setCarrierVehicleNum(String carrierVehicleNum) {
            this.carrierVehicleNum = carrierVehicleNum;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getDemindVehicleId() {
            return demindVehicleId;
        }

        public void setDemindVehicleId(String demindVehicleId) {
            this.demindVehicleId = demindVehicleId;
        }

        public String getInformationFee() {
            return informationFee;
        }

        public void setInformationFee(String informationFee) {
            this.informationFee = informationFee;
        }

        public String getCertName() {
            return certName;
        }

        public void setCertName(String certName) {
            this.certName = certName;
        }

        public void setOriginCityName(String originCityName) {
            this.originCityName = originCityName;
        }

        public String getOriginProvince() {
            return originProvince;
        }

        public void setOriginProvince(String originProvince) {
            this.originProvince = originProvince;
        }

        public String getPayer() {
            return payer;
        }

        public void setPayer(String payer) {
            this.payer = payer;
        }

        public String getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(String remainingTime) {
            this.remainingTime = remainingTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getResidualNum() {
            return residualNum;
        }

        public void setResidualNum(String residualNum) {
            this.residualNum = residualNum;
        }

        public String getShipFactory() {
            return shipFactory;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStateDesc(String stateDesc) {
            this.stateDesc = stateDesc;
        }

        public String getTotalFreight() {
            return totalFreight;
        }

        public void setTotalFreight(String totalFreight) {
            this.totalFreight = totalFreight;
        }

        public String getVehicleFreight() {
            return vehicleFreight;
        }

        public void setVehicleFreight(String vehicleFreight) {
            this.vehicleFreight = vehicleFreight;
        }

        public void setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public String getVehicleWeight() {
            return vehicleWeight;
        }

        public void setVehicleWeight(String vehicleWeight) {
            this.vehicleWeight = vehicleWeight;
        }

        /**
         * Returns weight through the inherited checkNumStr, like getAmount, while toString prints
         * the raw field.
         */
        public String getWeight() {
            return checkNumStr(weight);
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        /**
         * Reads fields directly rather than through getters, so a field with a lazy default shows
         * its raw value until its getter has run, and checkNumStr and checkDouStr are not applied.
         * The amount, amountState, arriveTime, arriveTimeState, informationFeeState, mode,
         * isPriceDifference, carrierVerificationCode and carguoOwnerType fields are not printed at
         * all.
         */
        @Override
        public String toString() {
            return "RowsBean{" +
                    "bringBill='" + bringBill + '\'' +
                    ", carryWeight='" + carryWeight + '\'' +
                    ", custCity='" + custCity + '\'' +
                    ", custCityName='" + custCityName + '\'' +
                    ", custFactory='" + custFactory + '\'' +
                    ", custId='" + custId + '\'' +
                    ", custName='" + custName + '\'' +
                    ", custProv='" + custProv + '\'' +
                    ", custProvName='" + custProvName + '\'' +
                    ", custTel='" + custTel + '\'' +
                    ", demindCarrierId='" + demindCarrierId + '\'' +
                    ", demindId='" + demindId + '\'' +
                    ", demindNum='" + demindNum + '\'' +
                    ", destAddr='" + destAddr + '\'' +
                    ", freight='" + freight + '\'' +
                    ", carrierFreight='" + carrierFreight + '\'' +
                    ", goodsCode='" + goodsCode + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", loadEndtime='" + loadEndtime + '\'' +
                    ", loadStarttime='" + loadStarttime + '\'' +
                    ", memberId='" + memberId + '\'' +
                    ", originAddr='" + originAddr + '\'' +
                    ", originCity='" + originCity + '\'' +
                    ", originCityName='" + originCityName + '\'' +
                    ", originProvince='" + originProvince + '\'' +
                    ", originProvinceName='" + originProvinceName + '\'' +
                    ", payer='" + payer + '\'' +
                    ", remark='" + remark + '\'' +
                    ", carrierRemark='" + carrierRemark + '\'' +
                    ", residualNum='" + residualNum + '\'' +
                    ", shipFactory='" + shipFactory + '\'' +
                    ", shipId='" + shipId + '\'' +
                    ", shipName='" + shipName + '\'' +
                    ", shipTelephone='" + shipTelephone + '\'' +
                    ", state='" + state + '\'' +
                    ", vehicleNum='" + vehicleNum + '\'' +
                    ", vehicleNumber='" + vehicleNumber + '\'' +
                    ", weight='" + weight + '\'' +
                    ", alreadyWeight='" + alreadyWeight + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", carrierNum='" + carrierNum + '\'' +
                    ", carrierPayState='" + carrierPayState + '\'' +
                    ", carrierState='" + carrierState + '\'' +
                    ", carrierVehicleNum='" + carrierVehicleNum + '\'' +
                    ", contactName='" + contactName + '\'' +
                    ", demindVehicleId='" + demindVehicleId + '\'' +
                    ", informationFee='" + informationFee + '\'' +
                    ", certName='" + certName + '\'' +
                    ", remainingTime='" + remainingTime + '\'' +
                    ", totalFreight='" + totalFreight + '\'' +
                    ", vehicleFreight='" + vehicleFreight + '\'' +
                    ", vehicleWeight='" + vehicleWeight + '\'' +
                    ", payState='" + payState + '\'' +
                    ", stateDesc='" + stateDesc + '\'' +
                    ", memberPhotoThumb='" + memberPhotoThumb + '\'' +
                    ", payTime='" + payTime + '\'' +
                    ", deposit='" + deposit + '\'' +
                    ", billType='" + billType + '\'' +
                    ", alreadyPaidFreight='" + alreadyPaidFreight + '\'' +
                    ", custLatitude='" + custLatitude + '\'' +
                    ", custLongitude='" + custLongitude + '\'' +
                    ", demindNumLike='" + demindNumLike + '\'' +
                    ", firstTotalFreight='" + firstTotalFreight + '\'' +
                    ", firstWeight='" + firstWeight + '\'' +
                    ", incidental='" + incidental + '\'' +
                    ", orderType='" + orderType + '\'' +
                    ", payFreight='" + payFreight + '\'' +
                    ", secondTotalFreight='" + secondTotalFreight + '\'' +
                    ", secondWeight='" + secondWeight + '\'' +
                    ", shipLatitude='" + shipLatitude + '\'' +
                    ", shipLongitude='" + shipLongitude + '\'' +
                    ", shouldFreight='" + shouldFreight + '\'' +
                    ", shortfall='" + shortfall + '\'' +
                    ", penalty='" + penalty + '\'' +
                    ", carrierMode='" + carrierMode + '\'' +
                    ", vehicleCarrierMode='" + vehicleCarrierMode + '\'' +
                    '}';
        }

        /**
         * Every row reports view type 0, so a multi-type adapter from the library treats all rows
         * as a single layout type.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
