/*
 * Stand-in for SpeechUtility of the iFlytek speech SDK (com.iflytek.cloud), written from the app's
 * caller (VoiceUtils.init). Speech is the device's, so createUtility has nothing to set up with the
 * app's parameters ("appid=KEY") and only hands back the utility.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
