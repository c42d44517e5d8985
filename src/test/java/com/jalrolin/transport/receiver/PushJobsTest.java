/*
 * Feeds JPushReceiver the intents JPush would broadcast and checks what follows: the home list
 * reloading, the EventBus events each message code posts, the saved real-name result, queued
 * speech, and the screen opened from a tapped notification. push() builds a custom-message intent
 * and calls onReceive directly, and each assertion right after it expects the events to have been
 * delivered by then. Tests that watch events register the shared Recorder themselves, and
 * stopListening unregisters it after every test.
 */
package com.jalrolin.transport.receiver;

import android.content.Intent;

import com.example.VoicePriority;
import com.example.partvoice.bean.VoiceText;
import com.example.partvoice.utils.VoiceUtils;
import com.google.gson.JsonObject;
import com.jalrolin.transport.App;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.bean.eventBus.OrderDetailChange;
import com.jalrolin.transport.bean.eventBus.RealNameApproveResult;
import com.jalrolin.transport.home.fragment.HomeFragment;
import com.jalrolin.transport.mine.activity.NotifyDetailActivity;
import com.jalrolin.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.jalrolin.transport.home.HomeJobsTest.home;
import static com.jalrolin.transport.home.HomeJobsTest.ids;
import static com.jalrolin.transport.home.HomeJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: JPush broadcasts as JPush would send them, through JPushReceiver. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Records the events the receiver posts, by class name (with the id, text or result they carry). */
    public static class Recorder {
        final List<String> events = new ArrayList<>();

        /**
         * Subscribing to Object receives every posted event class, since EventBus by default also
         * delivers to subscribers of supertypes; only three event types add their payload to the
         * entry.
         */
        @Subscribe
        public void on(Object event) {
            String name = event.getClass().getSimpleName();
            events.add(event instanceof OrderDetailChange ? name + ":" + ((OrderDetailChange) event).demindId
                    : event instanceof VoiceText ? name + ":" + ((VoiceText) event).getMsg() + ":" + ((VoiceText) event).getPriority()
                    : event instanceof RealNameApproveResult ? name + ":" + ((RealNameApproveResult) event).isPass() : name);
        }
    }

    private final Recorder listener = new Recorder();
    /**
     * The same list the Recorder fills, so tests clear and read it directly.
     */
    private final List<String> events = listener.events;

    @After
    public void stopListening() {
        // The default EventBus is shared across tests, so unregistering here keeps a finished
        // test's Recorder from collecting later events.
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void newOrderPushReloadsTheHomeList() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        HomeFragment home = home(main);
        App.waitFor(() -> rows(home).size() == 10);
        // The copy's far-future load time is expected to put D3998 first once the home list
        // reloads.
        JsonObject order = rule.server.find("orders", "demindId", "D3111").deepCopy();
        order.addProperty("demindId", "D3998");
        order.addProperty("loadStarttime", "2099-01-01 08:00:00");
        rule.server.table("orders").add(order);

        // Only the message arrives; the home list has to reload by itself to show the added order.
        push("shipper_addDemind", "D3998", null);
        App.waitFor(() -> "D3998".equals(rows(home).get(0).getDemindId()));
        assertTrue(ids(rows(home)).contains("D3998"));
    }

    @Test
    public void eachMessageTypePostsTheEventsItsCodeNames() {
        EventBus.getDefault().register(listener);
        // Each code with the events it should post, in posting order, all with order id D1;
        // vehicle_completeDemind differs from Vehicle_completeDemind only in case and is expected
        // to post nothing.
        String[][] cases = {
                {"shipper_addDemind", "[OrderChangeResult]"},
                {"vehicle_carryOnDemind", "[ChangeCarStateResult, OrderDetailChange:D1, OrderChangeResult]"},
                {"vehicle_startTransport", "[ChangeCarStateResult]"},
                {"Vehicle_completeDemind", "[ChangeCarStateResult, OrderDetailChange:D1, OrderChangeResult, BillListRefresh]"},
                {"shipper_completeDemind", "[OrderChangeResult, OrderDetailChange:D1, ChangeCarStateResult, BillListRefresh]"},
                {"shipper_auditBill", "[BillListRefresh, OrderChangeResult, OrderDetailChange:D1]"},
                {"shipper_payFreight", "[BillListRefresh]"},
                {"vehicle_addManager", "[AddCardResult]"},
                {"vehicle_refuseManager", "[AddCardResult]"},
                {"vehicle_agreeManager", "[AddCardResult]"},
                {"vehicle_deleteManager", "[AddCardResult]"},
                {"tell_otherCarrier", "[OrderChangeResult, OrderDetailChange:D1]"},
                {"vehicle_completeDemind", "[]"},
        };
        for (String[] c : cases) {
            // Cleared before each case, and the code is the assertion message so a failure names
            // it.
            events.clear();
            push(c[0], "D1", null);
            assertEquals(c[0], c[1], events.toString());
        }
    }

    @Test
    public void realNameResultIsSavedBeforeItIsPosted() throws Exception {
        // Logs in as a different member, whose stored user data receives the real-name state.
        App.login("13800000004", "123456");
        EventBus.getDefault().register(listener);
        push("realName_passed_C", "", null);
        assertEquals("[RealNameApproveResult:true]", events.toString());
        // The stored user JSON is checked for state P after a pass and for R after a refusal.
        assertTrue(SPUtils.getUserData(RuntimeEnvironment.getApplication()).contains("\"checkApproveState\":\"P\""));

        events.clear();
        push("realName_unpassed_C", "", null);
        assertEquals("[RealNameApproveResult:false]", events.toString());
        assertTrue(SPUtils.getUserData(RuntimeEnvironment.getApplication()).contains("\"checkApproveState\":\"R\""));
    }

    @Test
    public void speechIsQueuedOnlyWhenAskedFor() {
        VoiceUtils.open();   // as the main screen does on entry
        EventBus.getDefault().register(listener);
        // An empty code with needSpeech 1 posts only the speech text, at MIDDLE priority.
        push("", "", "1");
        assertEquals("[VoiceText:有新的货源:" + VoicePriority.MIDDLE + "]", events.toString());

        events.clear();
        // needSpeech 0 suppresses the speech and leaves the code's own event.
        push("shipper_payFreight", "D1", "0");
        assertEquals("[BillListRefresh]", events.toString());

        events.clear();
        // This intent has no MESSAGE extra and no demindId in its JSON, and is expected to post
        // nothing even with needSpeech 1.
        Intent noId = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.EXTRA", "{\"htmlName\":\"shipper_addDemind\",\"needSpeech\":\"1\",\"speech\":\"x\"}");
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), noId);
        assertEquals("[]", events.toString());
    }

    @Test
    public void tappedNotificationOpensItsText() {
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.ALERT", "您的运单已完成");
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotifyDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("您的运单已完成", started.getStringExtra("message"));
        // An activity started from the application context needs FLAG_ACTIVITY_NEW_TASK, so the
        // test requires it.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** A custom message as JPush delivers it: the JSON in EXTRA. */
    private static void push(String htmlName, String demindId, String needSpeech) {
        // demindId is always set, even when empty; needSpeech and speech are added together and
        // only when needSpeech is not null.
        JsonObject extra = new JsonObject();
        extra.addProperty("htmlName", htmlName);
        extra.addProperty("demindId", demindId);
        if (needSpeech != null) {
            extra.addProperty("needSpeech", needSpeech);
            extra.addProperty("speech", "有新的货源");
        }
        // The code travels both as the message text and inside the JSON extra.
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .putExtra("cn.jpush.android.MESSAGE", htmlName)
                .putExtra("cn.jpush.android.EXTRA", extra.toString());
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }
}
