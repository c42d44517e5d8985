/*
 * Robolectric tests that log in, walk the 运单 tab to an order's row and check the screens reached
 * from it: the vehicles carrying the order, one vehicle's info, freight per vehicle with its
 * service fee, invited vehicles and the factory on a map. Expected values come from the server
 * store behind rule.server, which some tests change before logging in so the app's first load sees
 * the change. The static helpers chain together: page selects a tab page, inTransitRow waits for
 * an order there, and carry or dealing tap a row button and return the screen it opened.
 * MapJobsTest reuses carry and index.
 */
package com.jalrolin.transport.myOrder;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.bean.home.CarListBean;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.bean.order.FreightDetailVehicleListBean;
import com.jalrolin.transport.home.activity.ChoiceCarActivity;
import com.jalrolin.transport.myOrder.activity.CarInfoTranActivity;
import com.jalrolin.transport.myOrder.activity.CarLocationNetAllActivity;
import com.jalrolin.transport.myOrder.activity.CarryCarListActivity;
import com.jalrolin.transport.myOrder.activity.FactoryLocationActivity;
import com.jalrolin.transport.myOrder.activity.FreightDetailListActivity;
import com.jalrolin.transport.myOrder.activity.InvatationCarListActivity;
import com.jalrolin.transport.myOrder.activity.MsgCostDetailActivity;
import com.jalrolin.transport.myOrder.activity.OrderDetailDealingActivity;
import com.jalrolin.transport.myOrder.fragment.CompleteOrderFragment;
import com.jalrolin.transport.myOrder.fragment.DealingOrderFragment;
import com.jalrolin.transport.myOrder.fragment.MyOrderFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static com.jalrolin.transport.App.row;
import static com.jalrolin.transport.contact.FleetJobsTest.rows;
import static com.jalrolin.transport.App.tapRow;
import static com.jalrolin.transport.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13, 14 and 18-21: the vehicles carrying an order (客服, 添加), a vehicle's info, freight per vehicle and its service fee, invited vehicles, a factory on the map. */
@RunWith(RobolectricTestRunner.class)
public class CarryCarJobsTest {
    /**
     * JUnit builds a new instance of this class for each test, so each test gets its own
     * ServerRule; the tests read and change the fake server's rows through rule.server.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void carryingVehiclesOfAnOrderWithServiceAndAdd() throws Exception {
        // The change goes into the store before login, so the carrier list loaded afterwards
        // already has the mode.
        rule.server.find("carriers", "demindCarrierId", "C4001").addProperty("vehicleCarrierMode", "0");   // 指定车辆: 客服 and 添加
        CarryCarListActivity carry = carry(App.login("13800000001", "123456"), "C4001");
        // The expected row count is the number of C4001 trips in the store, so the check follows
        // whatever trips the store holds rather than a fixed number.
        List<CarListBean.RowsBean> rows = rows(carry.getWindow().getDecorView(), trips("C4001").size());
        RecyclerView list = carry.findViewById(R.id.rv_list);
        // Rows are looked up by demindVehicleId, so the test does not depend on the order the list
        // shows the trips in; index fails the test if the trip is absent.
        View inTransit = row(list, index(rows, "DV5001"));
        assertEquals("运输中", ((TextView) inTransit.findViewById(R.id.tv_current_state)).getText().toString());
        // An in-transit trip shows its state and a location icon, the entry MapJobsTest uses to
        // open one vehicle on the map.
        assertTrue(inTransit.findViewById(R.id.iv_location).isShown());
        // An invited trip titles its time 邀请时间 and shows 暂无 as its arrival time.
        View invited = row(list, index(rows, "DV5003"));
        assertEquals("邀请时间", ((TextView) invited.findViewById(R.id.tv_time_title)).getText().toString());
        assertEquals("暂无", ((TextView) invited.findViewById(R.id.tv_arrive_time)).getText().toString());
        // Only the route icon is checked for DV5002; MapJobsTest taps it to draw that trip's
        // history.
        assertTrue(row(list, index(rows, "DV5002")).findViewById(R.id.iv_route_line).isShown());
        // The title-bar link to all vehicles in transit is visible on this screen.
        assertTrue(carry.findViewById(R.id.tv_location_in_tran).isShown());

        menuItem(carry, "客服").performClick();
        // The dial intent is waited for, and then getNextStartedActivity takes it off the queue;
        // the expected number is read from settings.serviceTel in the store.
        App.waitFor(() -> shadowOf(carry).peekNextStartedActivity() != null);
        assertEquals("tel:" + rule.server.db.getAsJsonObject("settings").get("serviceTel").getAsString(),
                shadowOf(carry).getNextStartedActivity().getDataString());
        menuItem(carry, "添加").performClick();
        // The tel intent was already taken, so the next started activity is the one 添加 opened.
        Intent add = shadowOf(carry).getNextStartedActivity();
        assertEquals(ChoiceCarActivity.class.getName(), add.getComponent().getClassName());
    }

    @Test
    public void aCarryingVehiclesInfoShowsItsDriverAndDialsIt() throws Exception {
        CarryCarListActivity carry = carry(App.login("13800000001", "123456"), "C4001");
        List<CarListBean.RowsBean> rows = rows(carry.getWindow().getDecorView(), trips("C4001").size());
        // Tapping the row of DV5001 opens its info screen.
        tapRow(carry.findViewById(R.id.rv_list), index(rows, "DV5001"));
        CarInfoTranActivity info = App.next(carry);
        // The plate number is waited for as the sign that the info has loaded; the other fields
        // are then checked without waiting.
        App.waitFor(() -> "晋A12345".equals(text(info, R.id.tv_plante_number)));
        assertEquals("张师傅", text(info, R.id.tv_diver_name));
        assertEquals("32吨", text(info, R.id.tv_bear_weight));
        // ll_phone dials the driver's number as a tel: URI.
        info.findViewById(R.id.ll_phone).performClick();
        assertEquals("tel:13900000001", shadowOf(info).getNextStartedActivity().getDataString());
    }

    @Test
    public void freightPerVehicleOpensItsTripsAndServiceFee() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        // Page 1 is 已完成; the order C4202 is listed there once loaded.
        CompleteOrderFragment complete = page(main, 1, CompleteOrderFragment.class);
        App.waitFor(() -> orderIndex(rows(complete.getView()), "C4202") >= 0);
        // Button four of the completed row opens freight per vehicle.
        row(complete.getView().findViewById(R.id.rv_list), orderIndex(rows(complete.getView()), "C4202")).findViewById(R.id.u_order_bottom_btn_four).performClick();
        FreightDetailListActivity freight = App.next(main);
        // One vehicle row is expected; with only DV5202's trip its sum is 3600.00 and its trip
        // count is 1.
        List<FreightDetailVehicleListBean.RowsBean> vehicles = rows(freight.getWindow().getDecorView(), 1);
        assertEquals("晋A12345", vehicles.get(0).getPlateNumber());
        assertEquals("3600.00", vehicles.get(0).getSumFreight());
        assertEquals("1", vehicles.get(0).getVehicleNumber());

        row(freight.findViewById(R.id.rv_list), 0).findViewById(R.id.bt_detail).performClick();
        // The wait is for the latest dialog to contain tv_msg_money, so a dialog without that view
        // does not end it early.
        App.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg_money) != null);
        TextView fee = ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg_money);
        assertEquals("服务费10.00元", fee.getText().toString());
        // Tapping the fee opens its detail, which is waited on until the amount 10.00 shows.
        fee.performClick();
        MsgCostDetailActivity detail = App.next(freight);
        App.waitFor(() -> "10.00".equals(text(detail, R.id.tv_money)));
        // The order number is compared with demindNum of order D3001 in the store.
        assertEquals(demindNum("D3001"), text(detail, R.id.tv_order_number));
        assertEquals("晋A12345", text(detail, R.id.tv_plante_number));
    }

    @Test
    public void aVehiclesFreightSumsItsDoneTripsOnly() throws Exception {
        // deepCopy keeps DV5202's other fields, so the copy belongs to the same carrier order and
        // vehicle and the list still has one row.
        JsonObject second = rule.server.find("demindVehicles", "demindVehicleId", "DV5202").deepCopy();
        second.addProperty("demindVehicleId", "DV5299");
        // State E marks a trip that counts; the expected totals are 3600.00 + 3300.00 = 6900.00
        // and 30 + 27.5 = 57.5, the 30 being DV5202's own weight.
        second.addProperty("state", "E");
        second.addProperty("sumFreight", "3300.00");
        second.addProperty("weight", "27.5");
        rule.server.table("demindVehicles").add(second);
        // The second copy differs only in its id and state T. If it were counted, the row would
        // show 3 trips and 10200.00, so the asserted 2 and 6900.00 show it is left out.
        JsonObject undone = second.deepCopy();
        undone.addProperty("demindVehicleId", "DV5298");
        undone.addProperty("state", "T");
        rule.server.table("demindVehicles").add(undone);
        MainActivity main = App.login("13800000001", "123456");
        CompleteOrderFragment complete = page(main, 1, CompleteOrderFragment.class);
        App.waitFor(() -> orderIndex(rows(complete.getView()), "C4202") >= 0);
        row(complete.getView().findViewById(R.id.rv_list), orderIndex(rows(complete.getView()), "C4202"))
                .findViewById(R.id.u_order_bottom_btn_four).performClick();
        FreightDetailListActivity freight = App.next(main);
        List<FreightDetailVehicleListBean.RowsBean> vehicles = rows(freight.getWindow().getDecorView(), 1);
        assertEquals("6900.00", vehicles.get(0).getSumFreight());
        assertEquals("57.5", vehicles.get(0).getWeight());
        assertEquals("2", vehicles.get(0).getVehicleNumber());
        row(freight.findViewById(R.id.rv_list), 0).findViewById(R.id.bt_detail).performClick();
        App.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_times) != null);
        // The service-fee dialog repeats the count of counted trips as 车次:2次.
        assertEquals("车次:2次", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_times)).getText().toString());
    }

    @Test
    public void invitedVehiclesOfAnOrderInTransit() throws Exception {
        // dealing opens the in-transit detail of C4001 and waits for it to load.
        OrderDetailDealingActivity detail = dealing(App.login("13800000001", "123456"), "C4001");
        detail.findViewById(R.id.tv_invitation_car).performClick();
        InvatationCarListActivity invited = App.next(detail);
        // One invited vehicle is expected; its plate is checked both in the row data and in the
        // drawn row.
        List<CarListBean.RowsBean> rows = rows(invited.getWindow().getDecorView(), 1);
        assertEquals("冀B24680", rows.get(0).getPlateNumber());
        assertEquals("冀B24680", ((TextView) row(invited.findViewById(R.id.rv_list), 0).findViewById(R.id.tv_plante_number)).getText().toString());
        tapRow(invited.findViewById(R.id.rv_list), 0);
        // Tapping an invited row opens the same vehicle info screen as the carrying list does.
        assertEquals(CarInfoTranActivity.class.getName(), shadowOf(invited).getNextStartedActivity().getComponent().getClassName());
        invited.findViewById(R.id.tv_location_in_tran).performClick();
        assertEquals(CarLocationNetAllActivity.class.getName(), shadowOf(invited).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyAPrivateOrderInTransitMayAddInvitedVehicles() throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        OrderDetailDealingActivity open = dealing(main, "C4001");
        open.findViewById(R.id.tv_invitation_car).performClick();
        InvatationCarListActivity publicOrder = App.next(open);
        // Absence cannot be waited for with menuItem, so the looper is idled once to let the list
        // screen settle before checking that no 添加 shows.
        ShadowLooper.idleMainLooper();
        assertEquals(null, find(publicOrder.getWindow().getDecorView(), "添加"));

        // The same session goes back through the tab; C4201's invited list offers 添加, which opens
        // vehicle choice.
        OrderDetailDealingActivity closed = dealing(main, "C4201");
        closed.findViewById(R.id.tv_invitation_car).performClick();
        InvatationCarListActivity privateOrder = App.next(closed);
        menuItem(privateOrder, "添加").performClick();
        Intent add = shadowOf(privateOrder).getNextStartedActivity();
        assertEquals(ChoiceCarActivity.class.getName(), add.getComponent().getClassName());
    }

    @Test
    public void aFactoryOfTheOrderShowsOnTheMap() throws Exception {
        OrderDetailDealingActivity detail = dealing(App.login("13800000001", "123456"), "C4001");
        detail.findViewById(R.id.tv_ship_factory).performClick();
        FactoryLocationActivity factory = App.next(detail);
        AMap map = ((MapView) factory.findViewById(R.id.map)).getMap();
        // The test waits for the single factory marker before reading its position and the camera.
        App.waitFor(() -> map.getMarkers().size() == 1);
        // The marker sits at latitude 39.950789, and the camera centres on longitude 113.030456 at
        // zoom 12.
        assertEquals(39.950789, map.getMarkers().get(0).getPosition().latitude, 1e-6);
        assertEquals(113.030456, map.getCameraPosition().target.longitude, 1e-6);
        assertEquals(12f, map.getCameraPosition().zoom, 0);
        // Only the start of the address is checked, so any text after 塔山煤矿 is not compared.
        assertTrue(text(factory, R.id.tv_address).startsWith("地址:山西省大同市塔山煤矿"));
    }

    // ---------------- helpers ----------------

    /** One of the pages (承运中 / 已完成 / 未结款) of tab 运单. */
    static <T extends Fragment> T page(MainActivity main, int index, Class<T> type) {
        ((ViewGroup) main.findViewById(R.id.ll_buttom_bar)).getChildAt(1).performClick();
        // Child 1 of the bottom bar is the 运单 tab; idling the main looper lets its fragment attach
        // before the lookup.
        ShadowLooper.idleMainLooper();
        MyOrderFragment orders = fragment(main.getSupportFragmentManager().getFragments(), MyOrderFragment.class);
        ((ViewGroup) orders.getView().findViewById(R.id.ll_tab)).getChildAt(index).performClick();
        // The page index picks a tab child: 0 is 承运中, 1 is 已完成 and 2 is 未结款. The page is then
        // found among MyOrderFragment's child fragments, not the activity's.
        ShadowLooper.idleMainLooper();
        return fragment(orders.getChildFragmentManager().getFragments(), type);
    }

    /**
     * Returns the first fragment of the given type in list order; an AssertionError naming the
     * type fails the test when none matches.
     */
    static <T> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The in-transit order's row of tab 运单, once listed. */
    static View inTransitRow(MainActivity main, String demindCarrierId) throws Exception {
        DealingOrderFragment dealing = page(main, 0, DealingOrderFragment.class);
        // orderIndex returns -1 rather than throwing so it can serve as the wait condition; the
        // index is recomputed after the wait from the rows shown then.
        App.waitFor(() -> orderIndex(rows(dealing.getView()), demindCarrierId) >= 0);
        return row(dealing.getView().findViewById(R.id.rv_list), orderIndex(rows(dealing.getView()), demindCarrierId));
    }

    /** 承运车辆 of the in-transit order's row. */
    static CarryCarListActivity carry(MainActivity main, String demindCarrierId) throws Exception {
        // Button two of the in-transit row opens 承运车辆.
        inTransitRow(main, demindCarrierId).findViewById(R.id.u_order_bottom_btn_two).performClick();
        return App.next(main);
    }

    /** 查看详情 of the in-transit order's row, once loaded. */
    static OrderDetailDealingActivity dealing(MainActivity main, String demindCarrierId) throws Exception {
        // Button three opens the detail; an empty factory text means its data has not arrived yet.
        inTransitRow(main, demindCarrierId).findViewById(R.id.u_order_bottom_btn_three).performClick();
        OrderDetailDealingActivity detail = App.next(main);
        App.waitFor(() -> !text(detail, R.id.tv_ship_factory).isEmpty());
        return detail;
    }

    /**
     * A miss gives -1 rather than an error, because callers poll this while the list loads.
     */
    static int orderIndex(List<OrderListBean.RowsBean> rows, String demindCarrierId) {
        for (int i = 0; i < rows.size(); i++) {
            if (demindCarrierId.equals(rows.get(i).getDemindCarrierId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A miss throws, because callers pass rows that have already loaded, so a missing trip is a
     * failure.
     */
    static int index(List<CarListBean.RowsBean> rows, String demindVehicleId) {
        for (int i = 0; i < rows.size(); i++) {
            if (demindVehicleId.equals(rows.get(i).getDemindVehicleId())) {
                return i;
            }
        }
        throw new AssertionError("no " + demindVehicleId);
    }

    /** A visible, tappable item of the screen's title bar or action bar. */
    static View menuItem(Activity screen, String title) throws Exception {
        // The one-element array lets the lambda hand the found view out, since a lambda cannot
        // assign a local variable.
        View[] item = new View[1];
        App.waitFor(() -> (item[0] = find(screen.getWindow().getDecorView(), title)) != null);
        return item[0];
    }

    /**
     * Searches depth-first in child order. Only a shown, clickable TextView whose whole text
     * equals the given text matches, so hidden or untappable labels are skipped; returns null when
     * nothing matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && view.isClickable() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The carrier order's trips in the store. */
    List<JsonObject> trips(String demindCarrierId) {
        // Collects the store's demindVehicles rows whose demindCarrierId equals the given id, in
        // table order.
        List<JsonObject> trips = new ArrayList<>();
        for (JsonElement row : rule.server.table("demindVehicles")) {
            if (demindCarrierId.equals(row.getAsJsonObject().get("demindCarrierId").getAsString())) {
                trips.add(row.getAsJsonObject());
            }
        }
        return trips;
    }

    String demindNum(String demindId) {
        // Reads the order number of the order with the given demindId from the store's orders
        // table.
        return rule.server.find("orders", "demindId", demindId).get("demindNum").getAsString();
    }
}
