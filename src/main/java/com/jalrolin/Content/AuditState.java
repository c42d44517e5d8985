/*
 * Letter codes for audit, payment and invoicing states; some values are comma-joined lists so that
 * one string can stand for several states at once.
 */
package com.jalrolin.Content;

/**
 * 审核状态
 */

public class AuditState {

    public static final String AUDIT_PRIMARY = "I";    //审核状态初始化
    public static final String WAIT_CHECK = "A";     //待审核
    public static final String ALREADY_PASS = "P";     //已通过
    public static final String ALREADY_REJECT = "R";     //已拒绝
    public static final String ALREADY_PAY = "B";     //已支付
    public static final String KAI_PIAO_ZHONG = "D";     //开票中
    /**
     * Q marks a closed line item, while the closed main record on the next line reuses D, the same
     * letter as invoicing in progress.
     */
    public static final String YIGUANBI = "Q";     //已关闭(明细状态)
    public static final String YIGUANBI_DETAILS = "D";     //已关闭(主状态)

    /**
     * Joined with a comma, so one value asks for both B and C together.
     */
    public static final String 已审核 = "B,C";     //已审核
    public static final String 开票中 = "D";     //开票中

    public static final String 待审核 = "A";     //待审核
    public static final String 全部 = "A,B,C,D";     //全部
    public static final String 待支付 = "P";     //待支付
    public static final String 待开票 = "B";     //待开票

    public static final int ALREADY_CHECK_INT = 1;
    public static final int WAIT_CHECK_INT = 2;

}
