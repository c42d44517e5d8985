/*
 * Builds a number-plate keyboard in code, lays it over the activity's content frame and fills the
 * given TextView cells one at a time. currentIndex marks the next empty cell. Each tap goes
 * through onKey, which moves currentIndex; showKeys then rebuilds all keys, offering provinces for
 * the first cell and letters and digits after that. getContent joins the cells, and clearAll
 * empties them.
 */
package com.jalrolin.transport.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Number-plate keyboard: fills the given cells in order, a province abbreviation first and then
 * letters and digits. It sits at the bottom of the activity's content and is built in code.
 */
public class LicenseKeyboardUtil {
    /**
     * 31 characters, so showKeys lays them out in rows of 10, 10, 10 and 1.
     */
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    private static final String CHARS = "1234567890QWERTYUPASDFGHJKLZXCVBNM";
    private static final int KEYS_PER_ROW = 10;
    private static final String DELETE = "删除";
    private static final String DONE = "完成";

    private final Activity activity;
    private final TextView[] textViews;
    private final LinearLayout keyboard;
    /**
     * Index of the next cell to fill, from 0 to textViews.length. Only onKey and clearAll change
     * it, so text set on the cells elsewhere is not tracked.
     */
    private int currentIndex;

    public LicenseKeyboardUtil(Activity activity, TextView[] textViews) {
        this.activity = activity;
        this.textViews = textViews;
        keyboard = new LinearLayout(activity);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        keyboard.setBackgroundColor(Color.parseColor("#D1D5DB"));
        keyboard.setVisibility(View.GONE);
        // A clickable view consumes touches, so taps on the gaps between keys stop here instead of
        // reaching views underneath.
        keyboard.setClickable(true);
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The content view is a FrameLayout, so bottom gravity pins the full-width keyboard over
        // the lower edge of the screen content.
        content.addView(keyboard, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void showKeyboard() {
        showKeys();
        keyboard.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboard.setVisibility(View.GONE);
    }

    /** The plate typed so far. */
    public String getContent() {
        StringBuilder builder = new StringBuilder();
        for (TextView textView : textViews) {
            builder.append(textView.getText().toString().trim());
        }
        return builder.toString();
    }

    public void clearAll() {
        for (TextView textView : textViews) {
            textView.setText("");
        }
        currentIndex = 0;
        showKeys();
    }

    private void onKey(String key) {
        if (DONE.equals(key)) {
            hideKeyboard();
            return;
        }
        if (DELETE.equals(key)) {
            if (currentIndex > 0) {
                currentIndex--;
                textViews[currentIndex].setText("");
            }
        } else if (currentIndex < textViews.length) {
            textViews[currentIndex].setText(key);
            currentIndex++;
        }
        // Rebuilding after every key is what switches to the province keys when currentIndex
        // returns to 0, and away from them when it leaves 0.
        showKeys();
    }

    /** Province keys for the first cell, letters and digits for the others. */
    private void showKeys() {
        String keys = currentIndex == 0 ? PROVINCES : CHARS;
        keyboard.removeAllViews();
        for (int start = 0; start < keys.length(); start += KEYS_PER_ROW) {
            LinearLayout row = newRow();
            for (int i = start; i < Math.min(start + KEYS_PER_ROW, keys.length()); i++) {
                addKey(row, keys.substring(i, i + 1), 1);
            }
        }
        LinearLayout row = newRow();
        addKey(row, DELETE, 2);
        addKey(row, DONE, 2);
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        // A fixed weight sum of 10 keeps keys the same width in short rows. A row of 4 keys fills
        // 40% of the width and is centred, not stretched.
        row.setWeightSum(KEYS_PER_ROW);
        keyboard.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void addKey(LinearLayout row, final String key, float weight) {
        float density = activity.getResources().getDisplayMetrics().density;
        TextView keyView = new TextView(activity);
        keyView.setText(key);
        keyView.setTextSize(16);
        keyView.setTextColor(Color.parseColor("#333333"));
        keyView.setGravity(Gravity.CENTER);
        keyView.setBackgroundColor(Color.WHITE);
        keyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onKey(key);
            }
        });
        // Sizes are dp scaled by density. At density 3 a key is 126 px tall with 6 px margins.
        int margin = (int) (2 * density);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (42 * density), weight);
        lp.setMargins(margin, margin, margin, margin);
        row.addView(keyView, lp);
    }
}
