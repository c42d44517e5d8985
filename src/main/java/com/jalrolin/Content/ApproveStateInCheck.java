/*
 * Single-letter codes for a user's activation and review progress, one code per approval stage.
 */
package com.jalrolin.Content;

public class ApproveStateInCheck
{
    /**
     * 待激活
     */
    public static final String user_approve_down_state = "R";
    /**
     * 审核中
     */
    public static final String user_approve_ing_state = "A";
    /**
     * 审核通过
     */
    public static final String user_approve_ok_state = "P";
}
