/*
 * Robolectric tests of the wallet: balance, withdrawal to a chosen bank card with the pay-password
 * keyboard, recharge by each way, the account statement and withdrawal records, all answered by
 * ServerRule's local server. Each test logs a seeded member in, moves screen to screen with the
 * tap helpers and App.next, and waits with App.waitFor for loads that finish on other threads.
 * Checks read toasts, view text, list rows and rows of the server's tables, which some tests also
 * edit to set up a case. The static helpers at the end are shared with the mine package's other
 * job tests.
 */
package com.jalrolin.transport.mine;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.mine.activity.AccountDetailActivity;
import com.jalrolin.transport.mine.activity.AccountDetailListActivity;
import com.jalrolin.transport.mine.activity.BankCardActivity;
import com.jalrolin.transport.mine.activity.DrawRecodeActivity;
import com.jalrolin.transport.mine.activity.GetMoneyActivity;
import com.jalrolin.transport.mine.activity.PayPasswordSetActivity;
import com.jalrolin.transport.mine.activity.PutMoneyActivity;
import com.jalrolin.transport.mine.activity.PutMoneyBankCardActivity;
import com.jalrolin.transport.mine.activity.WalletActivity;
import com.jalrolin.transport.mine.fragment.MineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static com.jalrolin.transport.App.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the wallet — balance, withdrawal to a bank card, recharge, account statement, withdrawal records. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void withdrawalGoesToAPickedCardWithThePayPassword() throws Exception {
        // This mobile logs in as member M1001, whose server row the later checks read.
        WalletActivity wallet = wallet("13800000001");
        GetMoneyActivity getMoney = tap(wallet, R.id.fl_get_money);
        // Waits for the balance request; 4000.00 is the amount that can be withdrawn.
        App.waitFor(() -> "当前可用余额为:4000.00元".equals(text(getMoney, R.id.tv_can_use_money)));
        // Picks the second card, index 1, whose bank name then shows on the form.
        pickCard(getMoney, R.id.ll_bank_card, 1);
        assertEquals("中国建设银行", text(getMoney, R.id.tv_card_type));
        type(getMoney, R.id.et_money, "300");
        getMoney.findViewById(R.id.bt_next).performClick();
        payPassword("112233");
        App.waitFor(getMoney::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // Withdrawing 300 moves M1001's balance from 5000.00 to 4700.00 and drawAmounts from
        // 4000.00 to 3700.00.
        JsonObject member = rule.server.find("members", "memberId", "M1001");
        assertEquals("4700.00", member.get("balance").getAsString());
        assertEquals("3700.00", member.get("drawAmounts").getAsString());

        DrawRecodeActivity records = tap(wallet, R.id.get_moneg_record);
        RecyclerView list = records.findViewById(R.id.rv_list);
        // The new withdrawal is the first of two rows, still under review; the older, completed
        // one is drawn in utils_yellow.
        App.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("300.00", text(row(list, 0), R.id.tv_money));
        assertEquals("审核中", text(row(list, 0), R.id.tv_state));
        assertEquals("提现成功", text(row(list, 1), R.id.tv_state));
        assertEquals(records.getResources().getColor(R.color.utils_yellow), ((TextView) row(list, 1).findViewById(R.id.tv_state)).getCurrentTextColor());
    }

    @Test
    public void withdrawalChecksRunInOrderAndTheServerChecksThePayPassword() throws Exception {
        WalletActivity wallet = wallet("13800000001");
        // Saves and then clears the session so the balance request made when the screen opens
        // fails.
        Map<String, String> session = new HashMap<>(rule.server.tokens);
        rule.server.tokens.clear();
        // The balance request is answered on this thread, before the tokens come back.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        GetMoneyActivity offline = tap(wallet, R.id.fl_get_money);
        RxJavaPlugins.reset();
        // With no card chosen and no balance loaded, the card toast shows, so the card check runs
        // before the balance check.
        offline.findViewById(R.id.bt_next).performClick();
        assertEquals("请选择提现银行卡", ShadowToast.getTextOfLatestToast());
        // Tokens come back so the card picker can load its list.
        rule.server.tokens.putAll(session);
        pickCard(offline, R.id.ll_bank_card, 0);
        offline.findViewById(R.id.bt_next).performClick();
        assertEquals("未获取到余额数据，请检查网络", ShadowToast.getTextOfLatestToast());

        GetMoneyActivity getMoney = tap(wallet, R.id.fl_get_money);
        App.waitFor(() -> "锁定金额:1000.00元".equals(text(getMoney, R.id.tv_lock_money)));
        pickCard(getMoney, R.id.ll_bank_card, 0);
        // Empty, zero and 4000.01, one cent above the 4000.00 available, each stop the form with
        // their own toast.
        String[][] cases = {{"", "请输入提现金额"}, {"0", "提现金额不能小于0"}, {"4000.01", "金额已超过可提现金额"}};
        for (String[] c : cases) {
            type(getMoney, R.id.et_money, c[0]);
            getMoney.findViewById(R.id.bt_next).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // 4000 equals the available amount and passes the form; the wrong password 000000 is
        // caught by the server, so the screen stays and drawAmounts is still 4000.00.
        type(getMoney, R.id.et_money, "4000");
        getMoney.findViewById(R.id.bt_next).performClick();
        payPassword("000000");
        App.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(getMoney.isFinishing());
        assertEquals("4000.00", rule.server.find("members", "memberId", "M1001").get("drawAmounts").getAsString());
    }

    @Test
    public void withdrawalWithoutPayPasswordOpensTheSetScreen() throws Exception {
        // Member 13800000002 has no pay password, so next opens PayPasswordSetActivity instead of
        // the keyboard.
        GetMoneyActivity getMoney = tap(wallet("13800000002"), R.id.fl_get_money);
        App.waitFor(() -> "当前可用余额为:800.00元".equals(text(getMoney, R.id.tv_can_use_money)));
        pickCard(getMoney, R.id.ll_bank_card, 0);
        type(getMoney, R.id.et_money, "100");
        getMoney.findViewById(R.id.bt_next).performClick();
        assertTrue(App.next(getMoney) instanceof PayPasswordSetActivity);
        assertEquals("请设置支付密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechargeByAlipayIsOrderedButStaysUnpaid() throws Exception {
        PutMoneyActivity putMoney = tap(wallet("13800000001"), R.id.fl_put_money);
        // The recharge screen shows 5000.00, where the withdrawal screen shows 4000.00 available
        // and 1000.00 locked.
        assertEquals("可用余额:5000.00元", text(putMoney, R.id.tv_balance));
        type(putMoney, R.id.et_money, "100");
        putMoney.findViewById(R.id.rl_we_ali_pay).performClick();
        putMoney.findViewById(R.id.tv_pay_now).performClick();
        // The order is stored with amount 100.00, payMode C and state A, yet the toast reports
        // failure and the balance stays 5000.00.
        App.waitFor(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(putMoney.isFinishing());
        JsonObject order = rule.server.table("recharges").get(0).getAsJsonObject();
        assertEquals("100.00 C A", order.get("amount").getAsString() + " " + order.get("payMode").getAsString() + " " + order.get("state").getAsString());
        assertEquals("5000.00", rule.server.find("members", "memberId", "M1001").get("balance").getAsString());
    }

    @Test
    public void rechargeChecksTheAmountAndWayThenWeChatOrBankCard() throws Exception {
        PutMoneyActivity putMoney = tap(wallet("13800000001"), R.id.fl_put_money);
        // Checked in this order: an empty amount, then an amount not above zero, then no way to
        // pay chosen.
        String[][] cases = {{"", "充值金额不能为空"}, {"0", "请输入有效金额"}, {"50", "请选择充值方式"}};
        for (String[] c : cases) {
            type(putMoney, R.id.et_money, c[0]);
            putMoney.findViewById(R.id.tv_pay_now).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        putMoney.findViewById(R.id.rl_we_chat_pay).performClick();
        putMoney.findViewById(R.id.tv_pay_now).performClick();
        // The WeChat way still stores a recharge, with payMode D, before the toast asks to install
        // WeChat.
        App.waitFor(() -> "请先安装微信再执行该操作。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("D", rule.server.table("recharges").get(0).getAsJsonObject().get("payMode").getAsString());

        putMoney.findViewById(R.id.rl_bank_card_pay).performClick();
        // The bank-card way opens its own screen carrying the 50 typed earlier, and needs a card
        // before next goes on.
        PutMoneyBankCardActivity byCard = tap(putMoney, R.id.tv_pay_now);
        assertEquals("￥50", text(byCard, R.id.tv_money));
        byCard.findViewById(R.id.bt_next).performClick();
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        pickCard(byCard, R.id.tv_bank, 0);
        // The chosen card shows as its bank name and the last four digits of its number.
        assertEquals("中国工商银行(3445)", text(byCard, R.id.tv_bank));
        byCard.findViewById(R.id.bt_next).performClick();
        assertEquals("调起银联支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void amountFieldsTakeTypingOverASelectionOrBeforeThePointUpToTheMaximum() throws Exception {
        WalletActivity wallet = wallet("13800000001");
        // Both amount screens must behave alike: typing 5 over the selection 00 of 300 gives 35.
        for (Activity screen : new Activity[]{tap(wallet, R.id.fl_get_money), tap(wallet, R.id.fl_put_money)}) {
            type(screen, R.id.et_money, "300");
            Editable amount = ((EditText) screen.findViewById(R.id.et_money)).getText();
            amount.replace(1, 3, "5");
            assertEquals("35", amount.toString());
            type(screen, R.id.et_money, "9999999.5");
            amount = ((EditText) screen.findViewById(R.id.et_money)).getText();
            // Inserting 9 before 9999999.5 would give 99999999.5, above the 99999999 maximum, so
            // the edit is refused, the text stays and a toast says why.
            amount.insert(0, "9");
            assertEquals("9999999.5", amount.toString());
            assertEquals("金额不能大于99999999", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void accountStatementListsEntriesNewestFirstAndOpensTheirDetail() throws Exception {
        AccountDetailListActivity statement = tap(wallet("13800000001"), R.id.rl_account_detail);
        RecyclerView list = statement.findViewById(R.id.rv_list);
        // Three entries, newest first: row 0 is a 200.00 deposit expense and row 2 a 3000.00
        // income.
        App.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("[支出] -200.00元 保证金支出", text(row(list, 0), R.id.tv_state) + " " + text(row(list, 0), R.id.tv_money)
                + " " + text(row(list, 0), R.id.tv_account_name));
        assertEquals("[收入] +3000.00元", text(row(list, 2), R.id.tv_state) + " " + text(row(list, 2), R.id.tv_money));

        // Each row opens a detail screen fitting its kind: a recharge shows the pay way and flow
        // number, a withdrawal the card number, a deposit the order number.
        AccountDetailActivity recharge = tapRow(statement, list, 2);
        App.waitFor(() -> "支付宝".equals(text(recharge, R.id.tv_pay_mode)));
        assertEquals("LS20240428100001", text(recharge, R.id.tv_flow_number));
        AccountDetailActivity draw = tapRow(statement, list, 1);
        App.waitFor(() -> "6222020200112233445".equals(text(draw, R.id.tv_bank_card_number)));
        AccountDetailActivity deposit = tapRow(statement, list, 0);
        assertEquals("HY202405010001", text(deposit, R.id.tv_order_number));

        // Reopening the list with the same intent after clearing tokens must show the
        // expired-login toast.
        rule.server.tokens.clear();   // the login has expired
        App.open(AccountDetailListActivity.class, statement.getIntent());
        App.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---------------- helpers for the mine package's job tests ----------------

    /** Logs in (password 123456 or 654321 as seeded) and returns the 我的 tab. */
    static MineFragment mine(String mobile) throws Exception {
        // The seeded passwords differ: 13800000002 uses 654321 and every other mobile 123456. The
        // fourth child of the bottom bar opens the 我的 tab.
        MainActivity main = App.login(mobile, "13800000002".equals(mobile) ? "654321" : "123456");
        ((ViewGroup) main.findViewById(R.id.ll_buttom_bar)).getChildAt(3).performClick();
        // The fragment is added and given a view only after the click is handled, so this waits
        // for both.
        App.waitFor(() -> mineOf(main) != null && mineOf(main).getView() != null);
        return mineOf(main);
    }

    private static MineFragment mineOf(MainActivity main) {
        // Returns the first MineFragment among the activity's fragments, or null while none has
        // been added.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        return null;
    }

    /** The wallet, opened from the 我的 tab's wallet row, once it shows the balance. */
    static WalletActivity wallet(String mobile) throws Exception {
        MineFragment mine = mine(mobile);
        mine.getView().findViewById(R.id.rl_wallet).performClick();
        WalletActivity wallet = App.next(mine.getActivity());
        // A tv_money text starting with ¥ means the balance request has answered.
        App.waitFor(() -> text(wallet, R.id.tv_money).startsWith("¥"));
        return wallet;
    }

    /** Taps a view and returns the screen it opens. */
    static <T extends Activity> T tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // App.next gives the screen the activity started; the caller's declared type sets T.
        return App.next(activity);
    }

    /** Opens the bank-card picker from the view and taps the card at the position. */
    static void pickCard(Activity screen, int id, int position) throws Exception {
        BankCardActivity cards = tap(screen, id);
        RecyclerView list = cards.findViewById(R.id.rv_list);
        // Waiting for more rows than the position keeps the tap inside the list; the picker
        // finishing means the choice went back to the screen.
        App.waitFor(() -> list.getAdapter().getItemCount() > position);
        App.tapRow(list, position);
        App.waitFor(cards::isFinishing);
    }

    /** Types the digits on the pay-password popup's keyboard. */
    static void payPassword(String digits) throws Exception {
        // The keyboard lives in a PopupWindow, so it is found through the application's latest
        // popup once that is showing.
        App.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        ViewGroup keyboard = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.password_input);
        // For each digit, every key in every keyboard row whose text is that digit is clicked; a
        // digit with no key is skipped without failing.
        for (char digit : digits.toCharArray()) {
            for (int i = 0; i < keyboard.getChildCount(); i++) {
                ViewGroup line = (ViewGroup) keyboard.getChildAt(i);
                for (int j = 0; j < line.getChildCount(); j++) {
                    if (((TextView) line.getChildAt(j)).getText().toString().equals(String.valueOf(digit))) {
                        line.getChildAt(j).performClick();
                    }
                }
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Same as the activity form, but reads a TextView inside a list row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Replaces the whole text, so each case starts from exactly the given string.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a row and returns the screen it opens. */
    static <T extends Activity> T tapRow(Activity screen, RecyclerView list, int position) throws Exception {
        // Taps the row through App.tapRow and returns the screen started from screen.
        App.tapRow(list, position);
        return App.next(screen);
    }
}
