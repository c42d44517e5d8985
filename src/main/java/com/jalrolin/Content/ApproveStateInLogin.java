package com.jalrolin.Content;

/**
 * 用户认证情况
 */
public interface ApproveStateInLogin
{
    /**
     * 用户未认证
     */
    String APPROVE_STATE_DOWN = "R";
    /**
     * 未激活
     *
     * 未认证
     */
    String APPROVE_STATE_NULL = "A";
    /**
     * 审核中
     */
    String APPROVE_STATE_IN = "B";
    /**
     * 审核通过
     */
    String APPROVE_STATE_OK = "C";
}
