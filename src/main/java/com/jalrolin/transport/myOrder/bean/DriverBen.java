/*
 * Holds one driver record, a DataBean of eight text fields, under the data field alongside what
 * RxBaseM carries. Callers read it through getData() and then the nested getters. The data field
 * stays null until setData runs, so getData() can return null and needs a check before use.
 */
package com.jalrolin.transport.myOrder.bean;

import com.jalrolin.transport.utils.rxhttp.RxBaseM;

public class DriverBen extends RxBaseM {

    /**
     * Kept by reference, so edits made through the bean that getData() returns change this object
     * too.
     */
    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String with no checks: setters store null or empty text as given, and
     * getters return it unchanged.
     */
    public static class DataBean {
        private String contactName;
        private String mobile;
        private String telephone;
        private String plateNumber;
        private String custCountyName;
        private String originCountyName;
        /**
         * vehiclelicenceThumb and vehiclephotoThumb are separate fields, and setting one leaves
         * the other as it was.
         */
        private String vehiclelicenceThumb;
        private String vehiclephotoThumb;


        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getVehiclephotoThumb() {
            return vehiclephotoThumb;
        }

        public void setVehiclephotoThumb(String vehiclephotoThumb) {
            this.vehiclephotoThumb = vehiclephotoThumb;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getVehiclelicenceThumb() {
            return vehiclelicenceThumb;
        }

        public void setVehiclelicenceThumb(String vehiclelicenceThumb) {
            this.vehiclelicenceThumb = vehiclelicenceThumb;
        }

        public String getCustCountyName() {
            return custCountyName;
        }

        public void setCustCountyName(String custCountyName) {
            this.custCountyName = custCountyName;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getOriginCountyName() {
            return originCountyName;
        }

        public void setOriginCountyName(String originCountyName) {
            this.originCountyName = originCountyName;
        }

        public String getPlateNumber() {
            return plateNumber;
        }

        public void setPlateNumber(String plateNumber) {
            this.plateNumber = plateNumber;
        }
    }
}
