/*
 * Turns the accept code into Chinese display text: "Y" gives 已接受, "W" gives 待接受, and anything else
 * gives 状态错误.
 */
package com.jalrolin.transport.bean.content;

//接受状态 W-待接受 Y-已接受
public class CarAcceptState {
    public static final String WITING_ACCEPT = "W";
    public static final String ALREADY_ACCEPT = "Y";

    public static String getState(String state) {
        if (state.equals(ALREADY_ACCEPT)) return "已接受";
        else if (state.equals(WITING_ACCEPT)) return "待接受";
        else return "状态错误";
    }
}
