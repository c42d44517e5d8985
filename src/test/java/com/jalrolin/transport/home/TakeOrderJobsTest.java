/*
 * Takes open orders from the home list through the weight-and-trips form to the deposit payment
 * and vehicle invitation, checking both the screens and the rows left in the server's tables. Most
 * tests call take, which taps a row's take button found by button, fills the form and returns the
 * deposit screen. The test then picks a pay method, taps pay and, for password-guarded payments,
 * types the digits on the PayPop keyboard with password. Outcomes are read back through member and
 * carrier, which look up the members and carriers tables, and each next screen is reached through
 * App.next.
 */
package com.jalrolin.transport.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.home.activity.ChoiceCarActivity;
import com.jalrolin.transport.home.activity.OrderDetailWaitTakeActivity;
import com.jalrolin.transport.home.activity.PayDepositActivity;
import com.jalrolin.transport.home.activity.PaySuccessActivity;
import com.jalrolin.transport.home.activity.TransportWeightActivity;
import com.jalrolin.transport.home.fragment.HomeFragment;
import com.jalrolin.transport.mine.activity.PayPasswordSetActivity;
import com.jalrolin.transport.myOrder.activity.OrderDetailDealingActivity;
import com.jalrolin.transport.view.PayPop;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.jalrolin.transport.App.text;
import static com.jalrolin.transport.home.HomeJobsTest.field;
import static com.jalrolin.transport.home.HomeJobsTest.home;
import static com.jalrolin.transport.home.HomeJobsTest.ids;
import static com.jalrolin.transport.home.HomeJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 and 10: one open order's detail; take it, pay its deposit (balance, Alipay, WeChat), invite vehicles. */
@RunWith(RobolectricTestRunner.class)
public class TakeOrderJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void detailOfAnOpenOrderLeadsToTakingIt() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        // The third bottom button of D3105's row opens the order's detail; button pages the list
        // until that row is loaded.
        button(home(main), "D3105", R.id.u_order_bottom_btn_three).performClick();
        OrderDetailWaitTakeActivity detail = App.next(main);
        // Waiting on the freight text ensures the detail's server data has arrived before the
        // other fields are compared.
        App.waitFor(() -> text(detail, R.id.tv_freight).contains("141.00"));
        assertEquals("晋城通达物流公司", text(detail, R.id.tv_company_name));
        assertEquals("发货:山西省太原市太钢储运中心太原市尖草坪区太钢路", text(detail, R.id.tv_ship_address));
        assertEquals("运费:141.00元   信息费:20.00元", text(detail, R.id.tv_freight));
        detail.findViewById(R.id.bt_take_order).performClick();
        assertTrue(App.next(detail) instanceof TransportWeightActivity);

        // Marking the order's state F on the server and reopening the detail with the same intent
        // must bring the toast for an ended order.
        rule.server.find("orders", "demindId", "D3105").addProperty("state", "F");
        App.open(OrderDetailWaitTakeActivity.class, detail.getIntent());
        App.waitFor(() -> "该货源已结束".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void takeAnOrderAndPayItsDepositFromTheBalance() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        HomeFragment home = home(main);
        // 100 tons over 2 trips; the deposit shows ￥220.00 here and also for 60 tons over 1 trip
        // in the next test, so these tests do not tie it to either input.
        PayDepositActivity pay = take(main, "D3101", "100", "2", null);
        App.waitFor(() -> "￥220.00".equals(text(pay, R.id.tv_money)));
        ((RadioButton) pay.findViewById(R.id.rb_balance)).setChecked(true);
        pay.findViewById(R.id.bt_pay).performClick();
        // 112233 is this account's pay password in the server data; the wrong-password test uses
        // 654321 against it.
        password("112233");
        PaySuccessActivity done = App.next(pay);

        assertEquals("支付方式:余额", text(done, R.id.tv_pay_mode));
        assertEquals("运单已公开，等待车辆接单", text(done, R.id.tv_carry_mode));
        // The balance is 5000.00 where payment fails, so paying the 220.00 deposit leaves 5000.00
        // − 220.00 = 4780.00.
        assertEquals("4780.00", member("M1001").get("balance").getAsString());
        JsonObject carrier = carrier("M1001", "D3101");
        // payState B marks the deposit paid; the Alipay test finds a row left at A.
        assertEquals("B", carrier.get("payState").getAsString());
        assertEquals("100", carrier.get("carryWeight").getAsString());
        // The non-empty check stops a list that is empty mid-reload from passing; the taken order
        // must be gone from the refreshed home list.
        App.waitFor(() -> !rows(home).isEmpty() && !ids(rows(home)).contains("D3101"));
    }

    @Test
    public void designatedOrderInvitesNoMoreVehiclesThanItsTrips() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        PayDepositActivity pay = take(main, "D3104", "60", "1", null);
        App.waitFor(() -> "￥220.00".equals(text(pay, R.id.tv_money)));
        // No radio button is set, so the default method is used; it asks for the password just as
        // the balance method does.
        pay.findViewById(R.id.bt_pay).performClick();
        password("112233");
        // Paying for this order leads to choosing vehicles instead of straight to the success
        // screen.
        ChoiceCarActivity choice = App.next(pay);
        RecyclerView cars = choice.findViewById(R.id.rv_list);
        // At least two cars are needed so that the first select tap can exceed the single trip
        // taken.
        App.waitFor(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() >= 2);

        // The first tap on tv_select chooses more cars than the one trip allows, as the refusal
        // toast shows; the second tap clears that before one car's checkbox is ticked.
        choice.findViewById(R.id.tv_select).performClick();
        choice.findViewById(R.id.tv_confirm).performClick();
        assertEquals("邀请车次数不能大于所需车次数，请前往运单详情修改所需车次", ShadowToast.getTextOfLatestToast());
        choice.findViewById(R.id.tv_select).performClick();
        App.waitFor(() -> cars.findViewHolderForAdapterPosition(0) != null);
        cars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_choice).performClick();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(choice);   // a car's details, and back
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(choice);
        // The looper is idled twenty times with short sleeps so work posted on resume, and any
        // reload it starts, settles before the list is checked.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(cars.isShown());
        // Confirm must now pass with the single car ticked before the pause.
        choice.findViewById(R.id.tv_confirm).performClick();
        PaySuccessActivity done = App.next(choice);

        assertEquals("邀请车辆成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已邀请车辆，等待车辆确认", text(done, R.id.tv_carry_mode));
        String demindCarrierId = carrier("M1001", "D3104").get("demindCarrierId").getAsString();
        // The invitation is a demindVehicles row linked through the carrier row's demindCarrierId,
        // with state W.
        assertEquals("W", rule.server.find("demindVehicles", "demindCarrierId", demindCarrierId).get("state").getAsString());
    }

    @Test
    public void alipayAnswersUnpaidAndWeChatIsNotInstalled() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        PayDepositActivity pay = take(main, "D3106", "100", "2", null);
        App.waitFor(() -> "￥220.00".equals(text(pay, R.id.tv_money)));
        ((RadioButton) pay.findViewById(R.id.rb_ali_pay)).setChecked(true);
        pay.findViewById(R.id.bt_pay).performClick();
        // Alipay answers unpaid, so the failure toast shows and the carrier row already created
        // for the take stays at payState A.
        App.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("A", carrier("M1001", "D3106").get("payState").getAsString());

        ((RadioButton) pay.findViewById(R.id.rb_wx_pay)).setChecked(true);
        pay.findViewById(R.id.bt_pay).performClick();
        App.waitFor(() -> "请先安装微信再执行该操作。".equals(ShadowToast.getTextOfLatestToast()));
        // With WeChat missing only a toast appears and no activity starts; after both attempts the
        // balance is still 5000.00.
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertEquals("5000.00", member("M1001").get("balance").getAsString());
    }

    @Test
    public void payTheDepositStillOwedFromTheInTransitDetail() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        OrderDetailDealingActivity detail = App.open(OrderDetailDealingActivity.class,
                new Intent(main, OrderDetailDealingActivity.class).putExtra("demind_carrier_id", "C4101"));
        // C4101 is an in-transit carrier row whose deposit is still owed; the pay-now button shows
        // once the detail has loaded.
        App.waitFor(() -> detail.findViewById(R.id.tv_pay_now).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_pay_now).performClick();
        PayDepositActivity pay = App.next(detail);
        App.waitFor(() -> "￥220.00".equals(text(pay, R.id.tv_money)));
        pay.findViewById(R.id.bt_pay).performClick();
        password("112233");
        assertTrue(App.next(pay) instanceof PaySuccessActivity);
        // The existing C4101 row turns to B and 220.00 leaves the 5000.00 balance, as in the
        // take-and-pay test.
        assertEquals("B", rule.server.find("carriers", "demindCarrierId", "C4101").get("payState").getAsString());
        assertEquals("4780.00", member("M1001").get("balance").getAsString());
    }

    @Test
    public void takeOrderFormAndVerificationCodeChecks() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        button(home(main), "D3103", R.id.u_order_bottom_btn_four).performClick();
        TransportWeightActivity form = App.next(main);
        // D3103's form shows the verification-code field, which the other orders taken here do not
        // need to fill.
        assertEquals(View.VISIBLE, form.findViewById(R.id.et_code).getVisibility());
        // The checks run in order weight, trips, code, each stopping confirm with its own toast;
        // these three are asserted at once, with no wait for a server reply.
        form.findViewById(R.id.bt_confirm).performClick();
        assertEquals("请输入运输吨数", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_weight)).setText("50");
        form.findViewById(R.id.bt_confirm).performClick();
        assertEquals("请输入车次", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_car_times)).setText("1");
        form.findViewById(R.id.bt_confirm).performClick();
        assertEquals("请输入核销码", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_code)).setText("1234");
        form.findViewById(R.id.bt_confirm).performClick();
        // The code 1234 goes to the server and is refused, so this toast is waited for; 8866 is
        // then accepted and the deposit screen opens.
        App.waitFor(() -> "核销码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) form.findViewById(R.id.et_code)).setText("8866");
        form.findViewById(R.id.bt_confirm).performClick();
        assertTrue(App.next(form) instanceof PayDepositActivity);
    }

    @Test
    public void wrongPayPasswordPaysNothing() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        PayDepositActivity pay = take(main, "D3107", "100", "2", null);
        App.waitFor(() -> "￥220.00".equals(text(pay, R.id.tv_money)));
        pay.findViewById(R.id.bt_pay).performClick();
        password("654321");
        App.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // On the balance path no carrier row exists yet for this member and order when the
        // password fails, and the balance is unchanged.
        assertNull(carrier("M1001", "D3107"));
        assertEquals("5000.00", member("M1001").get("balance").getAsString());
    }

    @Test
    public void balancePaymentWithoutPayPasswordAsksToSetOne() throws Exception {
        MainActivity main = App.login("13800000002", "654321");
        PayDepositActivity pay = take(main, "D3108", "100", "2", null);
        App.waitFor(() -> "￥220.00".equals(text(pay, R.id.tv_money)));
        pay.findViewById(R.id.bt_pay).performClick();
        // This second account has no pay password, so pay opens the screen to set one instead of
        // the keyboard.
        assertTrue(App.next(pay) instanceof PayPasswordSetActivity);
        assertEquals("请设置支付密码", ShadowToast.getTextOfLatestToast());
    }

    // ---------------- helpers ----------------

    /** 我要接单 on the home row, the form filled in and confirmed: the deposit screen it opens. */
    private PayDepositActivity take(MainActivity main, String demindId, String weight, String times, String code) throws Exception {
        // The fourth bottom button is the take button; only weight and trips are typed before
        // confirm, and App.next returns the deposit screen it started.
        button(home(main), demindId, R.id.u_order_bottom_btn_four).performClick();
        TransportWeightActivity form = App.next(main);
        ((EditText) form.findViewById(R.id.et_weight)).setText(weight);
        ((EditText) form.findViewById(R.id.et_car_times)).setText(times);
        form.findViewById(R.id.bt_confirm).performClick();
        return App.next(form);
    }

    /** A button of the home list's row for the order, scrolled into view. */
    static View button(HomeFragment home, String demindId, int id) throws Exception {
        RecyclerView list = home.getView().findViewById(R.id.rv_list);
        App.waitFor(() -> {
            // While the order is not yet loaded and the list has items, each poll scrolls to the
            // last item so the next page loads; an empty list simply waits for the first page.
            if (!ids(rows(home)).contains(demindId) && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);   // the next page
            }
            return ids(rows(home)).contains(demindId);
        });
        // Rows come from the adapter's own data, so the index is the adapter position.
        int position = ids(rows(home)).indexOf(demindId);
        list.scrollToPosition(position);
        // Scrolling only requests layout; the wait ends once the row's view holder is bound, so a
        // child view can be read from it.
        App.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Types the pay password on the pay window's keyboard. */
    static void password(String digits) throws Exception {
        Field popup = field(PayPop.class, "popupWindow");
        // PayPop's private popupWindow, read from its getInstance object, must exist and be
        // showing before keys can be pressed.
        App.waitFor(() -> popup.get(PayPop.getInstance()) != null && ((PopupWindow) popup.get(PayPop.getInstance())).isShowing());
        PopupWindow window = (PopupWindow) popup.get(PayPop.getInstance());
        ViewGroup keyboard = window.getContentView().findViewById(R.id.password_input);
        // For each digit every key whose text equals it, in every row of password_input, is
        // clicked, so a six-digit password makes six passes over the keyboard.
        for (char digit : digits.toCharArray()) {
            for (int row = 0; row < keyboard.getChildCount(); row++) {
                ViewGroup keys = (ViewGroup) keyboard.getChildAt(row);
                for (int i = 0; i < keys.getChildCount(); i++) {
                    if (((TextView) keys.getChildAt(i)).getText().toString().equals(String.valueOf(digit))) {
                        keys.getChildAt(i).performClick();
                    }
                }
            }
        }
        // Idling runs the work the key taps posted before the caller looks for the next screen or
        // toast.
        ShadowLooper.idleMainLooper();
    }

    private JsonObject member(String memberId) {
        return rule.server.find("members", "memberId", memberId);
    }

    private JsonObject carrier(String memberId, String demindId) {
        // Scans the carriers table for the first row matching both member and order id, and gives
        // null when none does.
        for (com.google.gson.JsonElement row : rule.server.table("carriers")) {
            JsonObject carrier = row.getAsJsonObject();
            if (memberId.equals(carrier.get("memberId").getAsString()) && demindId.equals(carrier.get("demindId").getAsString())) {
                return carrier;
            }
        }
        return null;
    }
}
