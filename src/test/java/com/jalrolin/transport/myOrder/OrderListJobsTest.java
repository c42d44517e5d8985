/*
 * Drives the order page's three lists end to end under Robolectric against the in-memory server
 * held by ServerRule: each test logs in, opens a list through page(), seeds or edits server
 * tables, then waits on the list's adapter data until the app has reloaded. rows(), waitPayRows()
 * and adapterRows() only read what the RecyclerView adapter holds at that moment, so the
 * App.waitFor polls around them are what keep the test in step with the app's background requests.
 * Popups, pickers and the pull-to-refresh listener are driven directly on their views rather than
 * through gestures.
 */
package com.jalrolin.transport.myOrder;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.myOrder.activity.OrderSearchActivity;
import com.jalrolin.transport.myOrder.bean.SelectNotPayListModel;
import com.jalrolin.transport.myOrder.fragment.CompleteOrderFragment;
import com.jalrolin.transport.myOrder.fragment.DealingOrderFragment;
import com.jalrolin.transport.myOrder.fragment.MyOrderFragment;
import com.jalrolin.transport.myOrder.fragment.WaitPayOrderFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J1-J4: the 运单 tab's in-transit, completed and unsettled lists (sort, refresh, pages) and their filter. */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobsTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own
     * ServerRule.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void inTransitListSortsRefreshesAndPagesByTen() throws Exception {
        // Nine copies of order D3001, each with a carrier row copied from C4001 and pointed at the
        // copy, join the member's in-transit orders; the waits below expect ten rows on the first
        // page and twelve once the second page is fetched.
        for (int i = 0; i < 9; i++) {
            JsonObject order = rule.server.find("orders", "demindId", "D3001").deepCopy();
            // Ids D3900 to D3908 and freights 60.00 to 68.00 both rise with i, so among the copies
            // D3900 is the cheapest.
            order.addProperty("demindId", "D390" + i);
            order.addProperty("freight", (60 + i) + ".00");
            // Appending i to the day's tens digit gives each copy its own load day for the
            // descending-order check.
            order.addProperty("loadStarttime", "2024-04-2" + i + " 08:00:00");
            rule.server.table("orders").add(order);
            JsonObject carrier = rule.server.find("carriers", "demindCarrierId", "C4001").deepCopy();
            carrier.addProperty("demindCarrierId", "C490" + i);
            carrier.addProperty("demindId", "D390" + i);
            rule.server.table("carriers").add(carrier);
        }
        // Tab 0 of the order page is the in-transit list.
        DealingOrderFragment dealing = page(App.login("13800000001", "123456"), 0, DealingOrderFragment.class);
        List<OrderListBean.RowsBean> rows = rows(dealing, 10);
        // Load times are compared as strings, which orders them correctly only because every value
        // has the same zero-padded layout.
        for (int i = 1; i < rows.size(); i++) {
            assertTrue("load time desc", rows.get(i - 1).getLoadStarttime().compareTo(rows.get(i).getLoadStarttime()) >= 0);
        }
        RecyclerView list = dealing.getView().findViewById(R.id.rv_list);
        // Scrolling to the last loaded row is expected to fetch the next page, and the following
        // wait needs twelve rows, so that page adds two.
        list.scrollToPosition(9);
        rows(dealing, 12);

        // 价格升序 reloads the first page
        dealing.getView().findViewById(R.id.ll_sort).performClick();
        // Robolectric's application shadow keeps the most recent popup window; the options
        // ListView is the first child of its content view.
        ListView sorts = (ListView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        // Position 2 is the 价格升序 option named above, passed as both the position and the id.
        sorts.performItemClick(sorts.getChildAt(2), 2, 2);
        // The reload is asynchronous, so the test waits for the cheapest copy, D3900, to head the
        // list before checking that prices never fall.
        App.waitFor(() -> "D3900".equals(rows(dealing).get(0).getDemindId()));
        for (int i = 1; i < rows(dealing).size(); i++) {
            assertTrue("price asc", Double.parseDouble(rows(dealing).get(i - 1).getFreight()) <= Double.parseDouble(rows(dealing).get(i).getFreight()));
        }

        // an order completed on the server leaves the list on pulling down
        rule.server.find("carriers", "demindCarrierId", "C4900").addProperty("state", "F");
        // With carrier C4900 now in state F its order D3900 drops out, and the price sort kept
        // from before puts D3901, the next cheapest copy, first.
        refresh(dealing);
        App.waitFor(() -> "D3901".equals(rows(dealing).get(0).getDemindId()));

        // once the login has expired, pulling down shows the server's message and ends the spinner
        rule.server.tokens.clear();
        SwipeRefreshLayout swipe = dealing.getView().findViewById(R.id.swipe_layout);
        // refresh() calls the listener directly and does not show the spinner, so it is switched
        // on here to prove the failed request turns it off.
        swipe.setRefreshing(true);
        refresh(dealing);
        // Clearing the server's tokens makes the next request fail as an expired login; the wait
        // is on the toast carrying the server's message.
        App.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void completedListShowsTheMembersFinishedOrders() throws Exception {
        // Tab 1 is the completed list.
        CompleteOrderFragment complete = page(App.login("13800000001", "123456"), 1, CompleteOrderFragment.class);
        // Waits until the list holds exactly as many rows as the member has carriers in state F,
        // then looks up carrier C4202's position in it.
        OrderListBean.RowsBean row = rows(complete, mine(rule, "F")).get(at(complete, "C4202"));
        assertEquals("C4202", row.getDemindCarrierId());
        assertEquals("唐山钢铁厂", row.getCustFactory());
        // button() lays the list out first so the row's view holder exists before its fourth
        // bottom button is read.
        assertEquals("费用明细", ((TextView) button(complete, at(complete, "C4202"), R.id.u_order_bottom_btn_four)).getText().toString());
    }

    @Test
    public void unsettledListShowsDoneTripsNotYetPaid() throws Exception {
        // Tab 2 is the unsettled list, whose adapter holds SelectNotPayListModel rows instead of
        // OrderListBean rows.
        WaitPayOrderFragment waitPay = page(App.login("13800000001", "123456"), 2, WaitPayOrderFragment.class);
        // Only trip DV5202 is expected there.
        App.waitFor(() -> waitPayRows(waitPay).size() == 1);
        SelectNotPayListModel.DataBean.RowsBean row = waitPayRows(waitPay).get(0);
        assertEquals("DV5202", row.getDemindVehicleId());
        assertEquals("I", row.getState());
        assertEquals("动力煤", row.getGoodsName());

        // once paid the trip leaves the list
        rule.server.find("demindVehicles", "demindVehicleId", "DV5202").addProperty("state", "P");
        refresh(waitPay);
        // The emptied list is detected by the fragment's data view turning GONE.
        App.waitFor(() -> waitPay.getDataView().getVisibility() == View.GONE);
    }

    @Test
    public void unsettledListLoadsItsNextPage() throws Exception {
        // i from 10 to 20 makes eleven copies, DV5910 to DV5920; with DV5202 that is twelve trips,
        // ten on the first page and two on the next.
        for (int i = 10; i < 21; i++) {
            JsonObject trip = rule.server.find("demindVehicles", "demindVehicleId", "DV5202").deepCopy();
            trip.addProperty("demindVehicleId", "DV59" + i);
            rule.server.table("demindVehicles").add(trip);
        }
        WaitPayOrderFragment waitPay = page(App.login("13800000001", "123456"), 2, WaitPayOrderFragment.class);
        App.waitFor(() -> waitPayRows(waitPay).size() == 10);
        ((RecyclerView) waitPay.getView().findViewById(R.id.rv_list)).scrollToPosition(9);
        App.waitFor(() -> waitPayRows(waitPay).size() == 12);
    }

    @Test
    public void filterByLoadDateReloadsOnlyItsOwnListAndResetClearsIt() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        DealingOrderFragment dealing = page(main, 0, DealingOrderFragment.class);
        // Waits for the unfiltered list, one row per carrier of the member in state T, so D3001
        // disappearing later can only come from the filter.
        rows(dealing, mine(rule, "T"));
        dealing.getView().findViewById(R.id.ll_search).performClick();
        // App.next returns the screen that the tap started, here the search screen.
        OrderSearchActivity search = App.next(main);
        // The picker's month counts from 0, so the string compared against the rows below has a
        // month one higher than this argument.
        date(search, R.id.tv_start_date, 2024, 4, 2);
        search.findViewById(R.id.tv_search).performClick();
        // D3001 leaving the list marks the filtered reload; D3002 must stay, showing that only
        // earlier loads were dropped.
        App.waitFor(() -> !ids(rows(dealing)).contains("D3001"));
        assertTrue(ids(rows(dealing)).contains("D3002"));
        for (OrderListBean.RowsBean row : rows(dealing)) {
            assertTrue(row.getLoadStarttime().compareTo("2024-05-02") >= 0);
        }

        // the start date searched before still bounds the end date
        dealing.getView().findViewById(R.id.ll_search).performClick();
        // The reopened search screen still holds the start date chosen before.
        search = App.next(main);
        date(search, R.id.tv_end_date, 2024, 4, 1);
        // An end day before that start is refused with a toast instead of a search.
        assertEquals("结束时间不能早于起始时间", ShadowToast.getTextOfLatestToast());
        search.findViewById(R.id.tv_reset).performClick();
        // Reset reloads the list without the filter, bringing back every in-transit row of the
        // member.
        rows(dealing, mine(rule, "T"));
    }

    // ---------------- helpers ----------------

    /** Taps the 运单 tab of the bottom bar, then the tab of the order page, and returns that page once it is shown. */
    static <T extends Fragment> T page(MainActivity main, int tab, Class<T> type) throws Exception {
        ((ViewGroup) main.findViewById(R.id.ll_buttom_bar)).getChildAt(1).performClick();
        // The bottom bar's second child opens the order page; its fragment and then its view
        // appear asynchronously, hence the two waits before the inner tab is tapped.
        App.waitFor(() -> fragment(main.getSupportFragmentManager().getFragments(), MyOrderFragment.class) != null);
        MyOrderFragment orders = fragment(main.getSupportFragmentManager().getFragments(), MyOrderFragment.class);
        App.waitFor(() -> orders.getView() != null);
        ((LinearLayout) orders.getView().findViewById(R.id.ll_tab)).getChildAt(tab).performClick();
        // The chosen list lives in the order page's child fragment manager, not in the activity's.
        App.waitFor(() -> fragment(orders.getChildFragmentManager().getFragments(), type) != null);
        return fragment(orders.getChildFragmentManager().getFragments(), type);
    }

    /** How many carrier orders in the state the logged-in member (M1001) has on the server. */
    static int mine(ServerRule rule, String state) {
        int count = 0;
        // Counts rows whose memberId is M1001 and whose state matches exactly; the tests use the
        // count as the expected list size.
        for (JsonElement row : rule.server.table("carriers")) {
            JsonObject carrier = row.getAsJsonObject();
            count += "M1001".equals(carrier.get("memberId").getAsString()) && state.equals(carrier.get("state").getAsString()) ? 1 : 0;
        }
        return count;
    }

    /** The position of the carrier order's row, once the list shows it. */
    static int at(Fragment page, String demindCarrierId) throws Exception {
        // Polls until the row appears, then searches again because the value computed inside the
        // lambda is not kept.
        App.waitFor(() -> index(rows(page), demindCarrierId) >= 0);
        return index(rows(page), demindCarrierId);
    }

    /**
     * Linear search by carrier id, returning -1 when absent, which keeps at() waiting.
     */
    private static int index(List<OrderListBean.RowsBean> rows, String demindCarrierId) {
        for (int i = 0; i < rows.size(); i++) {
            if (demindCarrierId.equals(rows.get(i).getDemindCarrierId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first fragment of the type, or null while none is attached, so callers can keep
     * polling.
     */
    static <T> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> adapterRows(Fragment page) {
        // Yields an empty list while the fragment has no view, the view has no rv_list or the list
        // has no adapter, so polls can start before the page is built.
        View list = page.getView() == null ? null : page.getView().findViewById(R.id.rv_list);
        // The caller's T decides the row type; the cast is unchecked, so a wrong row type shows up
        // only when a row is used.
        return list == null || ((RecyclerView) list).getAdapter() == null ? new ArrayList<>()
                : ((BaseQuickAdapter<T, ?>) ((RecyclerView) list).getAdapter()).getData();
    }

    static List<OrderListBean.RowsBean> rows(Fragment page) {
        return adapterRows(page);
    }

    static List<OrderListBean.RowsBean> rows(Fragment page, int count) throws Exception {
        // Waits for an exact count, so a list that overshoots the count never satisfies it.
        App.waitFor(() -> rows(page).size() == count);
        return rows(page);
    }

    static List<SelectNotPayListModel.DataBean.RowsBean> waitPayRows(Fragment page) {
        return adapterRows(page);
    }

    /**
     * Collects order ids in list order for the contains checks.
     */
    static List<String> ids(List<OrderListBean.RowsBean> rows) {
        List<String> ids = new ArrayList<>();
        for (OrderListBean.RowsBean row : rows) {
            ids.add(row.getDemindId());
        }
        return ids;
    }

    /** The view with the id in the list's row at the position, after laying the list out. */
    static View button(Fragment page, int position, int id) {
        RecyclerView list = page.getView().findViewById(R.id.rv_list);
        // An exact 1080 by 1920 measure and layout make the RecyclerView create holders for the
        // rows that fit; a row outside that height has no holder to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static void refresh(Fragment page) throws Exception {
        SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipe_layout);
        // Reads SwipeRefreshLayout's private mListener and calls onRefresh on it, doing what a
        // pull would do without the gesture and without switching the spinner on.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** Taps the date field and sets the date (month from 0) in the picker it opens. */
    static void date(android.app.Activity screen, int id, int year, int month, int day) {
        screen.findViewById(id).performClick();
        // The picker is taken as the latest dialog Robolectric recorded, so the tap above must be
        // the one that opened it.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the confirm button queued on the main looper before the caller asserts.
        ShadowLooper.idleMainLooper();
    }
}
