/*
 * Drives the logged-in home tab under Robolectric against the server held by ServerRule, checking
 * the order list, the search screen that filters it, the area picker, the new-user guide and the
 * customer-service dial. Each test logs in through App.login, works the real views by clicking,
 * then polls with App.waitFor until the list, a dialog or a toast shows the server's answer. The
 * static helpers read the home list's adapter data and drive pickers by tapping and turning their
 * wheels. TakeOrderJobsTest imports home, rows, ids and field from here.
 */
package com.jalrolin.transport.home;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.MyRegionData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.home.fragment.HomeFragment;
import com.jalrolin.transport.mine.activity.NewUserReadActivity;
import com.jalrolin.transport.myOrder.activity.CarryCarListActivity;
import com.jalrolin.transport.myOrder.activity.OrderDetailDealingActivity;
import com.jalrolin.transport.myOrder.activity.OrderSearchActivity;
import com.jalrolin.transport.utils.WheelPickViewUtilsArea;
import com.jalrolin.view.NewUserReadDialog;
import com.jalrolin.view.banner.BannerView;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7, 8, 13 and 14: the home tab's open orders (sort, refresh, pages, banner), their filter, the customer-service call, the new-user guide. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own ServerRule
     * object.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void homeListsOpenOrdersSortedRefreshedAndPagedByTen() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        HomeFragment home = home(main);
        // Waits for exactly ten rows, one page, before anything on the home tab is read.
        List<OrderListBean.RowsBean> rows = rows(home, 10);
        assertEquals(3, ((BannerView) home.getView().findViewById(R.id.banner1)).getAdapter().getCount());
        for (int i = 1; i < rows.size(); i++) {
            // Load start times are compared as strings, so the descending check holds only while
            // every value has the same fixed-width format; equal neighbours pass.
            assertTrue("time desc", rows.get(i - 1).getLoadStarttime().compareTo(rows.get(i).getLoadStarttime()) >= 0);
        }
        assertFalse("taken by this member", ids(rows).contains("D3001"));

        // 价格升序
        home.getView().findViewById(R.id.ll_sort).performClick();
        // The sort choices sit in a ListView that is the first child of the latest popup's content
        // view.
        ListView sorts = (ListView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        // Position 2 is the third entry, the price-ascending choice named above.
        sorts.performItemClick(sorts.getChildAt(2), 2, 2);
        // Both conditions must hold together, so the list as it stood before sorting cannot pass
        // unless it already happened to be in price order.
        App.waitFor(() -> rows(home).size() == 10 && priceAscending(rows(home)));

        // scrolled to the end: the next page of ten
        RecyclerView list = home.getView().findViewById(R.id.rv_list);
        // Scrolling to the last item is how the list asks for its next page; the wait passes once
        // more than ten rows are present.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        App.waitFor(() -> rows(home).size() > 10);
        // A set of the ids has the same size as the list only if the second page repeated no order
        // already shown.
        assertEquals(rows(home).size(), new java.util.HashSet<>(ids(rows(home))).size());

        // a new order on the server shows after pulling down
        JsonObject cheap = rule.server.find("orders", "demindId", "D3101").deepCopy();
        // The copy gets a fresh id and a freight of 1.00, so under the price-ascending sort still
        // chosen it must come first after a refresh.
        cheap.addProperty("demindId", "D3999");
        cheap.addProperty("freight", "1.00");
        rule.server.table("orders").add(cheap);
        list.scrollToPosition(0);
        // The listener is read from SwipeRefreshLayout's private mListener field and called
        // directly, running the same reload that a pull-down would.
        SwipeRefreshLayout swipe = home.getView().findViewById(R.id.swipe_layout);
        ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, "mListener").get(swipe)).onRefresh();
        App.waitFor(() -> "D3999".equals(rows(home).get(0).getDemindId()));
        // Before the refresh more than ten rows were loaded; afterwards there are ten again, with
        // D3999 first, so the refresh keeps the first page only.
        assertEquals(10, rows(home).size());
    }

    @Test
    public void filterByGoodsPlacesAndLoadDatesReloadsTheHomeList() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        HomeFragment home = home(main);
        rows(home, 10);
        home.getView().findViewById(R.id.ll_search).performClick();
        OrderSearchActivity search = App.next(main);

        // Each pick turns both wheels to index 0; the trailing comments name the entries those
        // indexes hold in the server's data.
        pick(search, R.id.ll_goods, 0, 0);       // 煤炭 / 动力煤
        pick(search, R.id.tv_start_city, 0, 0);  // 山西省 太原市
        // Months count from 0, so 4 is May: the window runs from 10 May to 31 May 2024.
        date(search, R.id.tv_start_date, 2024, 4, 10);
        date(search, R.id.tv_end_date, 2024, 4, 31);
        // The goods field shows only the second-wheel entry, while the city field joins province
        // and city.
        assertEquals("动力煤", ((TextView) search.findViewById(R.id.tv_goods)).getText().toString());
        assertEquals("山西省太原市", ((TextView) search.findViewById(R.id.tv_start_city)).getText().toString());
        search.findViewById(R.id.tv_search).performClick();
        assertTrue(search.isFinishing());

        // Asking for a known match and fewer than ten rows keeps the unfiltered first page from
        // passing.
        App.waitFor(() -> ids(rows(home)).contains("D3109") && rows(home).size() < 10);
        assertTrue(ids(rows(home)).contains("D3105"));
        // Every remaining row must carry the goods code and origin city code the picks chose;
        // 140100 is the code the area picker returns with 山西省太原市 in the next test.
        for (OrderListBean.RowsBean row : rows(home)) {
            assertEquals("G0101", row.getGoodsCode());
            assertEquals("140100", row.getOriginCity());
        }
    }

    @Test
    public void areaPickerAnswersItsOwnCallerAfterAFailedFetch() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        field(MyRegionData.class, "options1Items").set(null, null);   // the areas not fetched yet
        // The tokens are copied so they can be put back; with the map empty the server accepts no
        // session and the area fetch fails.
        Map<String, String> tokens = new HashMap<>(rule.server.tokens);
        rule.server.tokens.clear();
        // This call's callback does nothing; it only starts the fetch that must fail.
        WheelPickViewUtilsArea.chooseModelArea(main, "1", model -> { });
        App.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        rule.server.tokens.putAll(tokens);

        String[] picked = new String[1];
        // Keeping the latest dialog lets the wait tell a newly shown picker from an older one.
        Dialog before = ShadowDialog.getLatestDialog();
        WheelPickViewUtilsArea.chooseArea(main, (sheng, shi, qu, code) -> picked[0] = sheng + shi + code);
        App.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        // Same layout path as in pick: the root's first child is the button row, whose third child
        // confirms the default wheel positions.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        // The value must reach this second callback, not the no-op one left from the failed call.
        assertEquals("山西省太原市140100", picked[0]);
    }

    @Test
    public void loadDatesMustNotCross() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        home(main).getView().findViewById(R.id.ll_search).performClick();
        OrderSearchActivity search = App.next(main);
        // The end date goes in first, then a later start crosses it; the start field must stay
        // empty after the toast.
        date(search, R.id.tv_end_date, 2024, 4, 10);
        date(search, R.id.tv_start_date, 2024, 4, 20);
        assertEquals("起始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) search.findViewById(R.id.tv_start_date)).getText().toString());

        // Reopening with the same intent gives a screen with empty fields, for the reverse order:
        // start first, then an earlier end.
        search = App.open(OrderSearchActivity.class, search.getIntent());
        date(search, R.id.tv_start_date, 2024, 4, 20);
        date(search, R.id.tv_end_date, 2024, 4, 10);
        assertEquals("结束时间不能早于起始时间", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) search.findViewById(R.id.tv_end_date)).getText().toString());
    }

    @Test
    public void newUserGuideShowsOnFirstEntryOnly() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        NewUserReadDialog guide = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The loop keeps the last shown NewUserReadDialog; if none was shown, guide stays null
            // and the next line throws.
            guide = dialog instanceof NewUserReadDialog ? (NewUserReadDialog) dialog : guide;
        }
        assertTrue(guide.isShowing());
        guide.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the click's posted work before the started activity is read.
        ShadowLooper.idleMainLooper();
        assertEquals(NewUserReadActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        App.open(MainActivity.class, null);
        App.waitFor(() -> true);
        // ShadowDialog keeps every dialog shown during this test, the first guide included, so a
        // count of one means the second entry showed none.
        int guides = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            guides += dialog instanceof NewUserReadDialog ? 1 : 0;
        }
        assertEquals(1, guides);
    }

    @Test
    public void customerServiceNumberComesFromTheServerAndOpensTheDialer() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        // The number is written into the server's settings before any screen opens, so the dialer
        // can only receive it by way of the server.
        rule.server.db.getAsJsonObject("settings").addProperty("serviceTel", "400-800-5678");
        OrderDetailDealingActivity detail = App.open(OrderDetailDealingActivity.class,
                new Intent(main, OrderDetailDealingActivity.class).putExtra("demind_carrier_id", "C4001"));
        App.waitFor(() -> detail.findViewById(R.id.tv_carry_car).isShown());
        detail.findViewById(R.id.tv_carry_car).performClick();
        CarryCarListActivity carry = App.next(detail);
        shadowOf(carry).clickMenuItem(R.id.action_service_customer);
        Intent[] dial = new Intent[1];
        // The intent is stored in an array from inside the lambda, which can only capture
        // effectively final locals.
        App.waitFor(() -> (dial[0] = shadowOf(carry).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        // ACTION_DIAL with a tel: URI fills in the dialer without placing a call.
        assertEquals("tel:400-800-5678", dial[0].getDataString());
    }

    // ---------------- helpers ----------------

    public static HomeFragment home(MainActivity main) {
        // Returns the first HomeFragment the support FragmentManager holds; with none, the test
        // fails with an AssertionError.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    @SuppressWarnings("unchecked")
    public static List<OrderListBean.RowsBean> rows(HomeFragment home) {
        // Before the home view holds the list an empty list comes back, so polling callers keep
        // waiting instead of failing.
        View list = home.getView().findViewById(R.id.rv_list);
        return list == null ? new ArrayList<>() : ((BaseQuickAdapter<OrderListBean.RowsBean, ?>) ((RecyclerView) list).getAdapter()).getData();
    }

    static List<OrderListBean.RowsBean> rows(HomeFragment home, int count) throws Exception {
        // Exactly count rows are required; a list that settles at any other size never meets the
        // condition.
        App.waitFor(() -> rows(home).size() == count);
        return rows(home);
    }

    static boolean priceAscending(List<OrderListBean.RowsBean> rows) {
        for (int i = 1; i < rows.size(); i++) {
            // Freights are parsed as doubles, so numeric order is checked, not text order; zero or
            // one row passes, and a non-numeric freight throws NumberFormatException.
            if (Double.parseDouble(rows.get(i - 1).getFreight()) > Double.parseDouble(rows.get(i).getFreight())) {
                return false;
            }
        }
        return true;
    }

    public static List<String> ids(List<OrderListBean.RowsBean> rows) {
        // Ids come out in row order with duplicates kept, which the duplicate check in the first
        // test relies on.
        List<String> ids = new ArrayList<>();
        for (OrderListBean.RowsBean row : rows) {
            ids.add(row.getDemindId());
        }
        return ids;
    }

    static Field field(Class<?> type, String name) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones;
        // setAccessible lets tests read and write private ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Taps the view, waits for the two-wheel picker the server's list fills, turns the wheels and taps 确定. */
    public static void pick(android.app.Activity screen, int id, int first, int second) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(id).performClick();
        // The counter lives in an array because the lambda cannot reassign a captured local.
        int[] tries = {0};
        App.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest != before && latest.isShowing()) {
                return true;
            }
            if (++tries[0] % 100 == 0) {
                screen.findViewById(id).performClick();   // a tap before the list has come only fetches it
            }
            return false;
        });
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Child 2 of the picker root holds the two wheels, child 0 the button row.
        ViewGroup wheels = (ViewGroup) root.getChildAt(2);
        NumberPicker one = (NumberPicker) wheels.getChildAt(0);
        one.setValue(first);
        // NumberPicker.setValue does not fire the value-change listener, so it is called by hand,
        // with 0 as the old value, letting the second wheel refill for the chosen first entry
        // before it is set.
        shadowOf(one).getOnValueChangeListener().onValueChange(one, 0, first);
        ((NumberPicker) wheels.getChildAt(1)).setValue(second);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the date field and sets the date (month from 0) in the picker it opens. */
    static void date(android.app.Activity screen, int id, int year, int month, int day) {
        screen.findViewById(id).performClick();
        // A field that opens any other kind of dialog makes this cast throw ClassCastException.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        // The positive button hands the updated date to the dialog's OnDateSetListener; idling
        // then runs what that listener posted.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }
}
