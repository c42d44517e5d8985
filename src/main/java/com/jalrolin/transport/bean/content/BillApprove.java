package com.jalrolin.transport.bean.content;

/**
 * 审核状态 AUDIT_PASSED=P AUDIT_REJECTED=R
 */
public class BillApprove {
    /**
     * Uses the same letters as CheckBillState.AUDIT_PASSED and AUDIT_REJECTED.
     */
    public static final String P = "P";//ok
    public static final String R = "R";//no

}
