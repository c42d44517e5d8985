/*
 * Holds the four bill audit codes; getState maps each one to its Chinese label, checking A, P, R
 * and B in that order.
 */
package com.jalrolin.transport.bean.content;

/**
 * 运单审核状态 AUDIT_WITING(待审核)=A AUDIT_PASSED(审核通过)=P，AUDIT_REJECTED(驳回)=R，ALREADY_PAY(已付款)=B
 */
public class CheckBillState {
    public static final String AUDIT_WITING = "A"; //待审核
    public static final String AUDIT_PASSED = "P"; //审核通过
    public static final String AUDIT_REJECTED = "R";//驳回
    public static final String ALREADY_PAY = "B"; //已付款

    /**
     * Any other code, including lower case such as "p", falls through to 状态错误 because equals is
     * case-sensitive; a null state throws NullPointerException at the first equals.
     */
    public static String getState(String state) {
        if (state.equals(AUDIT_WITING)) return "待审核";
        else if (state.equals(AUDIT_PASSED)) return "审核通过";
        else if (state.equals(AUDIT_REJECTED)) return "驳回";
        else if (state.equals(ALREADY_PAY)) return "已付款";
        else return "状态错误";
    }
}
