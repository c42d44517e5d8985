/*
 * Applies shared option-picker settings to the caller's builder and returns the result of the
 * chain. The context argument is not used.
 */
package com.bigkoo.pickerview.utils;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.OptionsPickerView;

/**
 * The app's common look of option pickers.
 */
public class PickViewStyleUtil {

    public static OptionsPickerView.Builder setStyle(Context context, OptionsPickerView.Builder builder) {
        // Text size 18 is passed to the library as given. An outside tap dismisses the picker.
        return builder.setDividerColor(Color.LTGRAY)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setOutSideCancelable(true);
    }
}
