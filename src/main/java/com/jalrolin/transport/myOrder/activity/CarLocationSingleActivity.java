/*
 * Shows one car's position on an AMap map. start passes the whole car row as a Serializable extra.
 * initData reads it, fills the plate label, creates the MapView with the saved bundle and
 * registers for map loading, and onMapLoaded then requests the position. On success a marker is
 * placed and the camera is centred on it. The location card then re-centres the map, and a marker
 * tap opens CarInfoTranActivity for the car's member id.
 */
package com.jalrolin.transport.myOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.base.VehicleLocateListBean;
import com.jalrolin.transport.bean.home.CarListBean;
import com.jalrolin.transport.utils.AMapUtils;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.LogUtils;

public class CarLocationSingleActivity extends MyBaseActivity implements AMap.OnMapLoadedListener {
    private static final String CAR = "car";
    private AMap aMap;
    private Bundle savedInstanceState;
    private MapView mapView;
    private TextView tvPlanteNumber;
    private CarListBean.RowsBean car;
    private VehicleLocateListBean location;
    private CardView cvLocation;
    public static void start(Activity activity, CarListBean.RowsBean mBean) {
        Intent intent = new Intent(activity, CarLocationSingleActivity.class);
        // The row is sent through the Serializable overload, matching the getSerializableExtra
        // cast in initData.
        intent.putExtra(CAR, mBean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate so initData can later pass it to mapView.onCreate.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
        initView();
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

    @Override
    protected void initView() {
        initNormalTitle("车辆位置");
        tvPlanteNumber = findViewById(R.id.tv_plante_number);
        cvLocation = findViewById(R.id.cv_location);
    }

    @Override
    protected void initData() {
        // The cast expects the extra put by start; without it car is null and the next line
        // throws.
        car = (CarListBean.RowsBean) getIntent().getSerializableExtra(CAR);
        tvPlanteNumber.setText(car.getPlateNumber());
        // The MapView is set up here, before initMap, because initMap reads the map from it.
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        initMap();
    }

    /**
     * 获取车辆位置
     */
    private void getLocation() {
        startProgressDialog();
        // The position is queried by the car's member id, the same id a marker click later passes
        // to CarInfoTranActivity.
        HttpMethods.getInstance().getSingleLocation(getToken(), car.getMemberId(), new CallBack<BaseResponse<VehicleLocateListBean>>() {
            @Override
            public void onNext(BaseResponse<VehicleLocateListBean> vehicleLocateListBeanBaseResponse) {
                LogUtils.e(TAG,vehicleLocateListBeanBaseResponse.toString());
                // Both a success flag and non-null data are required; an ok response with no data
                // falls to the toast branch with the server message.
                if (vehicleLocateListBeanBaseResponse.isOk()&& vehicleLocateListBeanBaseResponse.getData()!=null) {
                    location = vehicleLocateListBeanBaseResponse.getData();
                    addMarker();
                } else {
                    showShortToast(vehicleLocateListBeanBaseResponse.getMsg());
                }
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                error(e);
                // Unlike onNext, this path closes the dialog itself after calling error.
                stopProgressDialog();
            }
        });
    }

    /**
     * 添加监听事件
     */
    @Override
    protected void initListener() {
        cvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // location stays null until the first successful response, so a tap before then
                // only shows a toast.
                if (location != null) {
                    // Same framing as addMarker: zoom 10, tilt 30, bearing 0, with coordinates
                    // passed longitude first.
                    changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(AMapUtils.getLatLng(location.getLongitude(), location.getLatitude()), 10, 30, 0)));
                } else {
                    showShortToast("暂未获取到位置信息");
                }

            }
        });

        // Any marker click opens this activity's car, since markers here are only added for that
        // car. This also requires aMap to be set already by initMap.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                CarInfoTranActivity.start(getActivity(),car.getMemberId());
                return true;
            }
        });

    }


    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_single_car_location;
    }

    @Override
    public void onMapLoaded() {
        getLocation();
    }

    private void changeCamera(CameraUpdate cameraUpdate) {
        aMap.moveCamera(cameraUpdate);
    }

    /**
     * Adds a plate-labelled marker through the longitude-then-latitude overload and moves the
     * camera onto it. location must be non-null, which getLocation checks before calling.
     */
    private void addMarker(){
        AMapUtils.addMark(getActivity(),aMap,location.getPlateNumber(),location.getLongitude(),location.getLatitude());
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(AMapUtils.getLatLng(location.getLongitude(), location.getLatitude()), 10, 30, 0)));
    }

}
