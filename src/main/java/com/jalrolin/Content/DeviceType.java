/*
 * Letter code for the Android device type; only one value is defined.
 */
package com.jalrolin.Content;

/**
 * 设备类型
 */

public interface DeviceType
{
    String ANDROID = "A";
}
