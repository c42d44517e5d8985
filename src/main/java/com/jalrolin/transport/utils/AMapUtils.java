/*
 * Places labelled markers on an AMap map and moves its camera to fit sets of points or markers.
 * Each public addMark variant delegates to a private MyAddMark. MyAddMark inflates the
 * location-mark layout, writes the label into its text view, renders the view to a bitmap with
 * UiUtil, and adds a marker that uses that bitmap as its icon. String coordinates pass through
 * getLatLng first.
 */
package com.jalrolin.transport.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.jalrolin.transport.R;
import com.jalrolin.utils.UiUtil;

import java.util.List;

/**
 * Package: com.jalrolin.transport.utils
 * Describe: 高德地图的Util
 */
public class AMapUtils {


    /**
     * Same as addMark2, but the created marker is discarded, so the caller cannot later move or
     * remove it.
     */
    public static  void  addMark(Activity mContext, AMap aMap,String centerMessage, String longitude, String latitude){
         MyAddMark(mContext,aMap,centerMessage,longitude,latitude);
    }

    public static Marker addMark(Activity mContext, AMap aMap,String centerMessage, LatLng latlng){
        return MyAddMark(mContext,aMap,centerMessage,latlng);
    }

    public static Marker addMark2(Activity mContext, AMap aMap, String centerMessage, String longitude, String latitude){
        return MyAddMark(mContext,aMap,centerMessage,longitude,latitude);
    }

    /**
     * 添加mark
     * @param mContext
     * @param aMap
     * @param centerMessage
     */
    private static Marker MyAddMark(Activity mContext, AMap aMap,String centerMessage,LatLng latlng) {


        View marker = View.inflate(mContext, R.layout.main_layout_location_mark, null);
        TextView tv_plante_number = marker.findViewById(R.id.tv_plante_number);
        tv_plante_number.setText(centerMessage);
        Bitmap bitmap = UiUtil.convertViewToBitmap(marker);

        MarkerOptions markerOptions = new MarkerOptions();
        // Anchor (0.5, 1.0) puts the bottom-center of the icon on the position, so the point of
        // the mark sits on the coordinate rather than on the icon's center.
        markerOptions.anchor(0.5f, 1.0f)
                .position(latlng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
         return aMap.addMarker(markerOptions);


    }

    /**
     * 添加mark
     * @param mContext
     * @param aMap
     * @param centerMessage
     */
    private static Marker MyAddMark(Activity mContext, AMap aMap,String centerMessage,String longitude, String latitude) {


        View marker = View.inflate(mContext, R.layout.main_layout_location_mark, null);
        TextView tv_plante_number = marker.findViewById(R.id.tv_plante_number);
        tv_plante_number.setText(centerMessage);

        LatLng latlng = getLatLng(longitude,latitude);
        Bitmap bitmap = UiUtil.convertViewToBitmap(marker);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 1.0f)
                .position(latlng)
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap));

        return aMap.addMarker(markerOptions);
    }

    /**
     * Takes longitude first, but LatLng wants latitude first, so the arguments are swapped:
     * getLatLng("116.4", "39.9") yields LatLng(39.9, 116.4). Non-numeric text makes
     * Double.parseDouble throw NumberFormatException, and null makes it throw
     * NullPointerException.
     */
    public static LatLng getLatLng( String longitude, String latitude) {
        double latDouble = Double.parseDouble(latitude);
        double lngDouble = Double.parseDouble(longitude);
        LatLng latLng = new LatLng(latDouble, lngDouble);
        return latLng;
    }


    /**
     * 显示所有点
     *
     * @param aMap
     * @param list
     */
    public static void showAllPoint(AMap aMap, List<LatLng> list) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        //位置
        for (int i = 0; i < list.size(); i++) {
            builder.include(list.get(i));
        }
        // 80 is the padding in pixels kept between the bounding box of all points and the map
        // edge.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 80));
    }

    /**
     * 显示所有的Marker
     *
     * @param aMap
     * @param list
     */
    public static void showAllMarkr(AMap aMap, List<Marker> list) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        //位置
        for (int i = 0; i < list.size(); i++) {
            builder.include(list.get(i).getPosition());
        }
        // Same fitting as showAllPoint, but it reads each marker's current position and uses a
        // smaller padding of 15 pixels.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 15));

    }
}
