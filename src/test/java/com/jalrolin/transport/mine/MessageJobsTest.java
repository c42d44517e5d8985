/*
 * Robolectric tests for the member's message screens, all against ServerRule's fake server. One
 * test pages the list from 10 to 12 rows and opens the first message, which marks it read on the
 * server and lowers the unread count. It then clears the server's tokens and reopens the list to
 * see the expired-login toast. Another deletes that message server-side before opening it. The
 * last sends the push library's notification-opened broadcast and follows the activity it starts.
 */
package com.jalrolin.transport.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.mine.activity.MessageDetailActivity;
import com.jalrolin.transport.mine.activity.MessageListActivity;
import com.jalrolin.transport.mine.activity.NotifyDetailActivity;
import com.jalrolin.transport.mine.fragment.MineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.jalrolin.transport.App.tapRow;
import static com.jalrolin.transport.mine.MineJobsTest.mine;
import static com.jalrolin.transport.mine.MineJobsTest.tap;
import static com.jalrolin.transport.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the member's messages (paged list, one message's detail) and a pushed system message. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void messagesComeNewestFirstByPagesAndOpeningOneReadsIt() throws Exception {
        MineFragment mine = mine(App.login("13800000001", "123456"));
        MessageListActivity messages = tap(mine, R.id.rl_my_msg);
        RecyclerView list = messages.findViewById(R.id.rv_list);
        // The first page holds 10 rows; the count header is checked only after that page has
        // arrived.
        App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("您有5条未读消息", text(messages, R.id.tv_msg_count));
        // Scrolling to the last loaded row is what pulls the next page, which brings the total to
        // 12.
        list.scrollToPosition(9);
        App.waitFor(() -> list.getAdapter().getItemCount() == 12);

        // Row 0 is message P7012, whose unread flag on the server is checked after its detail
        // loads.
        tapRow(list, 0);
        MessageDetailActivity detail = App.next(messages);
        App.waitFor(() -> "新货源".equals(text(detail, R.id.tv_title)));
        assertEquals("2024-05-06 08:00:00", text(detail, R.id.tv_time));
        assertEquals("太原至石家庄有新的动力煤货源，欢迎接单。", text(detail, R.id.tv_message));
        assertFalse(rule.server.find("pushes", "memberPushId", "P7012").get("unread").getAsBoolean());

        // Reopening the list fetches the count again: 5 unread minus the one just read gives 4.
        MessageListActivity again = tap(mine, R.id.rl_my_msg);
        App.waitFor(() -> "您有4条未读消息".equals(text(again, R.id.tv_msg_count)));

        rule.server.tokens.clear();   // the login has expired
        // Relaunches the list with its previous intent so its first request goes out without a
        // valid token.
        App.open(MessageListActivity.class, again.getIntent());
        App.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aMessageGoneFromTheServerShowsNoCard() throws Exception {
        MessageListActivity messages = tap(mine(App.login("13800000001", "123456")), R.id.rl_my_msg);
        RecyclerView list = messages.findViewById(R.id.rv_list);
        App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // The record is removed after the list has loaded, so row 0 still points at the deleted
        // message.
        rule.server.table("pushes").remove(rule.server.find("pushes", "memberPushId", "P7012"));
        tapRow(list, 0);
        MessageDetailActivity detail = App.next(messages);
        App.waitFor(() -> "该消息不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, detail.findViewById(R.id.card_view).getVisibility());
    }

    @Test
    public void aPushedSystemMessageOpensWhenTheNotificationIsTapped() throws Exception {
        App.login("13800000001", "123456");
        String content = rule.server.find("pushes", "memberPushId", "P7011").get("content").getAsString();
        // The broadcast is restricted to the app's own package and carries P7011's content as the
        // alert text, as a tapped notification would.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.ALERT", content));
        // Delivers the broadcast and runs the receiver before the started activity is read.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The receiver starts the detail screen from a non-activity context, where Android
        // requires FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        NotifyDetailActivity notice = App.open(NotifyDetailActivity.class, started);
        assertEquals("系统消息", text(notice, R.id.every_top_title));
        assertEquals(content, text(notice, R.id.tv_message).trim());
    }
}
