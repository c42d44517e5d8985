/*
 * Models the RxHttp response for carrier orders awaiting payment. RxBaseM provides isOk and
 * getMsg, data wraps the rows list, and each row holds one order's place names, loading times,
 * goods, weights, ids and state. Only the rows implement Serializable, so a single row can be
 * passed as a Serializable extra, but DataBean and the outer class cannot. Every field is a
 * String, so weights and times keep the server's text form and any arithmetic must parse them
 * first.
 */
package com.jalrolin.transport.myOrder.bean;

import com.jalrolin.transport.utils.rxhttp.RxBaseM;

import java.io.Serializable;
import java.util.List;

/**
 * 待缴费承运单列表（RxHttp）
 */
public class SelectNotPayListModel extends RxBaseM {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * rows is null when the JSON has no rows field, since nothing initialises it.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean implements Serializable {
            private String certName;
            private String loadStarttime;
            private String loadEndtime;
            private String memberPhotoThumb;
            private String originProvinceName;
            private String originCityName;
            private String custProvName;
            private String custCityName;
            private String goodsName;
            /**
             * Weights are kept as text, so working out what remains means parsing both first; for
             * example, weight "30" and alreadyWeight "12.5" give 17.5.
             */
            private String weight;
            private String alreadyWeight;
            /**
             * demindId and demindCarrierId have the same names as the form fields that
             * AddCarInfoAcitivity posts.
             */
            private String demindId;
            private String demindCarrierId;
            private String demindVehicleId;
            private String state;

            public String getCertName() {
                return certName;
            }

            public String getLoadStarttime() {
                return loadStarttime;
            }

            public String getLoadEndtime() {
                return loadEndtime;
            }

            public String getMemberPhotoThumb() {
                return memberPhotoThumb;
            }

            public String getOriginProvinceName() {
                return originProvinceName;
            }

            public String getOriginCityName() {
                return originCityName;
            }

            public String getCustProvName() {
                return custProvName;
            }

            public String getCustCityName() {
                return custCityName;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getWeight() {
                return weight;
            }

            public String getAlreadyWeight() {
                return alreadyWeight;
            }

            public String getDemindId() {
                return demindId;
            }

            public String getDemindCarrierId() {
                return demindCarrierId;
            }

            public String getDemindVehicleId() {
                return demindVehicleId;
            }

            /**
             * Only demindVehicleId and state have setters, so these are the only row fields code
             * can change after parsing.
             */
            public void setDemindVehicleId(String demindVehicleId) {
                this.demindVehicleId = demindVehicleId;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
