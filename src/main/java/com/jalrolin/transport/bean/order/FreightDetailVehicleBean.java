/*
 * Holds one vehicle's freight detail as six String fields: arrival time, audit state description,
 * demindNum, total freight, weight and information fee. It has only accessors and a toString, with
 * no defaults or parsing, so numeric values reach callers as raw text and unset fields read as
 * null.
 */
package com.jalrolin.transport.bean.order;

public class FreightDetailVehicleBean {

    private String arrivalTime;
    private String auditStateDesc;
    private String demindNum;
    private String sumFreight;
    private String weight;
    private String informationFee;

    public String getInformationFee() {
        return informationFee;
    }

    public void setInformationFee(String informationFee) {
        this.informationFee = informationFee;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getAuditStateDesc() {
        return auditStateDesc;
    }

    public void setAuditStateDesc(String auditStateDesc) {
        this.auditStateDesc = auditStateDesc;
    }

    public String getDemindNum() {
        return demindNum;
    }

    public void setDemindNum(String demindNum) {
        this.demindNum = demindNum;
    }

    public String getSumFreight() {
        return sumFreight;
    }

    public void setSumFreight(String sumFreight) {
        this.sumFreight = sumFreight;
    }

    /**
     * Unlike BillListBean.RowsBean.getWeight, this returns the stored value with no default
     * substituted.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Leaves informationFee out, so the string form never shows that field even when it is set.
     */
    @Override
    public String toString() {
        return "FreightDetailVehicleBean{" +
                "arrivalTime='" + arrivalTime + '\'' +
                ", auditStateDesc='" + auditStateDesc + '\'' +
                ", demindNum='" + demindNum + '\'' +
                ", sumFreight='" + sumFreight + '\'' +
                ", weight='" + weight + '\'' +
                '}';
    }
}
