/*
 * Stand-in for SpeechSynthesizer of the iFlytek speech SDK (com.iflytek.cloud), written from the
 * app's callers. Speech is the device's, so nothing is heard: startSpeaking reports onSpeakBegin
 * and then onCompleted(null) on the main looper; pauseSpeaking holds the completion until
 * resumeSpeaking; stopSpeaking, or a new startSpeaking, drops the utterance without onCompleted.
 * isSpeaking is true from startSpeaking until completion or stop. createSynthesizer reports
 * onInit(0) later on the main looper. setParameter keeps the values; a null value under "params"
 * clears them all.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private static final int ERROR_EMPTY_TEXT = 20009;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    /** The utterance being spoken, null when silent. */
    private Object utterance;
    private SynthesizerListener listener;
    private boolean paused = false;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    public synchronized boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public synchronized int startSpeaking(String text, SynthesizerListener synthesizerListener) {
        if (text == null || text.isEmpty()) {
            return ERROR_EMPTY_TEXT;
        }
        final Object started = new Object();
        utterance = started;
        listener = synthesizerListener;
        paused = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SynthesizerListener l = listenerOf(started);
                if (l != null) {
                    l.onSpeakBegin();
                    complete(started);
                }
            }
        });
        return 0;
    }

    private synchronized SynthesizerListener listenerOf(Object which) {
        return utterance == which ? listener : null;
    }

    private void complete(final Object which) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                SynthesizerListener l;
                synchronized (SpeechSynthesizer.this) {
                    if (utterance != which || paused) {
                        return;
                    }
                    l = listener;
                    utterance = null;
                }
                l.onCompleted(null);
            }
        });
    }

    public synchronized boolean isSpeaking() {
        return utterance != null;
    }

    public void pauseSpeaking() {
        final SynthesizerListener l;
        synchronized (this) {
            if (utterance == null || paused) {
                return;
            }
            paused = true;
            l = listener;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                l.onSpeakPaused();
            }
        });
    }

    public void resumeSpeaking() {
        final SynthesizerListener l;
        final Object which;
        synchronized (this) {
            if (utterance == null || !paused) {
                return;
            }
            paused = false;
            l = listener;
            which = utterance;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                l.onSpeakResumed();
            }
        });
        complete(which);
    }

    public synchronized void stopSpeaking() {
        utterance = null;
        paused = false;
    }
}
