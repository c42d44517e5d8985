/*
 * Draws a vehicle's historical route on an AMap map. start() passes the vehicle id as an extra,
 * and initData sets up the map once before getNetData fetches the location history.
 * initLocationData parses that history and drawLine renders it as a textured polyline fitted to
 * the screen, closing the progress dialog. The class also acts as a TraceListener: its callbacks
 * track a TraceOverlay per line id in mOverlayList, setting status 1 while processing, 2 when
 * finished and 3 on failure, and startTruke reads that status back. The activity forwards its own
 * lifecycle calls to the MapView.
 */
package com.jalrolin.transport.myOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.amap.api.trace.TraceOverlay;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.order.HistoryLocationBean;
import com.jalrolin.transport.utils.AMapUtils;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * 车辆历史路线
 */
public class CarHistoryRouteActivity extends MyBaseActivity implements TraceListener {
    private static final String DEMIND_VEHICLE_ID = "DEMIND_VEHICLE_ID";
    private MapView mapView;
    private Bundle savedInstanceState;
    private AMap aMap;
    private String demindVehicleId;
    private LBSTraceClient mTraceClient;
    // 轨迹点的坐标类型
    private int mCoordinateType = 1;
    private ConcurrentMap<Integer, TraceOverlay> mOverlayList = new ConcurrentHashMap<Integer, TraceOverlay>();
    /**
     * Key for the single trace line in mOverlayList and the line id sent to queryProcessedTrace.
     * The callbacks match on it.
     */
    private int mSequenceLineID = 1000;
    private Polyline polyline;
    /**
     * Raw points of the last fetched route, kept so onFinished can refit the camera to them.
     */
    private List<LatLng> latLngList;

    public static void start(Activity context, String DemindVehicleId) {
        Intent starter = new Intent(context, CarHistoryRouteActivity.class);
        starter.putExtra(DEMIND_VEHICLE_ID, DemindVehicleId);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Stored before super.onCreate, so the field holds the bundle before any base setup runs.
        // initView passes it to mapView.onCreate.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_car_history_route;
    }

    @Override
    protected void initView() {
        initNormalTitle("历史路线");
        mapView = findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        startProgressDialog();
        demindVehicleId = getIntent().getStringExtra(DEMIND_VEHICLE_ID);
        // Because of the null check, the map, the zoom level of 15 and the trace client are set up
        // only once, even if initData runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
            mTraceClient = LBSTraceClient.getInstance(getApplicationContext());
        }
        getNetData(true);
    }


    @Override
    protected void getNetData(boolean isShow) {
        super.getNetData(isShow);
        HttpMethods.getInstance().getCarHistoryRoute(getToken(), demindVehicleId, new CallBack<BaseResponse<List<HistoryLocationBean>>>() {
            @Override
            public void onNext(BaseResponse<List<HistoryLocationBean>> response) {
                // There are three outcomes. Points draw the route and drawLine closes the dialog;
                // a null or empty list shows a not-found toast; a failed response shows the server
                // message.
                if (response.isOk()) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        initLocationData(response.getData());
                    } else {
                        stopProgressDialog();
                        showShortToast("未查到历史路线");
                    }
                } else {
                    stopProgressDialog();
                    showShortToast(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    /**
     * 转换位置信息为轨迹类型数据集合
     */
    private void initLocationData(List<HistoryLocationBean> locationBeanList) {
        List<TraceLocation> locations = new ArrayList<>();
        latLngList = new ArrayList<>();
        // Every field is parsed from a string, so a null or non-numeric latitude, longitude,
        // speed, bearing or time throws and stops the loop. Points keep server order, which is the
        // order the polyline connects them.
        for (HistoryLocationBean bean : locationBeanList) {
            double latitude = Double.parseDouble(bean.getLatitude());
            double longitude = Double.parseDouble(bean.getLongitude());
            TraceLocation traceLocation = new TraceLocation();
            traceLocation.setLatitude(latitude);
            traceLocation.setLongitude(longitude);
            traceLocation.setSpeed(Float.parseFloat(bean.getSpeed()));
            traceLocation.setBearing(Float.parseFloat(bean.getBearing()));
            traceLocation.setTime(Long.parseLong(bean.getLocationTime()));
            locations.add(traceLocation);
            latLngList.add(new LatLng(latitude, longitude));
        }
        drawLine(latLngList);
    }

    private void startTruke(List<TraceLocation> locations, List<LatLng> latLngList) {
        // A repeated call for the same line toasts the status the callbacks set: 1 processing, 2
        // finished (both also log distance and wait time), 3 failed, 4 started; any other value
        // toasts an empty string. The first call instead registers a new overlay and starts
        // correction, with results arriving through this class's TraceListener callbacks.
        if (mOverlayList.containsKey(mSequenceLineID)) {
            TraceOverlay mTraceOverlay = mOverlayList.get(mSequenceLineID);
            mTraceOverlay.zoopToSpan();
            int status = mTraceOverlay.getTraceStatus();
            String sstatus = "";
            if (status == 1) {
                sstatus = "该线路轨迹纠偏进行中...";
                setDistanceWaitInfo(mTraceOverlay);
            } else if (status == 2) {
                setDistanceWaitInfo(mTraceOverlay);
                sstatus = "该线路轨迹已完成";
            } else if (status == 3) {
                sstatus = "该线路轨迹失败";
            } else if (status == 4) {
                sstatus = "该线路轨迹纠偏已经开始";
            }
            showShortToast(sstatus);

        } else {
            TraceOverlay mTraceOverlay = new TraceOverlay(aMap);
            mOverlayList.put(mSequenceLineID, mTraceOverlay);
            LogUtils.e(TAG, "原始数据组数=" + locations.size());
            mTraceClient.queryProcessedTrace(mSequenceLineID, locations, mCoordinateType, this);
        }
    }

    private void setDistanceWaitInfo(TraceOverlay mTraceOverlay) {
        // Both values stay -1 in the log line when no overlay is passed.
        int distance = -1, waitTime = -1;
        if (mTraceOverlay != null) {
            distance = mTraceOverlay.getDistance();
            waitTime = mTraceOverlay.getWaitTime();
        }
        String message = "distance=" + distance + "   "
                + "waittime=" + waitTime;
        LogUtils.e(TAG, message);
    }

    /**
     * 画线
     *
     * @param mPolylineOption
     */
    private void drawLine(List<LatLng> mPolylineOption) {
        // Width 40 with the asset texture. showAllPoint then fits the camera to these points, and
        // on the success path the dialog opened in initData closes here.
        PolylineOptions polOptions = new PolylineOptions();
        polOptions.addAll(mPolylineOption);
        polOptions.setDottedLine(false);
        polOptions.visible(true);
        polOptions.width(40);
        polOptions.setCustomTexture(BitmapDescriptorFactory.fromAsset("tracelinetexture.png"));
        aMap.addPolyline(polOptions);
        AMapUtils.showAllPoint(aMap, mPolylineOption);
        stopProgressDialog();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mapView.onDestroy();
    }


    @Override
    public void onRequestFailed(int lineID, String errorInfo) {
        // Marks this line's overlay as failed (status 3) if one was registered. The toast and the
        // dialog close happen either way.
        showShortToast("未查到历史路线");
        stopProgressDialog();
        LogUtils.e(TAG, "纠偏失败=" + errorInfo);
        if (mOverlayList.containsKey(lineID)) {
            TraceOverlay traceOverlay = mOverlayList.get(lineID);
            traceOverlay.setTraceStatus(3);
            setDistanceWaitInfo(traceOverlay);
        }
    }

    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {
        Log.d(TAG, "onTraceProcessing");
        // A null batch is skipped. Otherwise the corrected segment is appended to the line's
        // overlay and its status is set to processing (1).
        if (segments == null) {
            return;
        }
        LogUtils.e(TAG, "第" + index + "次纠偏数据组数=" + segments.size());
        if (mOverlayList.containsKey(lineID)) {
            TraceOverlay traceOverlay = mOverlayList.get(lineID);
            traceOverlay.setTraceStatus(1);
            traceOverlay.add(segments);
        }
    }

    @Override
    public void onFinished(int lineID, List<LatLng> linepoints, int distance, int waittime) {
        // Stores distance and wait time on the overlay and marks it done (2). It then zooms to the
        // overlay span and finally refits to the raw latLngList, so the last camera move frames
        // the raw route.
        stopProgressDialog();
        LogUtils.e(TAG, "纠偏完成");
        if (mOverlayList.containsKey(lineID)) {
            TraceOverlay traceOverlay = mOverlayList.get(lineID);
            traceOverlay.setTraceStatus(2);
            traceOverlay.setDistance(distance);
            traceOverlay.setWaitTime(waittime);
            setDistanceWaitInfo(traceOverlay);
            traceOverlay.zoopToSpan();
            AMapUtils.showAllPoint(aMap, latLngList);


        }
    }

}
