/*
 * Stand-in for InitListener of the iFlytek speech SDK (com.iflytek.cloud), written from the app's
 * callers: told when a synthesizer is ready (code 0).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
