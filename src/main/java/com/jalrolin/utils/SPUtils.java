/*
 * Reads and writes string, int and boolean values in one private SharedPreferences file named by
 * PreferenceField, with key constants for user JSON, member id, token and flags. The generic put
 * and get methods take any key, and the named helpers fix the key. Every write uses commit, so the
 * value is on disk when the call returns but the calling thread waits for it. clearSharePre wipes
 * the whole file, including the token and the user data.
 */
package com.jalrolin.utils;

import android.content.Context;

public class SPUtils {


    public static final String USER = "user";
    public static final String MEMBER_ID = "member_id";
    public static final String PORTRAIT = "portrait";
    public static final String IS_COMPANY = "is_company";

    public static final String TRANSPORT_STATE = "transport_state";

    public static final String TOKEN = "token";
    /**
     * Not final, so assigning a new value moves every later read and write in this class to
     * another preferences file.
     */
    public static String PreferenceField = "jalrolin";

    public static final String VOICE_STATE = "voice_state";
    public static final String APPROVE_STATE = "approve_state";

    /**
     * 写入Preferences
     *
     * @param c
     * @param key   键
     * @param value 值
     */
    public static void putSharePre(Context c, String key, String value) {
        // commit writes synchronously; its success flag is ignored.
        c.getSharedPreferences(PreferenceField, Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    /**
     * 写入Preferences
     *
     * @param c
     * @param key
     * @param value
     */
    public static void putSharePre(Context c, String key, int value) {
        // Reading a key stored here through getSharePreStr throws ClassCastException, because
        // SharedPreferences checks the stored type.
        c.getSharedPreferences(PreferenceField, Context.MODE_PRIVATE).edit()
                .putInt(key, value).commit();
    }


    /**
     * 写入Preferences
     *
     * @param c
     * @param key   键
     * @param value 值
     */
    public static void putSharePre(Context c, String key, Boolean value) {
        // putBoolean unboxes the value, so passing null throws NullPointerException.
        c.getSharedPreferences(PreferenceField, Context.MODE_PRIVATE).edit()
                .putBoolean(key, value).commit();
    }

    /**
     * Missing keys read as false.
     */
    public static boolean getSharePreBoolean(Context c, String key) {
        return c.getSharedPreferences(PreferenceField,
                Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * 读取preferences
     *
     * @param c
     * @param key 键
     * @return value 值
     */
    public static String getSharePreStr(Context c, String key) {
        // Missing keys read as an empty string.
        return c.getSharedPreferences(PreferenceField,
                Context.MODE_PRIVATE).getString(key, "");
    }


    /**
     * Same effect as putSharePre with the MEMBER_ID key.
     */
    public static void putMemberId(Context context, String member_id) {
        context.getSharedPreferences(PreferenceField, Context.MODE_PRIVATE).edit().
                putString(MEMBER_ID, member_id).commit();
    }

    public static String getMemberId(Context context) {
        return context.getSharedPreferences(PreferenceField, Context.MODE_PRIVATE).getString(SPUtils.MEMBER_ID, "");
    }

    /**
     * 存储用户实体json信息
     */
    public static void putUserData(Context context, String userJson) {
        context.getSharedPreferences(PreferenceField, Context.MODE_PRIVATE).edit().putString(SPUtils.USER, userJson).commit();
    }

    /**
     * 获取用户信息实体json
     */
    public static String getUserData(Context context) {
        // Empty string when no user JSON has been stored.
        return context.getSharedPreferences(PreferenceField, Context.MODE_PRIVATE).getString(SPUtils.USER, "");
    }

    /**
     * 存储 token
     */
    public static void putToken(Context context, String token) {
        context.getSharedPreferences(PreferenceField, Context.MODE_PRIVATE).edit().putString(TOKEN, token).commit();
    }

    /**
     * 获取 token
     */
    public static String getToken(Context context) {
        // Empty string when no token is stored, for example after clearSharePre.
        return context.getSharedPreferences(PreferenceField, Context.MODE_PRIVATE).getString(TOKEN, "");
    }

    public static boolean getVoiceState(Context context) {
        // Defaults to true, unlike getSharePreBoolean, so voice counts as on until putVoiceState
        // stores false.
        return context.getSharedPreferences(PreferenceField, Context.MODE_PRIVATE).getBoolean(VOICE_STATE, true);
    }

    public static void putVoiceState(Context context, boolean state) {
        context.getSharedPreferences(PreferenceField, Context.MODE_PRIVATE).edit().putBoolean(VOICE_STATE, state).commit();
    }


    /**
     * 清楚SharePre缓存
     */
    public static void clearSharePre(Context c) {
        // Exceptions are only printed, so the caller is never told that a clear failed.
        try {
            c.getSharedPreferences(PreferenceField, Context.MODE_PRIVATE)
                    .edit().clear().commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
