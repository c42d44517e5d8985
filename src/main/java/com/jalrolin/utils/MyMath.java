/*
 * Numeric helpers for form screens: parsing text to numbers with 0 as the fallback, rounding,
 * averaging, and comparing values typed into TextViews. Each live helper attaches one TextWatcher
 * per source view, and every watcher recomputes from the current text of all the views, so an edit
 * in any one of them refreshes the result view. Blank or unparsable text counts as 0 throughout;
 * plain averages keep it in the divisor, and averageTwoPointExpectZero leaves it out.
 */
package com.jalrolin.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 计算工具
 */
public class MyMath {

    /**
     * 随机数
     */
    public static int getRandom() {
        // Math.random is below 1, so the result runs from 0 to 9999.
        return (int) (Math.random() * 10000);
    }

    /**
     * 计算和并呈现在textview中
     *
     * @param resultTextview 结果呈现控件
     * @param tvs            被计算控件组
     */
    public static void sumTextView(TextView resultTextview, TextView... tvs) {
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // new BigDecimal(double) keeps the exact binary value, so 0.125 rounds half-up
                    // to 0.13. A whole sum prints as "3.0", not "3.00", because String.valueOf
                    // formats the double.
                    double result = 0;
                    // Example: texts "1.234" and "2.1" sum to 3.334 and show as "3.33".
                    for (int j = 0; j < tvs.length; j++) {
                        result += stringToDouble(tvs[j].getText().toString().trim());
                    }
                    result = new BigDecimal(result).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (resultTextview != null) {
                        resultTextview.setText(String.valueOf(result));
                    }
                }
            });
        }
    }

    /**
     * 计算和并呈现在textview中,并设置保留小数位数
     *
     * @param resultTextview 结果呈现控件
     * @param tvs            被计算控件组
     */
    public static void sumTextViewPointNum(TextView resultTextview, int formartPoint, TextView... tvs) {
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    double result = 0;
                    for (int j = 0; j < tvs.length; j++) {
                        result += stringToDouble(tvs[j].getText().toString().trim());
                    }
                    // Same as sumTextView but rounded to formartPoint places; a negative value
                    // rounds left of the point, so -1 turns 123.4 into 120.0.
                    result = new BigDecimal(result).setScale(formartPoint, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (resultTextview != null) {
                        resultTextview.setText(String.valueOf(result));
                    }
                }
            });
        }
    }

    /**
     * 计算平均数并呈现在控件中
     *
     * @param resultTextview 结果呈现控件
     * @param tvs            被计算控件组
     */
    public static void averageTextView(TextView resultTextview, TextView... tvs) {
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (resultTextview != null) {
                        // Blank views count as 0 and stay in the divisor: "4", "" and "2" show
                        // 2.0.
                        resultTextview.setText(averageTwoPoint(tvs) + "");
                    }
                }
            });
        }
    }

    /**
     * 计算除0平均值 保留两位小数
     *
     * @param resultTextview 结果呈现控件
     * @param tvs            被计算控件组
     */
    public static void averageTVExceptZero(TextView resultTextview, TextView... tvs) {
        for (int i = 0; i < tvs.length; i++) {
            tvs[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (resultTextview != null) {
                        // Blank, zero and unparsable views are left out: "4", "" and "2" show 3.0,
                        // and with no non-zero view the result is 0.0.
                        resultTextview.setText(mathTwoPoint(averageTwoPointExpectZero(tvs)) + "");
                    }
                }
            });
        }
    }

    /**
     * 字符串转换为double
     */
    public static double stringToDouble(String s) {
        // Null or empty text gives 0, and so does text that Double.parseDouble rejects.
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        Double d = 0d;
        try {
            d = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
        return d;
    }

    /**
     * 字符串转换为int 没有内容或转换失败都为0
     */
    public static int stringToInt(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        int i = 0;
        try {
            // Only whole-number text parses; "3.5", or a value beyond int range, gives 0.
            i = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
        return i;
    }

    /**
     * 保留两位小数
     *
     * @param b 被计算的小数
     */
    public static double mathTwoPoint(double b) {
        // DecimalFormat rounds half-even, so 0.125 gives "0.12". The separator is the point
        // whatever the device's locale, so the text parses back.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        String formatted = df.format(b);
        Double d = 0d;
        try {
            d = Double.parseDouble(formatted);
        } catch (NumberFormatException e) {
            return 0;
        }
        return d;
    }
    /**
     * 保留三位小数
     *
     * @param b 被计算的小数
     */
    public static double mathThreePoint(double b) {
        Double d = 0d;
        try {
            // new BigDecimal throws NumberFormatException for NaN or infinity, so those inputs
            // return 0; 0.0625 is exact in binary and rounds half-up to 0.063.
            d = new BigDecimal(b).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (NumberFormatException e) {
            return 0;
        }
        return d;
    }

    /**
     * 保留两位小数(四舍五入)
     */
    private static double point2(double value) {
        BigDecimal b = new BigDecimal(value);
        // Rounds the exact binary value half-up to two places, so 0.125 gives 0.13.
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private static double ParseDouble(String s) {
        if (!TextUtils.isEmpty(s)) {
            // Unlike stringToDouble, unparsable text throws NumberFormatException here; only null
            // or empty text gives 0.
            return Double.parseDouble(s);
        }
        return 0;
    }


    /**
     * 计算不定个参数平均值
     */
    public static double average(Double... arrayNum) {
        // No arguments give 0 rather than a division by zero; 1.0 and 2.0 give 1.5.
        if (arrayNum.length == 0) {
            return 0;
        }
        Double sum = 0.0;
        for (int i = 0; i < arrayNum.length; i++) {
            sum = sum + arrayNum[i];
        }
        return sum / arrayNum.length;
    }

    /**
     * 计算不定个参数平均值 保留两位小数
     */

    public static double averageTwoPoint(Double... arrayNum) {
        return mathTwoPoint((average(arrayNum)));
    }

    /**
     * 计算不定个参数平均值 保留两位小数,值以string形式传入
     */
    public static double averageTwoPoint(String... arrayNum) {
        Double[] resultNum = new Double[arrayNum.length];
        for (int i = 0; i < arrayNum.length; i++) {
            // Blank or unparsable strings become 0 and still count toward the average.
            resultNum[i] = stringToDouble(arrayNum[i]);
        }
        return averageTwoPoint(resultNum);
    }

    /**
     * 计算不定个参数平均值 保留两位小数,值以TextView形式传入
     */
    public static double averageTwoPoint(TextView... tvs) {
        String[] strings = new String[tvs.length];
        for (int i = 0; i < tvs.length; i++) {
            strings[i] = tvs[i].getText().toString().trim();
        }
        return averageTwoPoint(strings);
    }

    /**
     * 计算除0以外的平均值
     */
    public static double averageTwoPointExpectZero(TextView... tvs) {
        double sum = 0d;
        int count = 0;
        for (int j = 0; j < tvs.length; j++) {
            double value = stringToDouble(tvs[j].getText().toString().trim());
            // Zero values, blank or unparsable text included, add nothing and are not counted; the
            // count check keeps an all-zero input at 0.
            if (value != 0d) {
                sum = sum + value;
                count++;
            }
        }
        return count != 0 ? sum / count : 0d;
    }


    /**
     * 比较两个数大小
     *
     * @param tv1 被比较的数
     * @param tv2 比较的数
     * @return 如果被比较的数大于比较的数或比较的数为0则返回true，否则返回false 某一个控件为null都返回false
     */
    public static boolean compareBiger(TextView tv1, TextView tv2) {
        if (tv1 == null || tv2 == null) {
            return false;
        }
        // A second value that is blank, zero or unparsable decides the result alone: true is
        // returned without reading tv1.
        if (stringToDouble(tv2.getText().toString().trim()) == 0) {
            return true;
        }
        // Equal values give false; "5" against "3" gives true, and "3" against "5" gives false.
        if (stringToDouble(tv2.getText().toString().trim()) >= stringToDouble(tv1.getText().toString().trim())) {
            return false;
        }
        return true;
    }
}
