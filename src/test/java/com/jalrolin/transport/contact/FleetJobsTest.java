/*
 * Tests member M1001's fleet on tab 车辆 / 好友 against the ServerRule server: the list and each
 * link's state, calling a driver, opening and deleting a vehicle, answering a vehicle's request
 * and listing orders done together. The static helpers are shared with AddCarJobsTest. They click
 * a bottom-bar or tab-strip child, idle the main looper so the fragment transaction runs, find the
 * fragment by class and poll a list's adapter data until it has the expected size. links and trips
 * read the server's tables so the expected counts come from the same data the app is served.
 */
package com.jalrolin.transport.contact;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.bean.mine.MyCarListBean;
import com.jalrolin.transport.contact.activity.CarInfoAddMeActivity;
import com.jalrolin.transport.contact.activity.CarInfoMeAddActivity;
import com.jalrolin.transport.contact.activity.WorkTorgetherOrderActivity;
import com.jalrolin.transport.contact.fragment.CarFriendFragment;
import com.jalrolin.transport.contact.fragment.CarFriendFragment2;
import com.jalrolin.transport.contact.fragment.MyCarFragment2;
import com.jalrolin.transport.myOrder.activity.OrderDetailDealingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.jalrolin.transport.App.text;
import static com.jalrolin.transport.App.row;
import static com.jalrolin.transport.App.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22-25: my fleet (tab 车辆 / 好友), one vehicle and deleting it, answering a vehicle's request, orders done together. */
@RunWith(RobolectricTestRunner.class)
public class FleetJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void fleetListsMyVehiclesWithTheirRequestState() throws Exception {
        CarFriendFragment2 friends = friends(App.login("13800000001", "123456"));
        // Waiting for as many rows as M1001 has links in the store means each link gives one row,
        // whatever its state or originator.
        List<MyCarListBean.CarBean> rows = rows(friends.getView(), links("M1001").size());
        RecyclerView list = friends.getView().findViewById(R.id.rv_list);
        int asked = plates(rows).indexOf("晋B67890");
        // An open request shows the 待接受 label, while an agreed link keeps the label hidden.
        assertEquals("待接受", ((TextView) row(list, asked).findViewById(R.id.tv_state)).getText().toString());
        int agreed = plates(rows).indexOf("晋A12345");
        assertFalse(row(list, agreed).findViewById(R.id.tv_state).isShown());

        row(list, agreed).findViewById(R.id.iv_call).performClick();
        // The call button starts a dial intent, which is only read from the started intents and
        // never opened; its tel: data must carry the driver's number from the store.
        Intent dial = shadowOf(friends.getActivity()).getNextStartedActivity();
        assertEquals("tel:13900000001", dial.getDataString());
        tapRow(list, agreed);
        CarInfoMeAddActivity car = App.next(friends.getActivity());
        assertEquals("晋A12345", text(car, R.id.tv_plante_number));
        assertEquals("32吨", text(car, R.id.tv_bear_weight));
        // The shown count must equal trips(), which keeps only trips whose state occurs in "TIPE",
        // such as T or P.
        assertEquals(String.valueOf(trips("M1001", "V2001").size()), text(car, R.id.tv_times));
    }

    @Test
    public void aFleetOfMoreThanFifteenShowsEachLinkOnce() throws Exception {
        // Adds 14 agreed links to V2001 with ids MV2910 to MV2923, so the fleet list must reach 17
        // rows, more than one page of fifteen.
        for (int i = 10; i < 24; i++) {
            rule.server.table("memberVehicles").add(link("MV29" + i, "M1001", "V2001", "Y", "M"));
        }
        MainActivity main = App.login("13800000001", "123456");
        CarFriendFragment own = new CarFriendFragment();   // the same list as the 我的车辆 page shows it
        // commitNow makes the fragment's view exist at once, and it is then flagged visible before
        // the loop reads its list.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, own).commitNow();
        own.setUserVisibleHint(true);
        for (Fragment fleet : new Fragment[]{friends(main), own}) {
            RecyclerView list = fleet.getView().findViewById(R.id.rv_list);
            rows(fleet.getView(), 17);
            // Scrolling to the last row and laying it out can trigger the adapter's load-more;
            // after that load finishes the count must still be 17, so no link was listed twice.
            list.scrollToPosition(16);
            row(list, 16);
            ShadowLooper.idleMainLooper();
            App.waitFor(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading());
            assertEquals(17, rows(fleet.getView()).size());
        }
    }

    @Test
    public void deletingAVehicleTakesItOffTheFleet() throws Exception {
        CarFriendFragment2 friends = friends(App.login("13800000001", "123456"));
        int count = links("M1001").size();
        List<MyCarListBean.CarBean> rows = rows(friends.getView(), count);
        tapRow(friends.getView().findViewById(R.id.rv_list), plates(rows).indexOf("晋A12345"));
        CarInfoMeAddActivity car = App.next(friends.getActivity());
        // every_top_bt is the delete action on this screen, as the confirmation text that follows
        // shows.
        car.findViewById(R.id.every_top_bt).performClick();
        assertEquals("确定要删除该车辆吗?", message(latestDialog()));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor(car::isFinishing);
        assertTrue(ShadowToast.showedToast("删除成功"));
        // The link MV2101 must be gone from the store, proving the delete reached the server.
        assertNull(rule.server.find("memberVehicles", "memberVehicleId", "MV2101"));
        // The fleet list reloads after the delete and ends exactly one row shorter.
        App.waitFor(() -> rows(friends.getView()).size() == count - 1);
        assertFalse(plates(rows(friends.getView())).contains("晋A12345"));
    }

    @Test
    public void acceptingAVehiclesRequestMakesItAFleetVehicle() throws Exception {
        CarFriendFragment2 friends = friends(App.login("13800000001", "123456"));
        List<MyCarListBean.CarBean> rows = rows(friends.getView(), links("M1001").size());
        int asked = plates(rows).indexOf("晋B67890");
        tapRow(friends.getView().findViewById(R.id.rv_list), asked);
        CarInfoAddMeActivity request = App.next(friends.getActivity());
        assertEquals("赵师傅", text(request, R.id.tv_diver_name));
        request.findViewById(R.id.bt_agree).performClick();
        App.waitFor(request::isFinishing);
        // MV2102 is the link of the request just accepted, and its sts is now Y.
        assertEquals("Y", rule.server.find("memberVehicles", "memberVehicleId", "MV2102").get("sts").getAsString());
        // The row at the same index is re-read until its state is Y; the index stays valid because
        // accepting changes a row's state, not the row count.
        App.waitFor(() -> "Y".equals(((MyCarListBean.CarBean) rows(friends.getView()).get(asked)).getSts()));
        assertFalse(row(friends.getView().findViewById(R.id.rv_list), asked).findViewById(R.id.tv_state).isShown());
    }

    @Test
    public void refusingARequestRemovesItAndAnAnsweredRequestCannotBeAnsweredAgain() throws Exception {
        // Seeds a second request, started by vehicle V2003 (originator V), which is still listed
        // after the first one is refused.
        rule.server.table("memberVehicles").add(link("MV2199", "M1001", "V2003", "N", "V"));
        CarFriendFragment2 friends = friends(App.login("13800000001", "123456"));
        List<MyCarListBean.CarBean> rows = rows(friends.getView(), links("M1001").size());
        tapRow(friends.getView().findViewById(R.id.rv_list), plates(rows).indexOf("晋B67890"));
        CarInfoAddMeActivity request = App.next(friends.getActivity());
        request.findViewById(R.id.bt_refuse).performClick();
        App.waitFor(request::isFinishing);
        assertNull(rule.server.find("memberVehicles", "memberVehicleId", "MV2102"));
        App.waitFor(() -> !plates(rows(friends.getView())).contains("晋B67890"));

        // the other request, answered meanwhile from elsewhere
        tapRow(friends.getView().findViewById(R.id.rv_list), plates(rows(friends.getView())).indexOf("冀B24680"));
        CarInfoAddMeActivity answered = App.next(friends.getActivity());
        // The store is changed after the screen has opened, so the app only meets the already
        // answered request when it submits; it then shows 该请求已处理 and stays open.
        rule.server.find("memberVehicles", "memberVehicleId", "MV2199").addProperty("sts", "Y");
        answered.findViewById(R.id.bt_agree).performClick();
        App.waitFor(() -> ShadowToast.showedToast("该请求已处理"));
        assertFalse(answered.isFinishing());
    }

    @Test
    public void ordersDoneTogetherWithAVehicleOpenTheirDetail() throws Exception {
        CarFriendFragment2 friends = friends(App.login("13800000001", "123456"));
        List<MyCarListBean.CarBean> rows = rows(friends.getView(), links("M1001").size());
        tapRow(friends.getView().findViewById(R.id.rv_list), plates(rows).indexOf("晋A12345"));
        CarInfoMeAddActivity car = App.next(friends.getActivity());
        car.findViewById(R.id.ll_times).performClick();
        WorkTorgetherOrderActivity together = App.next(car);
        List<OrderListBean.RowsBean> orders = rows(together.getWindow().getDecorView(), trips("M1001", "V2001").size());
        int inTransit = 0;
        // The loop stops at the row of carrier order C4001, whose state must be T; if that order
        // is not listed, the test ends with an index error.
        while (!"C4001".equals(orders.get(inTransit).getDemindCarrierId())) {
            inTransit++;
        }
        assertEquals("T", orders.get(inTransit).getState());
        RecyclerView list = together.findViewById(R.id.rv_list);
        assertEquals("唐山钢铁厂", ((TextView) row(list, inTransit).findViewById(R.id.tv_receive_city)).getText().toString());
        tapRow(list, inTransit);
        // Tapping the order starts OrderDetailDealingActivity, which is checked by class name
        // without opening it.
        Intent detail = shadowOf(together).getNextStartedActivity();
        assertEquals(OrderDetailDealingActivity.class.getName(), detail.getComponent().getClassName());
    }

    // ---------------- helpers, shared with the other vehicle job tests ----------------

    /** Tab 车辆 of the main screen. */
    public static MyCarFragment2 cars(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.ll_buttom_bar)).getChildAt(2).performClick();
        // The bottom bar's third child is tab 车辆; idling the main looper lets the click's fragment
        // transaction run before the fragment manager is searched.
        ShadowLooper.idleMainLooper();
        return fragment(main.getSupportFragmentManager(), MyCarFragment2.class);
    }

    /** One of the 好友 / 推荐 / 添加 tabs of tab 车辆. */
    public static <T extends Fragment> T tab(MyCarFragment2 cars, int index, Class<T> type) {
        ((ViewGroup) cars.getView().findViewById(R.id.ll_tab)).getChildAt(index).performClick();
        // Index 0, 1 and 2 are the 好友, 推荐 and 添加 tabs; the fragment is searched in
        // MyCarFragment2's child manager, not the activity's.
        ShadowLooper.idleMainLooper();
        return fragment(cars.getChildFragmentManager(), type);
    }

    static CarFriendFragment2 friends(MainActivity main) {
        return tab(cars(main), 0, CarFriendFragment2.class);
    }

    /**
     * Returns the first fragment of the given class among the manager's current fragments and
     * fails the test instead of returning null.
     */
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(View root) {
        RecyclerView list = root.findViewById(R.id.rv_list);
        // An empty list is returned while the view has no rv_list or no adapter yet, so callers
        // can poll before loading finishes; otherwise the adapter's data list is returned.
        return list == null || list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    /** The list's rows once there are count of them. */
    public static <T> List<T> rows(View root, int count) throws Exception {
        // Polls the main looper for up to 20 s until there are exactly count rows; a list that
        // passes count without stopping on it also times out.
        App.waitFor(() -> rows(root).size() == count);
        return rows(root);
    }

    public static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static String message(AlertDialog dialog) {
        // AlertDialog shows its message in the framework's android.R.id.message TextView.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Plates in row order, so indexOf on the result gives the position to pass to row() and
     * tapRow().
     */
    static List<String> plates(List<MyCarListBean.CarBean> rows) {
        List<String> plates = new ArrayList<>();
        for (MyCarListBean.CarBean row : rows) {
            plates.add(row.getPlateNumber());
        }
        return plates;
    }

    /** The member's fleet links in the store. */
    List<JsonObject> links(String memberId) {
        // Every link whose memberIdM matches, whatever its sts or originator.
        List<JsonObject> links = new ArrayList<>();
        for (JsonElement row : rule.server.table("memberVehicles")) {
            if (memberId.equals(row.getAsJsonObject().get("memberIdM").getAsString())) {
                links.add(row.getAsJsonObject());
            }
        }
        return links;
    }

    /** The trips the vehicle made on the member's carrier orders, in the store. */
    List<JsonObject> trips(String memberId, String memberIdV) {
        List<JsonObject> trips = new ArrayList<>();
        for (JsonElement row : rule.server.table("demindVehicles")) {
            JsonObject trip = row.getAsJsonObject();
            // Each trip's carrier order is looked up to check which member owns it, so every trip
            // must have its carrier in the store, or carrier.get throws.
            JsonObject carrier = rule.server.find("carriers", "demindCarrierId", trip.get("demindCarrierId").getAsString());
            // Example: a trip of V2001 in state T on a carrier order of M1001 counts; the same
            // trip on another member's order, or in a state not in "TIPE", does not.
            if (memberIdV.equals(trip.get("memberId").getAsString()) && memberId.equals(carrier.get("memberId").getAsString())
                    && "TIPE".contains(trip.get("state").getAsString())) {
                trips.add(trip);
            }
        }
        return trips;
    }

    static JsonObject link(String id, String memberIdM, String memberIdV, String sts, String originator) {
        // Builds a memberVehicles row with the five fields the tests and lookups read; originator
        // M marks a link the member started, as asked() in AddCarJobsTest reads it.
        JsonObject link = new JsonObject();
        link.addProperty("memberVehicleId", id);
        link.addProperty("memberIdM", memberIdM);
        link.addProperty("memberIdV", memberIdV);
        link.addProperty("sts", sts);
        link.addProperty("originator", originator);
        return link;
    }
}
