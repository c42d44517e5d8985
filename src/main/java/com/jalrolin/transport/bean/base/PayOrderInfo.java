/*
 * Holds the result of placing a pay order: one carrier demand record and a response string. The
 * nested DemindCarrierBean carries route names, identifiers, amounts, and payment and order
 * states, all as unparsed strings. Both classes offer a toString that prints each field, and the
 * outer one embeds the nested record's own output.
 */
package com.jalrolin.transport.bean.base;

public class PayOrderInfo {

    /**
     * Null until set; toString then prints the text null for it through string concatenation.
     */
    private DemindCarrierBean demindCarrier;
    /**
     * Kept as a raw string; nothing here parses it.
     */
    private String response;

    public DemindCarrierBean getDemindCarrier() {
        return demindCarrier;
    }

    public void setDemindCarrier(DemindCarrierBean demindCarrier) {
        this.demindCarrier = demindCarrier;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * Uses the nested record's toString for demindCarrier, so its field list appears inside this
     * one.
     */
    @Override
    public String toString() {
        return "PayOrderInfo{" +
                "demindCarrier=" + demindCarrier +
                ", response='" + response + '\'' +
                '}';
    }

    /**
     * Plain record of one carrier demand with nineteen string fields and matching getters and
     * setters; no value is checked or converted.
     */
    public static class DemindCarrierBean {

        /**
         * Weight as text; any unit or numeric format is decided by whoever fills it.
         */
        private String carryWeight;
        private String createTime;
        /**
         * Destination city and province names use the cust prefix, the same naming
         * OrderSearchParam uses for its destination filter, and pair with the origin names below.
         */
        private String custCityName;
        private String custProvName;
        /**
         * Three separate identifier fields, held as strings with no format check.
         */
        private String demindCarrierId;
        private String demindCarrierNum;
        private String demindId;
        /**
         * Money amounts kept as strings, so any sum or comparison must parse them first; nothing
         * here does.
         */
        private String deposit;
        private String freight;
        private String informationFee;
        private String memberId;
        private String originCityName;
        private String originProvinceName;
        /**
         * Payment code and payment state, kept apart from the order state and its description
         * further down.
         */
        private String payCode;
        private String payState;
        /**
         * Free text; like every other field it stays null until set.
         */
        private String remark;
        /**
         * State code with its text in stateDesc; the two are set independently.
         */
        private String state;
        private String stateDesc;
        private String vehicleNum;

        public String getCarryWeight() {
            return carryWeight;
        }

        public void setCarryWeight(String carryWeight) {
            this.carryWeight = carryWeight;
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

        public String getDemindCarrierNum() {
            return demindCarrierNum;
        }

        public void setDemindCarrierNum(String demindCarrierNum) {
            this.demindCarrierNum = demindCarrierNum;
        }

        public String getDemindId() {
            return demindId;
        }

        public void setDemindId(String demindId) {
            this.demindId = demindId;
        }

        public String getDeposit() {
            return deposit;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getInformationFee() {
            return informationFee;
        }

        public void setInformationFee(String informationFee) {
            this.informationFee = informationFee;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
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

        public String getPayCode() {
            return payCode;
        }

        public void setPayCode(String payCode) {
            this.payCode = payCode;
        }

        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStateDesc() {
            return stateDesc;
        }

        public void setStateDesc(String stateDesc) {
            this.stateDesc = stateDesc;
        }

        public String getVehicleNum() {
            return vehicleNum;
        }

        public void setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        /**
         * Prints all nineteen fields in declaration order, each value quoted.
         */
        @Override
        public String toString() {
            return "DemindCarrierBean{" +
                    "carryWeight='" + carryWeight + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", custCityName='" + custCityName + '\'' +
                    ", custProvName='" + custProvName + '\'' +
                    ", demindCarrierId='" + demindCarrierId + '\'' +
                    ", demindCarrierNum='" + demindCarrierNum + '\'' +
                    ", demindId='" + demindId + '\'' +
                    ", deposit='" + deposit + '\'' +
                    ", freight='" + freight + '\'' +
                    ", informationFee='" + informationFee + '\'' +
                    ", memberId='" + memberId + '\'' +
                    ", originCityName='" + originCityName + '\'' +
                    ", originProvinceName='" + originProvinceName + '\'' +
                    ", payCode='" + payCode + '\'' +
                    ", payState='" + payState + '\'' +
                    ", remark='" + remark + '\'' +
                    ", state='" + state + '\'' +
                    ", stateDesc='" + stateDesc + '\'' +
                    ", vehicleNum='" + vehicleNum + '\'' +
                    '}';
        }
    }
}
