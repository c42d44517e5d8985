/*
 * Stores two app-wide boolean flags in shared preferences through the application context, so they
 * survive restarts and need no Activity. One flag records whether to remember the password, the
 * other whether the main screen is being entered for the first time.
 */
package com.jalrolin.transport.utils;

import com.jalrolin.transport.base.MyApplication;
import com.jalrolin.utils.SharedPreferencesUtil;

/**
 * Package: com.jalrolin.transport.utils
 * Describe: 用于保存不需要主动删掉的值
 */
public class CacheUtil {

    //是否记住密码的key
    private static String IS_REMBER_PASSWORD = "isRemberPassword";
    //是否第一次进入主界面
    private static String IS_FIRST_MAIN = "isFirstMain";

    public static void putRemberPassword(boolean b){
        SharedPreferencesUtil.putBoolean(MyApplication.getContext(),IS_REMBER_PASSWORD,b);
    }

    public static boolean getRemberPassword() {
        return SharedPreferencesUtil.getBoolean(MyApplication.getContext(),IS_REMBER_PASSWORD,false);
    }

    public static void putFirstMain(boolean b){
        SharedPreferencesUtil.putBoolean(MyApplication.getContext(), IS_FIRST_MAIN, b);
    }

    /**
     * Defaults to true, so until putFirstMain is called the first entry is reported.
     */
    public static boolean getFirstMain(){
        return SharedPreferencesUtil.getBoolean(MyApplication.getContext(), IS_FIRST_MAIN, true);
    }
}
