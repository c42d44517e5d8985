/*
 * Tests adding vehicles to member M1001's fleet through the app's UI against the in-process server
 * from ServerRule. The vehicle is added from the recommended list or a vehicle's detail on tab 推荐,
 * and by typing a plate on tab 添加 or on the AddCarActivity screen. Each test logs in with
 * App.login, reaches its fragment or screen through FleetJobsTest's helpers, and drives buttons,
 * dialogs and the on-screen plate keyboard. It then checks the toasts and texts shown and also the
 * server's memberVehicles table, which recommended and asked read directly to get the expected row
 * count and M1001's request.
 */
package com.jalrolin.transport.contact;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.bean.mine.MyCarListBean;
import com.jalrolin.transport.contact.activity.AddCarActivity;
import com.jalrolin.transport.contact.activity.CarInfoSysActivity;
import com.jalrolin.transport.contact.fragment.CarAddFragment;
import com.jalrolin.transport.contact.fragment.CarFriendFragment2;
import com.jalrolin.transport.contact.fragment.CarSysFragment2;
import com.jalrolin.transport.contact.fragment.MyCarFragment2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.jalrolin.transport.contact.FleetJobsTest.cars;
import static com.jalrolin.transport.contact.FleetJobsTest.latestDialog;
import static com.jalrolin.transport.contact.FleetJobsTest.message;
import static com.jalrolin.transport.contact.FleetJobsTest.plates;
import static com.jalrolin.transport.App.row;
import static com.jalrolin.transport.contact.FleetJobsTest.rows;
import static com.jalrolin.transport.contact.FleetJobsTest.tab;
import static com.jalrolin.transport.App.tapRow;
import static com.jalrolin.transport.App.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 26-29: recommended vehicles (tab 车辆 / 推荐) added from the list or their detail; adding by plate from tab 添加 and from its screen. */
@RunWith(RobolectricTestRunner.class)
public class AddCarJobsTest {
    /**
     * A fresh server for each test with the default seed data; tests edit its tables before or
     * during the run to set up their case.
     */
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void addingARecommendedVehicleFromTheListAsksItsDriver() throws Exception {
        MyCarFragment2 cars = cars(App.login("13800000001", "123456"));
        CarSysFragment2 sys = tab(cars, 1, CarSysFragment2.class);
        List<MyCarListBean.CarBean> rows = rows(sys.getView(), recommended());
        RecyclerView list = sys.getView().findViewById(R.id.rv_list);
        // The row is located by its plate rather than a fixed position, and its state label must
        // be hidden while no request exists.
        int index = plates(rows).indexOf("冀B24680");
        assertFalse(row(list, index).findViewById(R.id.tv_state).isShown());
        row(list, index).findViewById(R.id.iv_add).performClick();
        assertEquals("是否要添加车牌号“冀B24680”的车辆?", message(latestDialog()));
        // Confirming the dialog sends the request; the toast below shows the reply reached the UI
        // before the store is inspected.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        App.waitFor(() -> ShadowToast.showedToast("添加请求已发送，等待车主确认"));
        // The request row the app created holds sts W, and the list row at the same index is
        // polled because the list only updates after the reply.
        assertEquals("W", asked("V2003").get("sts").getAsString());
        App.waitFor(() -> "W".equals(((MyCarListBean.CarBean) rows(sys.getView()).get(index)).getSts()));
        assertEquals("待确认", ((TextView) row(list, index).findViewById(R.id.tv_state)).getText().toString());
        assertTrue(row(list, index).findViewById(R.id.tv_state).isShown());
        // The same vehicle must then appear on tab 好友 once that list has loaded.
        CarFriendFragment2 friends = tab(cars, 0, CarFriendFragment2.class);
        App.waitFor(() -> plates(rows(friends.getView())).contains("冀B24680"));
    }

    @Test
    public void addingARecommendedVehicleFromItsDetailSendsItsMemberId() throws Exception {
        CarSysFragment2 sys = tab(cars(App.login("13800000001", "123456")), 1, CarSysFragment2.class);
        List<MyCarListBean.CarBean> rows = rows(sys.getView(), recommended());
        tapRow(sys.getView().findViewById(R.id.rv_list), plates(rows).indexOf("冀B24680"));
        CarInfoSysActivity detail = App.next(sys.getActivity());
        // The detail loads asynchronously, so the plate text is awaited before the other fields
        // are read.
        App.waitFor(() -> "冀B24680".equals(text(detail, R.id.tv_plante_number)));
        assertEquals("孙师傅", text(detail, R.id.tv_diver_name));
        assertEquals("35吨", text(detail, R.id.tv_bear_weight));
        detail.findViewById(R.id.bt_add).performClick();
        assertEquals("确定要添加“冀B24680”车到车队吗?", message(latestDialog()));
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A successful add closes the detail screen, and a request row from M1001 to V2003 must
        // then exist in the store.
        App.waitFor(detail::isFinishing);
        assertTrue(ShadowToast.showedToast("添加车辆成功"));
        assertNotNull(asked("V2003"));
    }

    @Test
    public void aVehicleWithAPendingRequestOrNoDetailIsNotAdded() throws Exception {
        CarSysFragment2 sys = tab(cars(App.login("13800000001", "123456")), 1, CarSysFragment2.class);
        List<MyCarListBean.CarBean> rows = rows(sys.getView(), recommended());
        // This vehicle already has an open link with M1001 in the seed data (FleetJobsTest shows
        // it as 待接受), so confirming only gives the pending-request toast and the screen stays
        // open.
        tapRow(sys.getView().findViewById(R.id.rv_list), plates(rows).indexOf("晋B67890"));
        CarInfoSysActivity pending = App.next(sys.getActivity());
        App.waitFor(() -> "晋B67890".equals(text(pending, R.id.tv_plante_number)));
        pending.findViewById(R.id.bt_add).performClick();
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> ShadowToast.showedToast("该车辆的添加请求待处理"));
        assertFalse(pending.isFinishing());

        // the vehicle left the platform after the list was loaded: no detail, nothing to add
        rule.server.table("vehicles").remove(rule.server.find("vehicles", "memberId", "V2003"));
        // The loaded list still holds the removed vehicle's row, so its detail opens but reports
        // the vehicle missing, and its add button then ends in the 网络错误 dialog.
        tapRow(sys.getView().findViewById(R.id.rv_list), plates(rows).indexOf("冀B24680"));
        CarInfoSysActivity gone = App.next(sys.getActivity());
        App.waitFor(() -> ShadowToast.showedToast("该车辆不存在"));
        gone.findViewById(R.id.bt_add).performClick();
        assertEquals("网络错误", message(latestDialog()));
    }

    @Test
    public void addingByPlateOnTabAddAsksTheVehicleAndShowsTheFleet() throws Exception {
        MyCarFragment2 cars = cars(App.login("13800000001", "123456"));
        CarAddFragment add = tab(cars, 2, CarAddFragment.class);
        // Clicking ll2 first brings up the plate keyboard, which type() expects to find as the
        // last child of the content frame.
        add.getView().findViewById(R.id.ll2).performClick();
        type(add.getActivity(), "冀B24680");
        add.getView().findViewById(R.id.bt_complete).performClick();

        App.waitFor(() -> asked("V2003") != null);
        // After the request is sent the pager switches back to tab 0 and the plate text tv1 is
        // cleared to an empty string.
        App.waitFor(() -> ((android.support.v4.view.ViewPager) cars.getView().findViewById(R.id.view_pager)).getCurrentItem() == 0);
        assertTrue(ShadowToast.showedToast("添加请求已发送，等待车主确认"));
        assertEquals("", ((TextView) add.getView().findViewById(R.id.tv1)).getText().toString());
    }

    @Test
    public void aPlateOfTwoDriversAsksWhichOneAndUnknownOrEmptyPlatesAddNothing() throws Exception {
        // A copy of V2003 under a new member id gives the plate two vehicles, which is what makes
        // the app offer a driver-choice dialog instead of asking at once.
        JsonObject twin = rule.server.find("vehicles", "memberId", "V2003").deepCopy();
        twin.addProperty("memberId", "V2099");
        twin.addProperty("contactName", "周师傅");
        rule.server.table("vehicles").add(twin);
        MyCarFragment2 cars = cars(App.login("13800000001", "123456"));
        CarAddFragment add = tab(cars, 2, CarAddFragment.class);
        add.getView().findViewById(R.id.ll2).performClick();
        type(add.getActivity(), "冀B24680");
        add.getView().findViewById(R.id.bt_complete).performClick();

        // The driver dialog is recognised by its bt_commint button, because the latest dialog may
        // be some other one.
        App.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bt_commint) != null);
        android.app.Dialog drivers = ShadowDialog.getLatestDialog();
        // Confirming with no driver picked only shows the 请选择司机 toast, and no request for V2099 is
        // stored.
        drivers.findViewById(R.id.bt_commint).performClick();
        App.waitFor(() -> ShadowToast.showedToast("请选择司机"));
        assertNull(asked("V2099"));

        add.getView().findViewById(R.id.bt_complete).performClick();
        // Waiting for a dialog other than the first one proves the second tap opened a new driver
        // dialog.
        App.waitFor(() -> ShadowDialog.getLatestDialog() != drivers && ShadowDialog.getLatestDialog().findViewById(R.id.bt_commint) != null);
        // The dialog's list is found by a depth-first search; row 1 is checked to be the copy's
        // driver before it is picked.
        RecyclerView list = recycler(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list));
        View second = row(list, 1);
        assertEquals("周师傅", ((TextView) second.findViewById(R.id.item_d_i_name)).getText().toString());
        second.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_commint).performClick();
        App.waitFor(() -> asked("V2099") != null);
        // Only the picked vehicle gets a request, and the original V2003 gets none.
        assertNull(asked("V2003"));

        // the next lookup's dialog starts with no driver picked
        tab(cars, 2, CarAddFragment.class);
        add.getView().findViewById(R.id.ll2).performClick();
        type(add.getActivity(), "冀B24680");
        // The dialog shown before the tap is remembered so the wait below can tell the new driver
        // dialog apart from it.
        android.app.Dialog picked = ShadowDialog.getLatestDialog();
        add.getView().findViewById(R.id.bt_complete).performClick();
        App.waitFor(() -> ShadowDialog.getLatestDialog() != picked && ShadowDialog.getLatestDialog().findViewById(R.id.bt_commint) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_commint).performClick();
        // getTextOfLatestToast is used because showedToast would already match the identical toast
        // from earlier in this test.
        App.waitFor(() -> "请选择司机".equals(ShadowToast.getTextOfLatestToast()));

        add.getView().findViewById(R.id.ll2).performClick();
        // A plate the server has no vehicle for ends in the 暂无该车辆 toast without a request.
        type(add.getActivity(), "京A00000");
        add.getView().findViewById(R.id.bt_complete).performClick();
        App.waitFor(() -> ShadowToast.showedToast("暂无该车辆"));
        // With an empty string type() only presses delete, leaving every cell empty, which gives
        // the 请输入车牌号 toast.
        type(add.getActivity(), "");
        add.getView().findViewById(R.id.bt_complete).performClick();
        App.waitFor(() -> ShadowToast.showedToast("请输入车牌号"));
    }

    @Test
    public void addingByPlateOnItsScreenAsksTheVehicle() throws Exception {
        AddCarActivity screen = addOnScreen("冀B24680");
        // On success the screen finishes itself, and the request row for V2003 exists in the
        // store.
        App.waitFor(screen::isFinishing);
        assertTrue(ShadowToast.showedToast("添加请求已发送，等待车主确认"));
        assertNotNull(asked("V2003"));
    }

    @Test
    public void aPlateNotOnThePlatformIsNotAddedFromTheScreen() throws Exception {
        AddCarActivity screen = addOnScreen("京A00000");
        App.waitFor(() -> ShadowToast.showedToast("暂无该车辆"));
        // With an unknown plate the screen stays open so the user can correct the plate.
        assertFalse(screen.isFinishing());
    }

    /** Clears the plate cells with the on-screen keyboard, then taps the plate's keys. */
    static void type(Activity screen, String plate) {
        FrameLayout content = screen.findViewById(android.R.id.content);
        // The keyboard is taken to be the last view added to the content frame, so it must already
        // be attached when type() is called.
        ViewGroup keyboard = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        // Seven delete presses empty a plate field of up to seven characters, as long as the
        // seven-character plates used here.
        for (int i = 0; i < 7; i++) {
            key(keyboard, "删除").performClick();
        }
        // Each character is pressed by matching a key's label exactly, so every character of the
        // plate needs a key labelled with it.
        for (char c : plate.toCharArray()) {
            key(keyboard, String.valueOf(c)).performClick();
        }
    }

    /** M1001 opens 按车牌添加车辆 from 我的车辆, types the plate and taps 完成. */
    private static AddCarActivity addOnScreen(String plate) throws Exception {
        MainActivity main = App.login("13800000001", "123456");
        // The add icon on the 我的车辆 fragment starts AddCarActivity, which App.next then opens from
        // the recorded intent.
        cars(main).getView().findViewById(R.id.iv_add).performClick();
        AddCarActivity screen = App.next(main);
        // On this screen the plate entry is opened with ll1 before typing, where the tab uses ll2.
        screen.findViewById(R.id.ll1).performClick();
        type(screen, plate);
        screen.findViewById(R.id.bt_complete).performClick();
        return screen;
    }

    private static View key(ViewGroup keyboard, String text) {
        // The keyboard's direct children are its rows and their children the keys; every key is
        // read as a TextView to compare its label.
        for (int r = 0; r < keyboard.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) keyboard.getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) {
                if (text.equals(((TextView) row.getChildAt(k)).getText().toString())) {
                    return row.getChildAt(k);
                }
            }
        }
        // A missing key fails the test with its label instead of returning null.
        throw new AssertionError("no key " + text);
    }

    /**
     * Depth-first search that returns the first RecyclerView in the subtree, or null when there is
     * none.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // The instanceof check in the loop condition ends the loop at once for a leaf view.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Vehicles not yet agreed into M1001's fleet. */
    private int recommended() {
        // Example: with 3 vehicles in the table and one link of M1001 with sts Y, the list should
        // show 3 - 1 = 2 rows; links of other members or with another sts do not reduce the count.
        int agreed = 0;
        for (JsonElement row : rule.server.table("memberVehicles")) {
            JsonObject link = row.getAsJsonObject();
            agreed += "M1001".equals(link.get("memberIdM").getAsString()) && "Y".equals(link.get("sts").getAsString()) ? 1 : 0;
        }
        return rule.server.table("vehicles").size() - agreed;
    }

    /** M1001's request to the vehicle, or null. */
    private JsonObject asked(String memberIdV) {
        for (JsonElement row : rule.server.table("memberVehicles")) {
            JsonObject link = row.getAsJsonObject();
            // Only links M1001 started, with originator M, are returned, so a request a vehicle
            // sent to M1001 is not; the first match wins.
            if ("M1001".equals(link.get("memberIdM").getAsString()) && memberIdV.equals(link.get("memberIdV").getAsString())
                    && "M".equals(link.get("originator").getAsString())) {
                return link;
            }
        }
        return null;
    }
}
