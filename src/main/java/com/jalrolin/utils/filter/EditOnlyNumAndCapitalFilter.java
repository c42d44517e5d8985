/*
 * Input filter that takes only uppercase letters and digits and caps the text at maxLength
 * characters, with toast placed before its hints.
 */
package com.jalrolin.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.StringUtils;

import java.util.regex.Pattern;

public class EditOnlyNumAndCapitalFilter implements InputFilter {
    public final int PONTINT_LENGTH = 2;


    int maxLength;
    private String toast = "";
    private final Pattern pattern;

    public EditOnlyNumAndCapitalFilter(int maxLength,String toast) {
        this.toast = toast;
        this.maxLength = maxLength;
        pattern = Pattern.compile("^[A-Z0-9]+$");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
         String destStr = dest.toString();
        System.out.println(destStr);
        if ("".equals(source.toString())) {
            return null;
        }
        // The anchored pattern makes find require every character of source to be A to Z or 0 to
        // 9; one other character drops the whole insertion.
        if (!pattern.matcher(source).find()) {
            SmartToast.show(toast + "只允许输入数字和大写字母");
            return "";
        }

        // Room left after the edit: with maxLength 6, dest "ABCD" and nothing selected, keep is 2,
        // so pasting "XYZ" shows the hint and keeps "XY".
        int keep = maxLength - (dest.length() - (dend - dstart));
        int add = end - start;
        if (keep < add) {
            if (StringUtils.isEmpty(toast)) {
                SmartToast.show( "字符不能超过" + maxLength + "位");

            } else {
                SmartToast.show(toast + "不能超过" + maxLength + "位");
            }
        }
        // With no room left the insertion is dropped; with room for all of it, it is kept
        // unchanged; otherwise only what fits is kept.
        if (keep <= 0) {
            return "";
        } else if (keep >= (end - start)) {
            return null;
        } else {
            return source.subSequence(start, start + keep);
        }
    }


}
