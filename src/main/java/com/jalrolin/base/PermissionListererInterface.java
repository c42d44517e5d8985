/*
 * Receives the outcome of a permission request as two lists: permission names granted and names
 * denied.
 */
package com.jalrolin.base;

import java.util.List;

/**
 * Result of BaseActivity.requestRuntimePermission.
 */
public interface PermissionListererInterface {
    void onGranted(List<String> grantedList);

    void onDenied(List<String> deniedList);
}
