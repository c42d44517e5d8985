package com.example.partvoice.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.example.partvoice.bean.VoiceText;
import com.iflytek.cloud.SpeechUtility;
import com.jalrolin.base.bean.VoiceState.VoicePlayStateClient;
import com.jalrolin.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Spoken prompts: starts the speech service and queues texts on it while voice is on (the
 * setting) and not closed (closed at logout until the main screen opens it again).
 */
public class VoiceUtils {
    private static boolean closed;

    /** Initializes the speech SDK with appKey (its app id), then starts the speech service. */
    public static void init(Context context, Class<? extends Service> service, String appKey) {
        SpeechUtility.createUtility(context, "appid=" + appKey);
        context.startService(new Intent(context, service));
    }

    public static void open() {
        closed = false;
    }

    /** Stops what is playing and drops what is queued. */
    public static void close() {
        closed = true;
        EventBus.getDefault().post(new VoicePlayStateClient(1006));
    }

    public static void translated(Context context, String text, int priority) {
        if (!closed && getVoiceState(context)) {
            EventBus.getDefault().post(new VoiceText(text, priority));
        }
    }

    public static boolean getVoiceState(Context context) {
        return SPUtils.getVoiceState(context);
    }

    public static void putVoiceState(Context context, boolean state) {
        SPUtils.putVoiceState(context, state);
    }
}
