/*
 * Robolectric tests for the order details opened from the three pages of 运单 (承运中, 已完成, 未结款) and
 * for the dialog that changes an in-transit order's trip count. Navigation uses
 * OrderListJobsTest's page, at, button and rows. The helpers detail and confirm wrap the two
 * common steps: opening a row's detail and waiting for its goods name, then filling in and
 * confirming the trips dialog. Tests change store rows, some after a screen has loaded, and check
 * both what the screen shows and what the store then holds.
 */
package com.jalrolin.transport.myOrder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.home.activity.PayDepositActivity;
import com.jalrolin.transport.myOrder.activity.BillListActivity;
import com.jalrolin.transport.myOrder.activity.BillListActivityYang;
import com.jalrolin.transport.myOrder.activity.CarryCarListActivity;
import com.jalrolin.transport.myOrder.activity.FreightDetailListActivity;
import com.jalrolin.transport.myOrder.activity.OrderDetailCompleteActivity;
import com.jalrolin.transport.myOrder.activity.OrderDetailDealingActivity;
import com.jalrolin.transport.myOrder.activity.OrderDetailWaitPayActivity;
import com.jalrolin.transport.myOrder.fragment.CompleteOrderFragment;
import com.jalrolin.transport.myOrder.fragment.DealingOrderFragment;
import com.jalrolin.transport.myOrder.fragment.WaitPayOrderFragment;
import com.jalrolin.transport.view.UpdateCarTimesDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.jalrolin.transport.App.text;
import static com.jalrolin.transport.myOrder.OrderListJobsTest.at;
import static com.jalrolin.transport.myOrder.OrderListJobsTest.button;
import static com.jalrolin.transport.myOrder.OrderListJobsTest.page;
import static com.jalrolin.transport.myOrder.OrderListJobsTest.rows;
import static com.jalrolin.transport.myOrder.OrderListJobsTest.waitPayRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J5-J8: the in-transit, completed and unsettled order details, and changing the number of trips. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobsTest {
    /**
     * JUnit makes a new instance per test, so each test has its own rule; store rows are read and
     * changed through rule.server.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void inTransitDetailShowsTheOrderAndItsButtonsByOwnerTypeAndPayState() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        // Page 0 is 承运中; the same page object is reused for each detail opened below.
        DealingOrderFragment dealing = page(main, 0, DealingOrderFragment.class);

        // handed-on order (owner type B): 承运情况 only, with the order's mode
        OrderDetailDealingActivity detail = detail(main, dealing, "C4201");
        assertEquals("承运中", text(detail, R.id.tv_order_state));
        assertEquals("螺纹钢", text(detail, R.id.tv_goods_name));
        assertEquals("承运情况", text(detail, R.id.tv_see_bill));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_update_car_time).getVisibility());
        // The bill list receives the order's mode and demand id as extras, here A and D3002.
        detail.findViewById(R.id.tv_see_bill).performClick();
        Intent bills = shadowOf(detail).getNextStartedActivity();
        assertEquals(BillListActivityYang.class.getName(), bills.getComponent().getClassName());
        assertEquals("A", bills.getStringExtra("mode"));
        assertEquals("D3002", bills.getStringExtra("demind_id"));

        // own paid order: 运输票据, 承运车辆, 调整车次
        detail = detail(main, dealing, "C4001");
        assertEquals("运输票据", text(detail, R.id.tv_see_bill));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_pay_now).getVisibility());
        detail.findViewById(R.id.tv_carry_car).performClick();
        assertEquals(CarryCarListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // own order waiting for payment: only 立即支付
        rule.server.find("carriers", "demindCarrierId", "C4001").addProperty("payState", "A");
        detail = detail(main, dealing, "C4001");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_pay_now).getVisibility());
        detail.findViewById(R.id.tv_pay_now).performClick();
        assertEquals(PayDepositActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tripsChangeFromTheDetailAndFromTheList() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        DealingOrderFragment dealing = page(main, 0, DealingOrderFragment.class);
        OrderDetailDealingActivity detail = detail(main, dealing, "C4001");
        // The stored count is 10 before the change.
        assertEquals("10", text(detail, R.id.tv_vehicle_num));
        detail.findViewById(R.id.tv_update_car_time).performClick();
        // After 12 is confirmed, the detail shows the new count, a success toast appears, the
        // dialog closes and the store holds 12.
        UpdateCarTimesDialog dialog = confirm("12");
        App.waitFor(() -> "12".equals(text(detail, R.id.tv_vehicle_num)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("12", rule.server.find("carriers", "demindCarrierId", "C4001").get("vehicleNum").getAsString());

        // from the list row: the list reloads with the new count
        button(dealing, at(dealing, "C4001"), R.id.u_order_bottom_btn_four).performClick();
        confirm("8");
        // The wait re-reads the row each time, so it ends once the list has reloaded with 8.
        App.waitFor(() -> "8".equals(rows(dealing).get(at(dealing, "C4001")).getVehicleNum()));
        assertEquals("8", rule.server.find("carriers", "demindCarrierId", "C4001").get("vehicleNum").getAsString());
    }

    @Test
    public void tripsDialogRefusesEmptyZeroAndFewerThanCarried() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        DealingOrderFragment dealing = page(main, 0, DealingOrderFragment.class);
        button(dealing, at(dealing, "C4001"), R.id.u_order_bottom_btn_four).performClick();
        // The dialog opens prefilled with the stored count 10.
        UpdateCarTimesDialog dialog = (UpdateCarTimesDialog) ShadowDialog.getLatestDialog();
        EditText times = dialog.findViewById(R.id.et_car_times);
        assertEquals("10", times.getText().toString());
        // Each pair is an input and the toast that confirming it must give: empty, zero, and 2,
        // which is below the trips already carried.
        String[][] cases = {{"", "请输入车次数"}, {"0", "运输车次不能为0"}, {"2", "不能小于已承运车次"}};
        for (String[] c : cases) {
            times.setText(c[0]);
            dialog.findViewById(R.id.tv_confirm).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // From 3, the − button refuses to step down and leaves the value at 3.
        times.setText("3");
        dialog.findViewById(R.id.iv_dec).performClick();
        assertEquals("不能小于已承运车辆数", ShadowToast.getTextOfLatestToast());
        assertEquals("3", times.getText().toString());
        // The dialog stays open after the refusals, and the store still holds 10, so no refused
        // value reached the server.
        assertTrue(dialog.isShowing());
        assertEquals("10", rule.server.find("carriers", "demindCarrierId", "C4001").get("vehicleNum").getAsString());
    }

    @Test
    public void serverRefusesTripsOnAnOrderCompletedMeanwhile() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        DealingOrderFragment dealing = page(main, 0, DealingOrderFragment.class);
        OrderDetailDealingActivity detail = detail(main, dealing, "C4001");
        // The order becomes completed in the store after its detail has loaded, so only the
        // server's check can catch it.
        rule.server.find("carriers", "demindCarrierId", "C4001").addProperty("state", "F");
        detail.findViewById(R.id.tv_update_car_time).performClick();
        UpdateCarTimesDialog dialog = confirm("12");
        // The server's refusal shows as a toast, with the dialog kept open and the count unchanged
        // at 10.
        App.waitFor(() -> "运单已完成，不能调整车次".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
        assertEquals("10", rule.server.find("carriers", "demindCarrierId", "C4001").get("vehicleNum").getAsString());
    }

    @Test
    public void serverRefusalFromTheListClosesItsLoadingDialog() throws Exception {
        DealingOrderFragment dealing = page(App.login("13800000001", "123456"), 0, DealingOrderFragment.class);
        rule.server.find("carriers", "demindCarrierId", "C4001").addProperty("state", "F");
        button(dealing, at(dealing, "C4001"), R.id.u_order_bottom_btn_four).performClick();
        // Here the dialog opens from the list row of an order already marked completed in the
        // store.
        UpdateCarTimesDialog dialog = confirm("12");
        // After confirming, the latest dialog is the loading one shown for the request; it must
        // close even though the request is refused.
        Dialog loading = ShadowDialog.getLatestDialog();
        App.waitFor(() -> !loading.isShowing());
        assertEquals("运单已完成，不能调整车次", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void completedDetailOpensBillsAndFreight() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        CompleteOrderFragment complete = page(main, 1, CompleteOrderFragment.class);
        // Page 1 is 已完成; button three opens C4202's detail, which has loaded once the goods name
        // 动力煤 shows.
        button(complete, at(complete, "C4202"), R.id.u_order_bottom_btn_three).performClick();
        OrderDetailCompleteActivity detail = App.next(main);
        App.waitFor(() -> "动力煤".equals(text(detail, R.id.tv_goods_name)));
        assertEquals("已完成", text(detail, R.id.tv_order_state));
        detail.findViewById(R.id.tv_see_bill).performClick();
        Intent bills = shadowOf(detail).getNextStartedActivity();
        assertEquals(BillListActivityYang.class.getName(), bills.getComponent().getClassName());
        // The completed detail passes the title 票据查看 to the bill list.
        assertEquals("票据查看", bills.getStringExtra("title"));
        detail.findViewById(R.id.tv_money_detail).performClick();
        // tv_money_detail opens freight per vehicle.
        assertEquals(FreightDetailListActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unsettledDetailShowsTheTripsOrderAndOpensTheOldBillList() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        WaitPayOrderFragment waitPay = page(main, 2, WaitPayOrderFragment.class);
        // Page 2 is 未结款 and holds one row, so its detail is opened by position 0.
        App.waitFor(() -> waitPayRows(waitPay).size() == 1);
        button(waitPay, 0, R.id.u_order_bottom_btn_three).performClick();
        OrderDetailWaitPayActivity detail = App.next(main);
        // The detail has loaded once the trip count 3 shows.
        App.waitFor(() -> "3".equals(text(detail, R.id.tv_vehicle_num)));
        assertEquals("未结款", text(detail, R.id.tv_order_state));
        assertEquals("唐山钢铁厂", text(detail, R.id.tv_cust_factory));
        detail.findViewById(R.id.tv_see_bill).performClick();
        BillListActivity bills = App.next(detail);
        // The old bill list receives the whole order row as the serializable extra order.
        assertEquals("C4202", ((OrderListBean.RowsBean) bills.getIntent().getSerializableExtra("order")).getDemindCarrierId());

        // paid meanwhile: the detail is refused
        rule.server.find("demindVehicles", "demindVehicleId", "DV5202").addProperty("state", "P");
        button(waitPay, 0, R.id.u_order_bottom_btn_three).performClick();
        // The started detail is taken off the queue; only the toast is checked.
        App.next(main);
        App.waitFor(() -> "该运单不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---------------- helpers ----------------

    /** Taps 查看详情 on the in-transit row and waits for the detail it opens to load. */
    static OrderDetailDealingActivity detail(MainActivity main, DealingOrderFragment dealing, String demindCarrierId) throws Exception {
        // The goods name is read from the row before the tap, so the wait can tell when the detail
        // holds this order's data.
        int position = at(dealing, demindCarrierId);
        String goods = rows(dealing).get(position).getGoodsName();
        button(dealing, position, R.id.u_order_bottom_btn_three).performClick();
        OrderDetailDealingActivity detail = App.next(main);
        App.waitFor(() -> goods.equals(text(detail, R.id.tv_goods_name)));
        return detail;
    }

    /** Types the count into the open trips dialog and taps 确定. */
    static UpdateCarTimesDialog confirm(String count) {
        // Works on the latest dialog, which must be the trips dialog, or the final cast fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_car_times)).setText(count);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Idling runs the work the confirmation posted before callers check toasts or dialogs.
        ShadowLooper.idleMainLooper();
        return (UpdateCarTimesDialog) dialog;
    }
}
