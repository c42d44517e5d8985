/*
 * Accepts only digits and refuses edits that would push the whole number past maxValue, showing
 * toast when it is not empty. Deletions always pass, and each field gets its own instance with its
 * own limit.
 */
package com.jalrolin.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.StringUtils;

import java.util.regex.Pattern;

/**
 * Integer filter that takes digits only and compares the text with source in place against
 * maxValue.
 */
public class EditIntInputFilter implements InputFilter {


    /**
     * Upper bound, compared as a double with the parsed text.
     */
    private int maxValue = 0;


    private String toast = "";


    Pattern p;

    public EditIntInputFilter(int maxValue, String toast) {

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
        System.out.println(destStr);
        // A deletion arrives as empty source; null keeps it.
        if ("".equals(source.toString())) {
            return null;
        }

        // Only digits are taken.
        if (!p.matcher(source).matches()) {
            return dest.subSequence(dstart, dend);
        }
        if (!source.toString().equals("")) {
            // The text with source in place is checked: with maxValue 100, "10" plus "5" gives
            // 105 and is refused.
            double newValue = Double.parseDouble(destStr.substring(0, dstart) + source + destStr.substring(dend));
            if (newValue > maxValue) {
                if (!StringUtils.isEmpty(toast)) {
                    SmartToast.show(toast + "不能大于" + maxValue);
                }
                return dest.subSequence(dstart, dend);
            } else if ((newValue == maxValue) && !StringUtils.isEmpty(toast)) {
                SmartToast.show(toast + "不能大于" + maxValue);
                return dest.subSequence(dstart, dend);
            }
        }


        // Once every check passes, the inserted part is returned unchanged.
        return source.subSequence(start, end).toString();
    }


}
