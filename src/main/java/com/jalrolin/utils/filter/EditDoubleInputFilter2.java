/*
 * Input filter for decimal numbers, built per field with its own limit. It lets deletions through
 * and refuses text that would not form a number. It keeps the value at or below maxValue and
 * allows at most PONTINT_LENGTH digits after the point, showing a toast for each refusal.
 */
package com.jalrolin.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditDoubleInputFilter2 implements InputFilter {
    public final int PONTINT_LENGTH = 4;

    private int maxValue = 0;
    private String toast = "";


    Pattern p;

    public EditDoubleInputFilter2(int maxValue, String toast) {

        this.maxValue = maxValue;
        this.toast = toast;
        p = Pattern.compile("[0-9]*");
    }


    @Override
    public CharSequence filter(CharSequence source,
                               int start,
                               int end,
                               Spanned dest,
                               int dstart,
                               int dend) {


        String destStr = dest.toString();
        // The text as it reads once source takes the place of dstart..dend.
        String newStr = destStr.substring(0, dstart) + source + destStr.substring(dend);
        System.out.println(destStr);
        // Empty source is a deletion; null lets it through unchecked.
        if ("".equals(source.toString())) {
            return null;
        }
        // A lone "." is refused with a hint.
        if ((".".equals(newStr))) {
            SmartToast.show("请输入有效数字");
            return "";
        }

        Matcher m = p.matcher(source);
        // If the text outside the replaced range already has a point, source may only be digits,
        // so a second point is refused; returning the replaced slice leaves dest as it was.
        if (destStr.substring(0, dstart).contains(".") || destStr.substring(dend).contains(".")) {
            if (!m.matches()) {
                return dest.subSequence(dstart, dend);
            }
        } else {
            // Only all-digit source, or a number with one point while the kept text has none,
            // goes on to the range check; anything else is refused.
            if (m.matches() || source.toString().matches("[0-9]*\\.[0-9]*")) {

            } else
                return dest.subSequence(dstart, dend);
        }
        if (!source.toString().equals("")) {
            double newValue = Double.parseDouble(newStr);
            if (newValue > maxValue) {
                if (!StringUtils.isEmpty(toast)) {
                    SmartToast.show(toast + "不能大于" + maxValue);
                }
                return dest.subSequence(dstart, dend);
            } else if ((newValue == maxValue) && (source.toString().equals("."))) {
                if (!StringUtils.isEmpty(toast)) {
                    SmartToast.show(toast + "不能大于" + maxValue);
                }
                return dest.subSequence(dstart, dend);
            }
        }


        // Measured on dest before the edit: with "3.1416" and the cursor at the end, dend 6 minus
        // point index 1 is 5, more than 4, so a fifth decimal is refused.
        if (destStr.contains(".") && (dend - destStr.indexOf(".")) > PONTINT_LENGTH) {
            SmartToast.show("只能输入4位小数");
            return dest.subSequence(dstart, dend);
        }
        return source.subSequence(start, end).toString();
    }


}
