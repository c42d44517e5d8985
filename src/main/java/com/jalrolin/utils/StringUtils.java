/*
 * Null-tolerant string helpers: an emptiness test that also treats whitespace and the text "null"
 * as empty, number parsing that clamps at zero, prefix and suffix cutting for time slots, digit
 * masking for card numbers, and joining values taken from list items through a Callback. Several
 * helpers build on isEmpty, getTop10 and getEnd5, so changing those changes their callers too.
 */
package com.jalrolin.utils;

import java.util.List;

/**
 * 用于判断String
 */
public class StringUtils {
    /**
     * 判断String是否为空
     *
     * @param str 需要判断的String
     * @return 是返回true, 否返回false
     */
    public static boolean isEmpty(String str) {
        // Trims before comparing, so "  ", "NULL" and " null " all count as empty.
        if (str == null || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim())) {
            return true;
        }
        return false;
    }

    public static double getDouble(String str) {
        if (str == null || "".equalsIgnoreCase(str.trim())
                || "null".equalsIgnoreCase(str.trim())) {
            return 0;
        }
        // Non-numeric text throws NumberFormatException; zero or negative values return 0, so
        // "-3.5" gives 0 while "2.5" gives 2.5.
        if (Double.parseDouble(str) <= 0) {
            return 0;
        }
        return Double.parseDouble(str);
    }

    public static void setDefaul(String str) {
    }

    public static int getInt(String str) {// 可优化
        if (str == null || "".equalsIgnoreCase(str.trim())
                || "null".equalsIgnoreCase(str.trim())) {
            return 0;
        }
        // Integer.parseInt does not trim, so " 5 " passes the emptiness check and then throws
        // NumberFormatException; "-2" returns 0.
        if (Integer.parseInt(str) <= 0) {
            return 0;
        }
        return Integer.parseInt(str);
    }

    public static void isEmptyAndDefaul(String str) {
        if (StringUtils.isEmpty(str)) {
            setDefaul(str);
        }
    }

    public static void isEmptyAndDefaul0(String str) {
        if (StringUtils.isEmpty(str)) {
            setDefaul0(str);

        }
    }

    public static void setDefaul0(String str) {
    }


    public static String getDate(String str) {
        // Needs at least 10 characters, or StringIndexOutOfBoundsException is thrown; getTop10 is
        // the form that tolerates null and short input.
        return str.substring(0, 10);
    }

    /**
     * 获取字符串的前10位
     *
     * @param str
     * @return
     */
    public static String getTop10(String str) {
        if (str == null || str.length() <= 10) {
            return str;
        }
        return str.substring(0, 10);

    }

    /**
     * 获取时间段
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static String getTimeSlot(String startTime, String endTime) {
        // Joins the first 10 characters of the start with the last 5 of the end's first 10:
        // "abcdefghijXYZ" and "ABCDEFGHIJxyz" give "abcdefghij —— FGHIJ".
        return getTop10(startTime) + " —— " + getEnd5(getTop10(endTime));
    }

    public static String removePoint(String tempStr) {
        if (isEmpty(tempStr)) {
            return tempStr;
        }
        // Truncates toward zero, so "12.9" gives "12" and "-1.5" gives "-1"; empty-like input,
        // including null, is returned unchanged.
        return (int) Double.parseDouble(tempStr) + "";
    }

    /**
     * 获取字符串的后5位
     *
     * @param str
     * @return
     */
    public static String getEnd5(String str) {
        if (str == null || str.length() <= 5) {
            return str;
        }
        // "abcdefg" gives "cdefg"; five or fewer characters are returned as they are.
        return str.substring(str.length() - 5, str.length());

    }

    /**
     * 获取并删除最后字符
     *
     * @param str
     * @return
     */
    public static String deleteLast(String str) {
        if (isEmpty(str)) {
            return "";
        }
        // Empty-like input returns "", so "null" gives "" rather than "nul", while "abc" gives
        // "ab".
        return str.substring(0, str.length() - 1);

    }


    /**
     * 获取集合id
     */
    public static String getListIds(List<Object> list, Callback callback) {
        // Each item is mapped through the callback and followed by a comma, and the last comma is
        // then removed, so values "a" and "b" give "a,b"; a null from the callback appears as the
        // text "null".
        if (list == null || list.size() == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (Object object : list) {
            stringBuilder.append(callback.getValue(object) + ",");
        }
        if (stringBuilder.length() == 0) {
            return "";
        } else {
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            return stringBuilder.toString().trim();
        }
    }

    public static String getHideBankCardNum(String cardNumber) {
        try {
            if (cardNumber == null) {
                return "未绑定";
            }
            int length = cardNumber.length();
            // Keeps the first and last four characters, so "1234567890123456" gives "1234 ****
            // **** 3456"; with five to eight characters the two parts overlap, "12345" giving
            // "1234 **** **** 2345", and four or fewer are returned unchanged.
            if (length > 4) {
                cardNumber = cardNumber.substring(0, 4) + " **** **** " + cardNumber.substring(length - 4, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardNumber;
    }

    /**
     * Supplies the text to join for each item in getListIds.
     */
    public static interface Callback {
        String getValue(Object object);
    }
}
