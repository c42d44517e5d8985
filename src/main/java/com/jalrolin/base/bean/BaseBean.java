package com.jalrolin.base.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Base of list rows: reads numeric text with a zero in place of a missing value.
 */
public class BaseBean implements Serializable {

    protected String checkNumStr(String num) {
        return TextUtils.isEmpty(num) || "null".equals(num) ? "0" : num;
    }

    protected String checkDouStr(String num) {
        return TextUtils.isEmpty(num) || "null".equals(num) ? "0.00" : num;
    }
}
