/*
 * Saves and reads strings with RxSPTool under the given key plus the suffix "_userinfo".
 */
package com.jalrolin.utils;

import android.content.Context;

import com.vondear.rxtool.RxSPTool;

public class UserInfoTools {

    public static void saveUserInfo(Context context,String key,String value){
        // value must not be null; it is trimmed before saving.
        RxSPTool.putString(context,key+ "_userinfo",value.trim());
    }

    public static String getUserInfo(Context context,String key){
       return RxSPTool.getString(context,key+"_userinfo");
    }

}
