/*
 * Length cap that trims inserted text to fit mMaxLength and shows a hint, prefixed by toast when
 * it is set, whenever the insertion does not fit whole.
 */
package com.jalrolin.utils.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.StringUtils;

class MaxTextLengthFilter implements InputFilter {

    private int mMaxLength;
    private String toast;

    public MaxTextLengthFilter(int max) {
        mMaxLength = max;
    }

    public MaxTextLengthFilter(int max, String toast) {
        mMaxLength = max;
        this.toast = toast;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left is the maximum minus dest length without the replaced span: with max 5, dest
        // "abcd" and no selection, keep is 1, so inserting "xyz" yields "x".
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        int add = end - start;
        if (keep < add) {
            if (StringUtils.isEmpty(toast)) {
                SmartToast.show("字符不能超过" + mMaxLength + "位");

            } else {
                SmartToast.show(toast + "不能超过" + mMaxLength + "位");
            }
        }


        if (keep <= 0) {
            return "";
        } else if (keep >= add) {
            return null;
        } else {
             return source.subSequence(start, start + keep);
        }
    }


}
