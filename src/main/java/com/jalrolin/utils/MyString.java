/*
 * Null-proofs and trims strings, and checks whether any of several TextViews or strings is blank.
 */
package com.jalrolin.utils;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 字符串转换
 */
public class MyString {

    /**
     * 获取无null值的字符串 null返回空字符串 有字符串则去掉首尾空格
     */
    public static String getNoNullString(String str){
        // Null, empty and whitespace-only input all give ""; anything else comes back trimmed.
        return (str==null||str.length()==0)?"":TextUtils.isEmpty(str.trim())?"":str.trim();
    }
    /**
     * 是否有一个为空或者全为空
     *
     */
    public static boolean isEmpty(TextView... tvs) {
        // Stops at the first null or blank entry; called with no arguments it returns false.
        for (TextView tv : tvs) {
            if (tv == null) {
                return true;
            }
            if (TextUtils.isEmpty(tv.getText().toString().trim())) {
                return true;
            }
        }
        return false;
    }
    /**
     * 是否有一个为空或者全为空
     *
     */
    public static boolean isEmpty(String... strings) {
        // A string of only spaces counts as empty because it is trimmed before the check.
        for (String string : strings) {
            if (string == null) {
                return true;
            }
            if (TextUtils.isEmpty(string.trim())) {
                return true;
            }
        }
        return false;
    }

}
