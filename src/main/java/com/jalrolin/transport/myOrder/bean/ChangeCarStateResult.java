/*
 * Carries one flag, set once by the constructor, telling whether a vehicle's order-taking state
 * change succeeded.
 */
package com.jalrolin.transport.myOrder.bean;

/**
 * 车辆接单状态变化
 */
public class ChangeCarStateResult {
    private boolean success;

    public ChangeCarStateResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
