/*
 * Callback that carries a permission-request result back to its caller.
 */
package com.jalrolin.transport.utils.client;

/**
 * 权限请求结果的回调
 */

public interface NewVerInstallPermissionRequestIn {

    void callBackResult(int requestCode, String[] permissions, int[] grantResults);
}
