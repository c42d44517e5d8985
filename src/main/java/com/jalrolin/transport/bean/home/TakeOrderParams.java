/*
 * Defines the IsPublic flag, whose wire values are "1" for yes and "0" for no.
 */
package com.jalrolin.transport.bean.home;

/**
 * 接单参数
 */
public class TakeOrderParams {

    /**
     * 车源/承运单运费是否随机  1 随机  0 不随机
     */
    public enum IsPublic {
        yes("1"), no("0");

        private final String value;

        IsPublic(String value) {
            this.value = value;
        }

        /**
         * Returns the wire string, for example "0" for no.
         */
        public String getValue() {
            return value;
        }
    }
}
