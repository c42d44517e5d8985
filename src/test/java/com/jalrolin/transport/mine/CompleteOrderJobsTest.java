/*
 * Robolectric tests that log in, open the Mine tab and drive real screens against the fake server
 * that ServerRule sets up for each test. The first test reads the completed-waybill list straight
 * from its adapter, re-sorts it through a popup and then filters it through OrderSearchActivity's
 * two-wheel picker; the results come back to the same CompleteOrderActivity. The other two tests
 * walk from wallet to statement to bill to order detail through orderBehindTheBill. The third test
 * first changes one carrier record on the server. ids and pick are the helpers that read the list
 * and work the picker dialog.
 */
package com.jalrolin.transport.mine;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.mine.activity.AccountDetailActivity;
import com.jalrolin.transport.mine.activity.AccountDetailListActivity;
import com.jalrolin.transport.mine.activity.AccountOrderDetailActivity;
import com.jalrolin.transport.mine.activity.CompleteOrderActivity;
import com.jalrolin.transport.mine.activity.WalletActivity;
import com.jalrolin.transport.mine.fragment.MineFragment;
import com.jalrolin.transport.myOrder.activity.BillListActivity;
import com.jalrolin.transport.myOrder.activity.OrderSearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static com.jalrolin.transport.App.row;
import static com.jalrolin.transport.App.tapRow;
import static com.jalrolin.transport.mine.MineJobsTest.mine;
import static com.jalrolin.transport.mine.MineJobsTest.tap;
import static com.jalrolin.transport.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: completed waybills with their sort and filter, and the order behind a bill. */
@RunWith(RobolectricTestRunner.class)
public class CompleteOrderJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void completedWaybillsSortAndFilter() throws Exception {
        CompleteOrderActivity done = tap(mine(App.login("13866660001", "123456")), R.id.rl_complet_order);
        // The list loads asynchronously, so the test polls through the ids helper until both rows
        // are there before checking the default order.
        App.waitFor(() -> ids(done).size() == 2);
        assertEquals("[D3002, D3001]", ids(done).toString());

        // 时间升序
        done.findViewById(R.id.ll_sort).performClick();
        // The popup opened by ll_sort is the latest one the application shows; its content's first
        // child is the ListView of sort choices.
        ListView sorts = (ListView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        // The chosen option flips the order, so D3001 must come first once the reload lands.
        sorts.performItemClick(sorts.getChildAt(0), 0, 0);
        App.waitFor(() -> "[D3001, D3002]".equals(ids(done).toString()));

        done.findViewById(R.id.ll_search).performClick();
        // App.next returns the activity that the search tap started, and it is driven directly
        // here.
        OrderSearchActivity search = App.next(done);
        pick(search, R.id.ll_goods, 0, 0); // 煤炭 / 动力煤
        // The search is expected to hand its filter back to the list screen; only D3001 matches
        // the first goods entries.
        search.findViewById(R.id.tv_search).performClick();
        App.waitFor(() -> "[D3001]".equals(ids(done).toString()));
    }

    @Test
    public void theOrderBehindABillOpensFromTheStatement() throws Exception {
        // The company name is filled from a server response, so the test waits on it before
        // checking the goods name synchronously.
        AccountOrderDetailActivity order = orderBehindTheBill();
        App.waitFor(() -> "太钢供应链公司".equals(text(order, R.id.tv_cert_name)));
        assertEquals("螺纹钢", text(order, R.id.tv_goods_name));
        order.findViewById(R.id.tv_see_bill).performClick();
        assertTrue(App.next(order) instanceof BillListActivity);
    }

    @Test
    public void aWaybillStillInTransportOpensFromItsBill() throws Exception {
        // The carrier record with demindCarrierId C4302 gets state "T" before the walk, and the
        // same order detail must still open.
        rule.server.find("carriers", "demindCarrierId", "C4302").addProperty("state", "T");
        AccountOrderDetailActivity order = orderBehindTheBill();
        App.waitFor(() -> "太钢供应链公司".equals(text(order, R.id.tv_cert_name)));
    }

    /** Mine tab, wallet, account statement, the bill, its order. */
    private static AccountOrderDetailActivity orderBehindTheBill() throws Exception {
        // Each step taps a row and takes the screen it starts through App.next, in this order:
        // wallet, account details, the single bill, its order number.
        WalletActivity wallet = tap(mine(App.login("13866660001", "123456")), R.id.rl_wallet);
        wallet.findViewById(R.id.rl_account_detail).performClick();
        AccountDetailListActivity statement = App.next(wallet);
        RecyclerView list = statement.findViewById(R.id.rv_list);
        // The statement must hold exactly one entry, the 7200.00 payment, before row 0 is read and
        // tapped.
        App.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Reads the state and amount views inside the row's own view through WalletJobsTest.text
        // and joins them with one space.
        assertEquals("[支出] -7200.00元", WalletJobsTest.text(row(list, 0), R.id.tv_state) + " "
                + WalletJobsTest.text(row(list, 0), R.id.tv_money));
        tapRow(list, 0);
        AccountDetailActivity bill = App.next(statement);
        bill.findViewById(R.id.ll_order_number).performClick();
        return App.next(bill);
    }

    /**
     * The adapter is cast unchecked to BaseQuickAdapter so its data rows, not its views, give the
     * ids.
     */
    @SuppressWarnings("unchecked")
    private static List<String> ids(CompleteOrderActivity done) {
        List<String> ids = new ArrayList<>();
        RecyclerView list = done.findViewById(R.id.rv_list);
        // Before the RecyclerView or its adapter exists, this returns an empty list, so waitFor
        // predicates fail quietly and keep polling.
        if (list != null && list.getAdapter() != null) {
            for (OrderListBean.RowsBean row : ((BaseQuickAdapter<OrderListBean.RowsBean, ?>) list.getAdapter()).getData()) {
                ids.add(row.getDemindId());
            }
        }
        return ids;
    }

    /** Taps the view, waits for the two-wheel picker the server's list fills, turns the wheels and taps 确定. */
    private static void pick(android.app.Activity screen, int id, int first, int second) throws Exception {
        // Keeps the latest dialog from before the tap so a new picker can be told apart from an
        // older one.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(id).performClick();
        App.waitFor(() -> {
            // The picker appears only after the server's list arrives, so until a new dialog
            // exists each poll taps the view again and reports not-ready.
            if (ShadowDialog.getLatestDialog() == before || ShadowDialog.getLatestDialog() == null) {
                screen.findViewById(id).performClick();
                return false;
            }
            return ShadowDialog.getLatestDialog().isShowing();
        });
        // The dialog's content root holds a title bar at child 0, whose child 2 is the confirm
        // button, and the wheels container at child 2.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(2);
        NumberPicker one = (NumberPicker) wheels.getChildAt(0);
        one.setValue(first);
        // NumberPicker.setValue does not notify the change listener, so it is called by hand to
        // let the dialog react to the first wheel before the second is set.
        shadowOf(one).getOnValueChangeListener().onValueChange(one, 0, first);
        ((NumberPicker) wheels.getChildAt(1)).setValue(second);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        // Runs the main-looper work posted by the confirm tap before the caller goes on.
        ShadowLooper.idleMainLooper();
    }
}
