/*
 * Wraps a separate preferences file named by sharedName and caches the SharedPreferences in the
 * static field sp. Writes use apply, so memory is updated at once and the disk write happens in
 * the background. Both getString overloads refresh sp from the passed context on every call, while
 * the other methods fetch it only when sp is still null. cleanSP clears whatever file name and
 * mode the caller passes, not necessarily sharedName.
 */
package com.jalrolin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {

    /**
     * SharedPreferences 的文件名
     */
    private static String sharedName = "jalroLin";
    /**
     * SharedPreferences 的编辑器
     */
    private static SharedPreferences.Editor edit;

    /**
     * 保存当前的String到preferences
     *
     * @param context
     * @param key     键
     * @param value   值
     */
    public static void putString(Context context, String key, String value) {
        // The context of the first call that finds sp null supplies the cached instance; later
        // contexts are ignored here.
        if (sp == null) {
            sp = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        }
        sp.edit().putString(key, value).apply();
    }

    /**
     * 根据传入的key, 获取对应的值
     *
     * @param context
     * @param key         需要获取的值对应的键
     * @param defaultName
     * @return 返回key对应的值
     */
    public static String getString(Context context, String key, String defaultName) {
        // Reassigns the shared cache on every call, unlike the put methods.
        sp = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        return sp.getString(key, defaultName);
    }

    /**
     * 根据传入的key, 获取对应的值
     *
     * @param activity
     * @param key      需要获取的值对应的键
     * @return 返回key对应的值
     */
    public static String getString(Activity activity, String key, String defaultName) {
        sp = activity.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        return sp.getString(key, defaultName);
    }

    public static void putBoolean(Context context, String key, boolean b) {
        if (sp == null) {
            sp = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        }
        sp.edit().putBoolean(key, b).apply();
    }

    /**
     * defaultVal is returned when the key is absent.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultVal) {
        if (sp == null) {
            sp = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        }
        return sp.getBoolean(key, defaultVal);
    }

    /**
     * 从preferences中移除key对应的值
     *
     * @param context
     * @param key     键
     */
    public static void remove(Context context, String key) {
        if (sp == null) {
            sp = context.getSharedPreferences(sharedName, Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Static cache shared by all methods; null until the first call.
     */
    private static SharedPreferences sp;


    /**
     * 清楚所有存储的信息
     *
     * @param activity
     * @param name
     * @param mode
     */
    public static void cleanSP(Activity activity, String name, int mode) {
        // This local variable shadows the cached field, so the cache is left as it was.
        SharedPreferences sp = activity.getSharedPreferences(name, mode);
        edit = sp.edit();
        edit.clear();
        edit.apply();
    }


}
