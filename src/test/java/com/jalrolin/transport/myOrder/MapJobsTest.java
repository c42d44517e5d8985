/*
 * Robolectric tests for the map screens reached from the list of vehicles carrying order C4001:
 * one vehicle's position, all vehicles in transit, and a trip's route history. Each test opens the
 * list through CarryCarJobsTest.carry, taps a row's icon or the title link, and reads markers,
 * polylines and the camera from the AMap behind R.id.map. Some tests change store rows first, or
 * after the list has loaded, to reach the empty cases, which show toasts or a dialog instead.
 * Expected counts come from the store through size.
 */
package com.jalrolin.transport.myOrder;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalrolin.transport.App;
import com.jalrolin.transport.R;
import com.jalrolin.transport.ServerRule;
import com.jalrolin.transport.bean.home.CarListBean;
import com.jalrolin.transport.myOrder.activity.CarHistoryRouteActivity;
import com.jalrolin.transport.myOrder.activity.CarInfoTranActivity;
import com.jalrolin.transport.myOrder.activity.CarLocationNetAllActivity;
import com.jalrolin.transport.myOrder.activity.CarLocationSingleActivity;
import com.jalrolin.transport.myOrder.activity.CarryCarListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Iterator;
import java.util.List;

import static com.jalrolin.transport.contact.FleetJobsTest.latestDialog;
import static com.jalrolin.transport.contact.FleetJobsTest.message;
import static com.jalrolin.transport.App.row;
import static com.jalrolin.transport.contact.FleetJobsTest.rows;
import static com.jalrolin.transport.App.tapRow;
import static com.jalrolin.transport.myOrder.CarryCarJobsTest.carry;
import static com.jalrolin.transport.myOrder.CarryCarJobsTest.index;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15-17, from the vehicles carrying an order: one vehicle on the map, all in transit on the map, a vehicle's route history. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void aVehicleInTransitShowsWhereItIs() throws Exception {
        CarryCarListActivity carry = carry(App.login("13800000001", "123456"), "C4001");
        // The expected row count is the number of C4001 trips in the store.
        List<CarListBean.RowsBean> rows = rows(carry.getWindow().getDecorView(), size("demindVehicles", "C4001"));
        row(carry.findViewById(R.id.rv_list), index(rows, "DV5001")).findViewById(R.id.iv_location).performClick();
        CarLocationSingleActivity single = App.next(carry);
        AMap map = map(single);
        App.waitFor(() -> map.getMarkers().size() == 1);
        // There is one marker at the vehicle's latitude 37.857014, with the camera at zoom 10 and
        // tilt 30.
        assertEquals(37.857014, map.getMarkers().get(0).getPosition().latitude, 1e-6);
        assertEquals(10f, map.getCameraPosition().zoom, 0);
        assertEquals(30f, map.getCameraPosition().tilt, 0);
        // cv_location moves the camera onto the vehicle, here longitude 112.549248.
        single.findViewById(R.id.cv_location).performClick();
        assertEquals(112.549248, map.getCameraPosition().target.longitude, 1e-6);
        // The screen's own marker listener is called directly, as a tap on the marker would call
        // it; it opens the vehicle info.
        map.getOnMarkerClickListener().onMarkerClick(map.getMarkers().get(0));
        assertEquals(CarInfoTranActivity.class.getName(), shadowOf(single).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVehicleWithoutAPositionIsNotCentred() throws Exception {
        // A blank longitude on vehicle V2001 leaves it without a position; it is set before login
        // so the screen's load reads it.
        rule.server.find("vehicles", "memberId", "V2001").addProperty("longitude", "");
        CarryCarListActivity carry = carry(App.login("13800000001", "123456"), "C4001");
        List<CarListBean.RowsBean> rows = rows(carry.getWindow().getDecorView(), size("demindVehicles", "C4001"));
        row(carry.findViewById(R.id.rv_list), index(rows, "DV5001")).findViewById(R.id.iv_location).performClick();
        CarLocationSingleActivity single = App.next(carry);
        // Opening the screen shows one toast, and cv_location then shows a different one; no
        // marker is added.
        App.waitFor(() -> ShadowToast.showedToast("暂未获取到车辆位置"));
        single.findViewById(R.id.cv_location).performClick();
        assertTrue(ShadowToast.showedToast("暂未获取到位置信息"));
        assertEquals(0, map(single).getMarkers().size());
    }

    @Test
    public void allVehiclesInTransitShowOnOneMap() throws Exception {
        CarryCarListActivity carry = carry(App.login("13800000001", "123456"), "C4001");
        // The rows are only waited for, so the list has loaded before the title link is tapped.
        rows(carry.getWindow().getDecorView(), size("demindVehicles", "C4001"));
        carry.findViewById(R.id.tv_location_in_tran).performClick();
        CarLocationNetAllActivity all = App.next(carry);
        AMap map = map(all);
        // Only DV5001 is in transit, so one marker is expected.
        App.waitFor(() -> map.getMarkers().size() == 1);
        assertEquals(112.549248, map.getMarkers().get(0).getPosition().longitude, 1e-6);
        List<Object> list = rows(all.getWindow().getDecorView(), 1);
        assertEquals(1, list.size());
        // Tapping the vehicle's row centres the camera on its latitude 37.857014.
        tapRow(all.findViewById(R.id.rv_list), 0);
        assertEquals(37.857014, map.getCameraPosition().target.latitude, 1e-6);
        map.getOnMarkerClickListener().onMarkerClick(map.getMarkers().get(0));
        assertEquals(CarInfoTranActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noVehicleInTransitTellsSo() throws Exception {
        CarryCarListActivity carry = carry(App.login("13800000001", "123456"), "C4001");
        rows(carry.getWindow().getDecorView(), size("demindVehicles", "C4001"));
        // The state changes after the carrying list has loaded, so that list is unaffected while
        // the all-vehicles screen, which loads afterwards, finds no vehicle in transit.
        rule.server.find("demindVehicles", "demindVehicleId", "DV5001").addProperty("state", "P");
        carry.findViewById(R.id.tv_location_in_tran).performClick();
        CarLocationNetAllActivity all = App.next(carry);
        // The screen reports the empty result in an AlertDialog, hides card_view and adds no
        // marker.
        App.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertEquals("暂时没有车辆位置数据", message(latestDialog()));
        assertEquals(View.GONE, all.findViewById(R.id.card_view).getVisibility());
        assertEquals(0, map(all).getMarkers().size());
    }

    @Test
    public void aDoneVehiclesRouteIsDrawn() throws Exception {
        CarryCarListActivity carry = carry(App.login("13800000001", "123456"), "C4001");
        List<CarListBean.RowsBean> rows = rows(carry.getWindow().getDecorView(), size("demindVehicles", "C4001"));
        row(carry.findViewById(R.id.rv_list), index(rows, "DV5002")).findViewById(R.id.iv_route_line).performClick();
        CarHistoryRouteActivity route = App.next(carry);
        AMap map = map(route);
        // The history is one polyline with one point per vehicleRoutes row of DV5002, with first
        // latitude 40.076763 and last longitude 118.180193.
        App.waitFor(() -> map.getPolylines().size() == 1);
        List<LatLng> points = map.getPolylines().get(0).getPoints();
        assertEquals(size("vehicleRoutes", "DV5002"), points.size());
        assertEquals(40.076763, points.get(0).latitude, 1e-6);
        assertEquals(118.180193, points.get(points.size() - 1).longitude, 1e-6);
    }

    @Test
    public void aRouteWithoutPointsIsNotDrawn() throws Exception {
        // Iterator.remove drops every route row of DV5002 while the table is scanned.
        for (Iterator<JsonElement> it = rule.server.table("vehicleRoutes").iterator(); it.hasNext(); ) {
            if ("DV5002".equals(it.next().getAsJsonObject().get("demindVehicleId").getAsString())) {
                it.remove();
            }
        }
        CarryCarListActivity carry = carry(App.login("13800000001", "123456"), "C4001");
        List<CarListBean.RowsBean> rows = rows(carry.getWindow().getDecorView(), size("demindVehicles", "C4001"));
        row(carry.findViewById(R.id.rv_list), index(rows, "DV5002")).findViewById(R.id.iv_route_line).performClick();
        CarHistoryRouteActivity route = App.next(carry);
        // An empty history shows a toast and draws no polyline.
        App.waitFor(() -> ShadowToast.showedToast("未查到历史路线"));
        assertEquals(0, map(route).getPolylines().size());
    }

    /**
     * Expects R.id.map on the given screen to be an AMap MapView.
     */
    static AMap map(android.app.Activity screen) {
        return ((MapView) screen.findViewById(R.id.map)).getMap();
    }

    /** Rows of the table for the carrier order (demindVehicles) or the trip (vehicleRoutes). */
    int size(String table, String id) {
        // A row that has demindCarrierId is compared on that field, and any other row on
        // demindVehicleId. So demindVehicles rows are counted per carrier order, and vehicleRoutes
        // rows without that field per trip, as in size("vehicleRoutes", "DV5002").
        int size = 0;
        for (JsonElement row : rule.server.table(table)) {
            JsonObject object = row.getAsJsonObject();
            size += id.equals(object.has("demindCarrierId") ? object.get("demindCarrierId").getAsString()
                    : object.get("demindVehicleId").getAsString()) ? 1 : 0;
        }
        return size;
    }
}
