/*
 * Stand-in for JPushInterface of the JPush SDK (cn.jpush.android.api), written from the app's
 * callers. The push server is not rebuilt, so no message ever arrives. init makes a registration
 * id once per install, keeps it in SharedPreferences and, the first time, sends the app the
 * "cn.jpush.android.intent.REGISTRATION" broadcast with it; getRegistrationID gives it ("" before
 * init). The stopped flag and the mobile number are kept in the same preferences.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_STOPPED = "push_stopped";
    private static final String KEY_MOBILE = "mobile_number";

    private static boolean debugMode = false;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString(KEY_REGISTRATION_ID, "").isEmpty()) {
            String id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
            if (debugMode) {
                Log.d("JPush", "registration id " + id);
            }
            Intent intent = new Intent("cn.jpush.android.intent.REGISTRATION");
            intent.setPackage(context.getPackageName());
            intent.putExtra("cn.jpush.android.REGISTRATION_ID", id);
            context.sendBroadcast(intent);
        }
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static void setMobileNumber(Context context, int sequence, String mobileNumber) {
        prefs(context).edit().putString(KEY_MOBILE, mobileNumber).apply();
    }
}
