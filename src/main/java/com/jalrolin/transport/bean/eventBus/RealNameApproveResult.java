/*
 * Event carrying whether real-name verification passed; the flag is set once in the constructor
 * and has no setter.
 */
package com.jalrolin.transport.bean.eventBus;

/**
 * 实名认证审核结果
 */
public class RealNameApproveResult {
    private boolean pass;

    public RealNameApproveResult(boolean pass) {
        this.pass = pass;
    }

    public boolean isPass() {
        return pass;
    }
}
