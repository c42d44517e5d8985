/*
 * Shows every vehicle of a carrier on an AMap map, with a list of the same vehicles. The carrier
 * id arrives through start, and initData binds the map and the list adapter. The position request
 * is sent only from onMapLoaded, so markers are added once the map has loaded. Each marker is
 * stored in markerMap against its member id, which the marker click listener uses to open
 * CarInfoTranActivity, while tapping a list row moves the camera to that vehicle.
 */
package com.jalrolin.transport.myOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.base.CarLocationBean;
import com.jalrolin.transport.bean.base.VehicleLocateListBean;
import com.jalrolin.transport.myOrder.adapter.CarLocationListAdapter;
import com.jalrolin.transport.utils.AMapUtils;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.UiUtil;
import com.jalrolin.view.MyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarLocationNetAllActivity extends MyBaseActivity implements AMap.OnMapLoadedListener{
   private  static  final String DEMIND_CARRIER_ID= "demind_carrier_id";
    private AMap aMap;
    private Bundle savedInstanceState;
    private MapView mapView;
    private String demindCarrierId;
    /**
     * Latest successful response from getLocationList; addAllMark reads its vehicle list.
     */
    private CarLocationBean locationData;
    private CarLocationListAdapter adapter;
    private CardView cardView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Stored before super.onCreate so that initView can pass the bundle to mapView.onCreate.
        this.savedInstanceState=savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initNormalTitle("车辆位置");
        initRecyclerView();
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        cardView = findViewById(R.id.card_view);
    }

    @Override
    protected void initData() {
        demindCarrierId = getIntent().getStringExtra(DEMIND_CARRIER_ID);
        initMap();
        adapter = new CarLocationListAdapter();
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, null, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                VehicleLocateListBean bean = (VehicleLocateListBean) adapter.getItem(position);
                // AMapUtils.getLatLng takes longitude first and latitude second, the reverse of
                // the LatLng constructor.
                LatLng latLng = AMapUtils.getLatLng(bean.getLongitude(), bean.getLatitude());
                // The camera jumps to the tapped vehicle at zoom 10, tilt 30 and bearing 0.
                changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 10f, 30, 0)));
            }
        });

    }


    /**
     * 获取位置列表
     */
    private void getLocationList() {
        // The dialog opened here is closed in onNext on both branches; onError only calls error.
        startProgressDialog();
        HttpMethods.getInstance().getLocationList(getToken(), demindCarrierId, new CallBack<BaseResponse<CarLocationBean>>() {
            @Override
            public void onNext(BaseResponse<CarLocationBean> carLocationBeanBaseResponse) {
                if (carLocationBeanBaseResponse.isOk()) {
                    locationData = carLocationBeanBaseResponse.getData();
                    // An empty or missing list shows a hint dialog and hides the card, then
                    // processing continues: addAllMark clears markerMap and returns early, and the
                    // adapter receives that same empty or null list.
                    if (locationData.getVehicleLocateList() == null || locationData.getVehicleLocateList().size() == 0) {
                        showNoDataHint();
                        cardView.setVisibility(View.GONE);
                    }
                    addAllMark();
                    adapter.setNewData(carLocationBeanBaseResponse.getData().getVehicleLocateList());
                } else {
                    showShortToast(carLocationBeanBaseResponse.getMsg());
                }
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }


    private void showNoDataHint() {
        // The OK callback is empty, so confirming only closes the dialog.
        MyDialog.remindDisenableCancel(getActivity(), "暂时没有车辆位置数据", new MyDialog.NormalOkInterface() {
            @Override
            public void OkCallBack(Object okEditTxt) {

            }
        });
        cardView.setVisibility(View.GONE);
    }

    private void addAllMark() {
        // Clearing first means markerMap only holds ids for markers added in this call.
        markerMap.clear();
        if (locationData.getVehicleLocateList() == null || locationData.getVehicleLocateList().size() == 0)
            return;
        List<LatLng> latLngList= new ArrayList<>();
        // For each vehicle, a plate-labelled marker is added, its member id is recorded, and its
        // point is collected for showAllPoint.
        for (VehicleLocateListBean bean : locationData.getVehicleLocateList()) {
            LatLng latLng = AMapUtils.getLatLng(bean.getLongitude(), bean.getLatitude());
            Marker marker = AMapUtils.addMark(getActivity(), aMap, bean.getPlateNumber(), latLng);
            markerMap.put(marker, bean.getMemberId());
            latLngList.add(latLng);
        }
        // Coordinates arrive as strings, so a non-numeric value throws NumberFormatException here.
        // After showAllPoint has been given every point, the camera is moved onto the first
        // vehicle in the list; with three vehicles, for example, it centres on the first at zoom
        // 10.
        double latitude = Double.parseDouble(locationData.getVehicleLocateList().get(0).getLatitude());
        double longitude = Double.parseDouble(locationData.getVehicleLocateList().get(0).getLongitude());
        LatLng location= new LatLng(latitude,longitude);
        AMapUtils.showAllPoint(aMap,latLngList);
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(location, 10f, 30, 0)));
    }


    /**
     * 初始化地图
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnMapLoadedListener(this);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Maps each marker to its vehicle's member id. It is filled only in addAllMark and read only
     * by the marker click listener.
     */
    private HashMap<Marker,String> markerMap= new HashMap<>();
    /**
     * 添加监听事件
     */
    @Override
    protected void initListener() {
        // Requires aMap to be set already by initMap; otherwise this call throws
        // NullPointerException.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A marker missing from markerMap yields null, which is passed on as the member
                // id. Returning true marks the click as handled.
                String memberId = markerMap.get(marker);
                CarInfoTranActivity.start(getActivity(),memberId);
                return true;
            }
        });
    }


    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_all_location;
    }

    public static void start(Activity activity, String realCarrierId) {
        Intent intent= new Intent(activity,CarLocationNetAllActivity.class);
        intent.putExtra(DEMIND_CARRIER_ID,realCarrierId);
        activity.startActivity(intent);
    }

    @Override
    public void onMapLoaded() {
        // Fetching positions waits for the map to finish loading, so markers and camera moves are
        // applied to a loaded map.
        getLocationList();
    }

    /**
     * Builds a marker icon by inflating the plate-number layout and rendering it to a bitmap. The
     * anchor (0.5, 0) puts the icon's top centre on the coordinate, and the coordinate strings are
     * parsed here with latitude first.
     */
    private void addMarker(VehicleLocateListBean bean) {
        View markLayout = View.inflate(getActivity(), R.layout.main_layout_location_mark, null);
        TextView tvPlateNumber = markLayout.findViewById(R.id.tv_plante_number);
        // Turning off horizontal scrolling lets a long plate number wrap inside the label before
        // it is drawn into the bitmap.
        tvPlateNumber.setHorizontallyScrolling(false);
        tvPlateNumber.setText(bean.getPlateNumber());
        double latitude = Double.parseDouble(bean.getLatitude());
        double longitude = Double.parseDouble(bean.getLongitude());
        LatLng latLng = new LatLng(latitude, longitude);
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.anchor(0.5f, 0f);
        markerOption.position(new LatLng(latitude, longitude));
        markerOption.position(latLng);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(UiUtil.convertViewToBitmap(markLayout)));
        aMap.addMarker(markerOption);
    }

    /**
     * moveCamera jumps straight to the new position without animation.
     */
    private void changeCamera(CameraUpdate cameraUpdate) {
        aMap.moveCamera(cameraUpdate);
    }

}
