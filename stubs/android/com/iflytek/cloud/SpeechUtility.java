/*
 * Stand-in for SpeechUtility of the iFlytek speech SDK (com.iflytek.cloud), written from the app's
 * caller (VoiceUtils.init). Speech is the device's: createUtility only keeps the app's parameters
 * ("appid=KEY") as the one utility of the process.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
