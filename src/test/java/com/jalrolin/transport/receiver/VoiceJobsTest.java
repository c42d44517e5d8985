/*
 * Runs the text-to-speech service under Robolectric and reads back what it did from its log tag:
 * spoken() lists the texts handed to the engine and completed() counts finished playbacks.
 * startVoice gives each test a newly created service and an opened VoiceUtils, and stopVoice
 * destroys the service. Playback runs off the test thread, so tests sleep or poll with App.waitFor
 * instead of relying on one looper idle.
 */
package com.jalrolin.transport.receiver;

import android.content.Context;
import android.util.Log;

import com.example.VoicePriority;
import com.example.partvoice.service.TextToVoiceServiceManager;
import com.example.partvoice.utils.VoiceUtils;
import com.jalrolin.transport.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 12: spoken announcements queue by priority and play through the speech engine, and stop when voice is off. */
@RunWith(RobolectricTestRunner.class)
public class VoiceJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ServiceController<TextToVoiceServiceManager> service;

    @Before
    public void startVoice() {
        // create() runs onCreate; the looper is idled so anything posted during start-up runs
        // before a test begins.
        service = Robolectric.buildService(TextToVoiceServiceManager.class).create();
        VoiceUtils.open();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void stopVoice() {
        service.destroy();
    }

    @Test
    public void whileOneTextPlaysTheNextAreQueuedHighestPriorityFirst() throws Exception {
        VoiceUtils.translated(context, "有新的货源", VoicePriority.MIDDLE);
        // Waiting for the first text to start speaking makes the next two queue behind it, where
        // the HIGH text is expected to overtake the MIDDLE one queued before it.
        while (spoken().isEmpty()) {   // playing; its completion waits on the main looper
            Thread.sleep(10);
        }
        Thread.sleep(100);
        VoiceUtils.translated(context, "货主已打款", VoicePriority.MIDDLE);
        VoiceUtils.translated(context, "请注意上传照片清晰", VoicePriority.HIGH);
        App.waitFor(() -> completed() == 3);
        assertEquals("[有新的货源, 请注意上传照片清晰, 货主已打款]", spoken().toString());
    }

    @Test
    public void nothingIsPlayedWhileVoiceIsOffOrClosed() throws Exception {
        // With voice switched off the first text is dropped, and after close() the second is
        // dropped too even though voice is back on.
        VoiceUtils.putVoiceState(context, false);
        VoiceUtils.translated(context, "关闭时不播报", VoicePriority.HIGH);
        VoiceUtils.putVoiceState(context, true);
        VoiceUtils.close();
        VoiceUtils.translated(context, "退出后不播报", VoicePriority.MIDDLE);
        // Twenty rounds of idling and 10 ms sleeps give any stray playback about 200 ms to reach
        // the log.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("[]", spoken().toString());

        VoiceUtils.open();
        VoiceUtils.translated(context, "重新打开", VoicePriority.MIDDLE);
        App.waitFor(() -> spoken().size() == 1);
        assertEquals("[重新打开]", spoken().toString());
    }

    @Test
    public void textsSentTogetherAfterAStopOrBeforeTheEngineIsReadyAreEachSpokenInFull() throws Exception {
        Thread.sleep(100);   // the first worker waits for a text
        VoiceUtils.close();
        ShadowLooper.idleMainLooper();
        Thread.sleep(100);   // no second worker waits beside it
        VoiceUtils.open();
        VoiceUtils.translated(context, "货主已打款", VoicePriority.MIDDLE);
        VoiceUtils.translated(context, "有新的货源", VoicePriority.MIDDLE);
        App.waitFor(() -> completed() == 2);

        service.destroy();
        service = Robolectric.buildService(TextToVoiceServiceManager.class);
        // Calling onCreate on a built but not created controller starts the service directly; the
        // five completions awaited below are the two from the first half plus these three.
        service.get().onCreate();   // the speech engine reports ready after these three texts
        VoiceUtils.translated(context, "有新的货源", VoicePriority.MIDDLE);
        VoiceUtils.translated(context, "请注意上传照片清晰", VoicePriority.HIGH);
        VoiceUtils.translated(context, "货主已打款", VoicePriority.MIDDLE);
        App.waitFor(() -> completed() == 5);
        // Index 2 is the first text the new service speaks, so the HIGH text sent before the
        // engine was ready is expected to go before both MIDDLE ones.
        assertEquals("请注意上传照片清晰", spoken().get(2));
    }

    /** The texts the service handed to the speech engine, in order (its log). */
    private static List<String> spoken() {
        List<String> texts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TextToVoiceServiceManager.class.getSimpleName())) {
            // Each text handed to the engine is logged after the fixed prefix msg======, which is
            // stripped here.
            if (item.msg.startsWith("msg======")) {
                texts.add(item.msg.substring("msg======".length()));
            }
        }
        return texts;
    }

    private static int completed() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TextToVoiceServiceManager.class.getSimpleName())) {
            // Counts ERROR-level lines under the service's tag that contain the completion marker.
            count += item.type == Log.ERROR && item.msg.contains("完成播放") ? 1 : 0;
        }
        return count;
    }
}
