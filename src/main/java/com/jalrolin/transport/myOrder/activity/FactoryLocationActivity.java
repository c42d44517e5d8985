/*
 * Shows one location on an AMap map. start packs the title, name, address and coordinate strings
 * into the intent, and initData reads them to fill the title and address text. Once the map
 * finishes loading, onMapLoaded drops a marker at the point and moves the camera to it. The
 * MapView's own lifecycle calls are forwarded from each matching activity callback.
 */
package com.jalrolin.transport.myOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.transport.R;

public class FactoryLocationActivity extends MyBaseActivity implements AMap.OnMapLoadedListener {

    private static final String FACTORY_NAME = "factory_name";
    private static final String LONGTITUDE = "longtitude";
    private static final String LATITUDE = "latitude";
    private static final String TITLE = "title";
    private static final String ADDRESS = "address";
    private MapView mapView;
    private String title;
    private String factoryName;
    private String longtitude;
    private String latitude;

    private AMap aMap;
    private TextView tvAddress;

    public static void start(Activity activity, String title, String factoryName, String address, String longtitude, String latitude) {
        Intent intent = new Intent(activity, FactoryLocationActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(FACTORY_NAME, factoryName);
        intent.putExtra(LONGTITUDE, longtitude);
        intent.putExtra(LATITUDE, latitude);
        intent.putExtra(ADDRESS, address);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在onCreate方法中给aMap对象赋值
        mapView = findViewById(R.id.map);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        // mapView.onCreate must receive the saved state before initMap calls getMap.
        initMap();
    }

    private void initMap() {
        // getMap is fetched only once, and later calls reuse it. The load listener is what
        // triggers addMarker, so the marker waits until the map has loaded.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setOnMapLoadedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The MapView keeps its own state in the same bundle, so it is saved alongside the
        // activity's state.
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void initView() {
        initNormalTitle("位置");
        tvAddress = findViewById(R.id.tv_address);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra(TITLE);
        factoryName = getIntent().getStringExtra(FACTORY_NAME);
        longtitude = getIntent().getStringExtra(LONGTITUDE);
        latitude = getIntent().getStringExtra(LATITUDE);
        String address = getIntent().getStringExtra(ADDRESS);
        tvAddress.setText("地址:" + address);
        // Replaces the generic title set in initView with the caller's title.
        initNormalTitle(title);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_factory_location;
    }

    @Override
    public void onMapLoaded() {
        addMarker();
    }

    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    private void addMarker() {
        // Both coordinates come from intent strings. parseDouble throws if either extra is missing
        // or not numeric: "31.23" parses, but "abc" does not.
        double lat = Double.parseDouble(latitude);
        double lng = Double.parseDouble(longtitude);
        LatLng latLng = new LatLng(lat, lng);
        MarkerOptions markerOptions = new MarkerOptions();
        // Anchor (0.5, 1) puts the bottom centre of the icon on the point, so the pin's tip marks
        // the location.
        markerOptions.anchor(0.5f, 1);
        markerOptions.position(new LatLng(lat, lng));
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.utils_icon_location_red));
        aMap.addMarker(markerOptions);
        // CameraPosition takes target, zoom, tilt and bearing: here zoom level 12, a 30 degree
        // tilt and bearing 0. moveCamera jumps there without animation.
        changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng,
                12f, 30f, 0f)));
    }
}
