/*
 * Letter codes for withdrawal states, with helpers that turn a code into display text and into a
 * text color from app resources.
 */
package com.jalrolin.Content;

import android.content.Context;

import com.jalrolin.utils.R;

public class DrawState
{
    /**
     * 审批中
     */
    public static final String WAIT = "A";
    /**
     * 提现成功
     */
    public static final String ADOPT = "B";
    /**
     * 提现失败
     */
    public static final String REFUSE = "R";

    /**
     * Not static, unlike getStateColor, so it needs a DrawState instance; an unknown code gives
     * 状态错误 and a null code throws NullPointerException.
     */
    public String getStateDes(String state)
    {
        if (state.equals(WAIT))
        {
            return "审核中";
        }
        if (state.equals(ADOPT))
        {
            return "提现成功";
        }
        if (state.equals(REFUSE))
        {
            return "提现失败";
        }

        return "状态错误";
    }

    /**
     * Only WAIT and ADOPT have their own colors; REFUSE and any unknown code share utils_black_3.
     */
    public static int getStateColor(Context context, String state)
    {
        if (state.equals(WAIT))
        {
            return context.getResources().getColor(R.color.utils_green_6);
        }
        if (state.equals(ADOPT))
        {
            return context.getResources().getColor(R.color.utils_yellow);
        }

        return context.getResources().getColor(R.color.utils_black_3);
    }
}
