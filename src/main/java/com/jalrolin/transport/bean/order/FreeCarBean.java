/*
 * Carries a plate number, a memberIdV value and two place pairs, cust province and city plus
 * origin province and city, all as Strings with plain accessors. It extends SingleChoiceBeanBase
 * and adds no behaviour of its own beyond storing these values.
 */
package com.jalrolin.transport.bean.order;

import com.jalrolin.transport.view.SingleChoiceBeanBase;

public class FreeCarBean extends SingleChoiceBeanBase {

    private String custCityName;
    private String custProvName;
    private String memberIdV;
    /**
     * The origin and cust location names are separate fields. Nothing ties a city to its province,
     * so each must be set on its own.
     */
    private String originCityName;
    private String originProvinceName;
    private String plateNumber;

    public String getMemberIdV() {
        return memberIdV;
    }

    public void setMemberIdV(String memberIdV) {
        this.memberIdV = memberIdV;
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

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    /**
     * Builds the string from this class's six fields only and does not call super.toString(), so
     * nothing held by SingleChoiceBeanBase appears in the output.
     */
    @Override
    public String toString() {
        return "FreeCarBean{" +
                "custCityName='" + custCityName + '\'' +
                ", custProvName='" + custProvName + '\'' +
                ", memberIdV='" + memberIdV + '\'' +
                ", originCityName='" + originCityName + '\'' +
                ", originProvinceName='" + originProvinceName + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                '}';
    }
}
