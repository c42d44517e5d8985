/*
 * Maps single-letter vehicle states to display groups: waiting and fixed count as not yet taken,
 * three end states count as complete, and any other code gets an error text. Each helper calls
 * equals on its argument, so a null state throws NullPointerException.
 */
package com.jalrolin.Content;

public class CarState
{
    /**
     * 定位中
     */
    public static final String WITING = "W";
    /**
     * 预约中
     */
    public static final String ORDER = "O";
    /**
     * 固定
     */
    public static final String DESIGNATE = "A";
    /**
     * 运输中
     */
    public static final String IN_TRANSIT = "T";
    /**
     * 已运输
     */
    public static final String IN_PROCESS = "I";
    /**
     * 等待点评
     */
    public static final String PAYMENT = "P";
    /**
     * 已点评
     */
    public static final String REVIEWED = "E";

    public static boolean isWaitOrder(String state)
    {
        return state.equals(WITING) || state.equals(DESIGNATE);
    }

    /**
     * Checks run in order, so O gives 预约中, P gives 已完成, and an unlisted code such as X falls
     * through to 车辆状态有误.
     */
    public static String getStateDes(String state)
    {
        if (state.equals(WITING) || state.equals(DESIGNATE))
        {
            return "未接单";
        }
        if (state.equals(ORDER))
        {
            return "预约中";
        }
        if (state.equals(IN_TRANSIT))
        {
            return "运输中";
        }
        if (state.equals(REVIEWED) || state.equals(PAYMENT)|| state.equals(IN_PROCESS))
        {
            return "已完成";
        }
        return "车辆状态有误";
    }

    public static boolean isComplete(String state)
    {
        return  state.equals(REVIEWED) || state.equals(PAYMENT)|| state.equals(IN_PROCESS);
    }
}
