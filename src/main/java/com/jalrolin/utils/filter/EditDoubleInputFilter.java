package com.jalrolin.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Decimal amount filter: checks typed input against maxValue and allows four digits after the
 * point.
 */
public class EditDoubleInputFilter implements InputFilter {
    public final static int PONTINT_LENGTH = 4;

    private static EditDoubleInputFilter filter;

    private static EditDoubleInputFilter[] filters;
    /**
     * Static, so the limit and label from the latest setFilter call apply to every field using
     * this filter.
     */
    private static int maxValue = 0;
    private static String toast = "";
    Pattern p ;

    private EditDoubleInputFilter() {
         p = Pattern.compile("[0-9]*");
    }

    public static EditDoubleInputFilter getInstance() {
        if (filter == null) {
            EditDoubleInputFilter f = new EditDoubleInputFilter();
            filter = new EditDoubleInputFilter();
            filters = new EditDoubleInputFilter[]{f};

        }
        return filter;
    }

    public void setFilter(EditText editText, int maxValue, String toast) {
        EditDoubleInputFilter.maxValue = maxValue;
        EditDoubleInputFilter.toast = toast;
        editText.setFilters(filters);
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
        // Empty source is a deletion; returning null keeps it unchanged.
        if ("".equals(source.toString())) {
            return null;
        }
        // A lone "." is refused with a hint.
        if ((".".equals(newStr))) {
            SmartToast.show("请输入有效数字");
            return "";
        }

        Matcher m = p.matcher(source);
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
            // The text with source in place is checked: with maxValue 100, "99" plus "9" gives 999
            // and is refused, and "100" plus "." equals 100 and is refused, so nothing follows the
            // maximum.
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


        // Measured from the point to the edit end: in "1.234", typing at the end gives 5 - 1 = 4
        // and passes; in "1.2345" it gives 5 and is refused.
        if (destStr.contains(".") && (dend - destStr.indexOf(".")) > PONTINT_LENGTH) {
            SmartToast.show("只能输入4位小数");
            return dest.subSequence(dstart, dend);
        }
        return source.subSequence(start, end).toString();
    }


}
