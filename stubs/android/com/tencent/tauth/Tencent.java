/*
 * Stand-in for Tencent of the QQ open SDK (com.tencent.tauth), written from the app's callers.
 * QQ sign-in and sharing are a service that is not rebuilt; the app only makes the instance.
 */
package com.tencent.tauth;

import android.content.Context;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }
}
