/*
 * Builds a four-row keypad in code. Each row is a horizontal LinearLayout of three equal-width
 * TextViews with a margin around each key. Clicks on non-blank keys go to onKey. onKey sends
 * digits to the attached CodeView's input and the delete key to its delete. Until setCodeView is
 * called, key presses are ignored.
 */
package com.jalrolin.codeView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Numeric keypad (1-9, 0, delete) typing into a CodeView.
 */
public class KeyboardView extends LinearLayout {
    /**
     * onKey compares against this exact label, so changing the text also changes which key
     * deletes.
     */
    private static final String DELETE = "删除";
    /**
     * The blank first key of the last row keeps 0 in the middle column. It gets the keypad
     * background and no click listener.
     */
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", DELETE}};

    private CodeView codeView;

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#DDDDDD"));
        // Keys are 52 dp tall. The gap is one dp truncated to whole pixels but kept at least 1, so
        // a density of 0.75 still yields 1 px instead of 0.
        int keyHeight = (int) (52 * getResources().getDisplayMetrics().density);
        int gap = Math.max(1, (int) getResources().getDisplayMetrics().density);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (final String key : row) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setTextSize(22);
                keyView.setTextColor(Color.parseColor("#333333"));
                keyView.setGravity(Gravity.CENTER);
                keyView.setBackgroundColor(key.isEmpty() ? Color.parseColor("#DDDDDD") : Color.WHITE);
                if (!key.isEmpty()) {
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onKey(key);
                        }
                    });
                }
                // Width 0 with weight 1 splits each row equally among its three keys.
                LayoutParams lp = new LayoutParams(0, keyHeight, 1);
                lp.setMargins(gap, gap, gap, gap);
                line.addView(keyView, lp);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setCodeView(CodeView codeView) {
        this.codeView = codeView;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    private void onKey(String key) {
        if (codeView == null) {
            return;
        }
        if (DELETE.equals(key)) {
            codeView.delete();
        } else {
            codeView.input(key);
        }
    }
}
