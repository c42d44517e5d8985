package com.jalrolin.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.StringUtils;

import java.util.regex.Pattern;

/**
 * Integer filter that compares the current text with source appended against maxValue.
 */
public class EditIntInputFilter implements InputFilter {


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
        if ("".equals(source.toString())) {
            return null;
        }

        if (!source.toString().equals("")) {
            // With maxValue 100, "10" plus "5" gives 105 and is refused; the joined digits must
            // fit in an int for parseInt.
            int maxDouble = Integer.parseInt(destStr + source.toString());
            if (maxDouble > maxValue) {
                if (!StringUtils.isEmpty(toast)) {
                    SmartToast.show(toast + "不能大于" + maxValue);
                }
                return dest.subSequence(dstart, dend);
            } else if ((maxDouble == maxValue) && !StringUtils.isEmpty(toast)) {
                SmartToast.show(toast + "不能大于" + maxValue);
                return dest.subSequence(dstart, dend);
            }
        }


        String str = dest.subSequence(dstart, dend) + source.toString();
        return str;
    }


}
