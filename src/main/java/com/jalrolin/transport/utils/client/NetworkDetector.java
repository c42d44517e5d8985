/*
 * Static helpers that check connectivity and Wi-Fi through Android system services.
 * checkNetWorkAndSetting uses netIsAvailable and, when no usable network exists, asks the user to
 * open the wireless settings.
 */
package com.jalrolin.transport.utils.client;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.jalrolin.transport.base.MyApplication;

/**
 *  网络检测工具
 */

public class NetworkDetector
{
    public static void checkNetWorkAndSetting(Context context)
    {
        // The builder uses the passed context, so that context must be able to show a dialog,
        // typically an Activity.
        if(!netIsAvailable(context)){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("网络不可用，是否现在设置网络？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    // The settings screen is started from the application context, which has no
                    // task of its own, so FLAG_ACTIVITY_NEW_TASK is needed.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getContext().startActivity(intent);
                }
            });
            // A null listener just dismisses the dialog.
            builder.setNegativeButton("取消", null);
            builder.show();
        }
    }

    public static boolean netIsAvailable(Context context){
        ConnectivityManager mManager = (ConnectivityManager)context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        if(mManager==null){
            return false;
        }
        NetworkInfo info = mManager.getActiveNetworkInfo();

        // True only when an active network exists and reports itself available.
        return !(info==null || !info.isAvailable());
    }

    public static String getWifiInfo(Context context){
        WifiManager wifi_service = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifi_service.getConnectionInfo();
        // getSSID may return the name wrapped in double quotes. Null comes back only when there is
        // no connection info.
        if(wifiInfo!=null){
            return wifiInfo.getSSID();
        }
        return null;
    }

    public static boolean checkWifiState(Context context)
    {
        WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        int state = wm.getWifiState();
        // ENABLING counts as on, so this can return true before Wi-Fi is usable.
        return state == WifiManager.WIFI_STATE_ENABLING || state == WifiManager.WIFI_STATE_ENABLED;
    }

}
