/*
 * Drives the text of a code-request button through a countdown. While it runs, each tick disables
 * clicks, shows the remaining seconds with the two digits in red and sets a pressed background.
 * onFinish makes the button clickable again with a transparent background, and myStop ends the
 * display at once with caller-supplied text.
 */
package com.jalrolin.view;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.jalrolin.utils.R;

/**
 * 验证码倒计时
 */

public class CountDownTimerTextView extends CountDownTimer {

    private TextView mTextView;

    public CountDownTimerTextView(TextView mTextView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = mTextView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Seconds are truncated by integer division, so 4900 ms left shows 04.
        String text = String.format("重新获取(%02d)", millisUntilFinished / 1000);
        mTextView.setText(text);
        mTextView.setBackgroundResource(R.drawable.utils_bg_identify_code_press);
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());   //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        /**
         * 参数说明：
         * 第一个参数为：ForegroundColorSpan对象
         * 第二个参数为：开始位置
         * 第三个参数为：结束位置
         * 第四个参数为：表示在指定的区间首部增加新的文字也会应用新样式，但在尾部增加则不会.
         */
        int length = spannableString.length();
        // The span covers the two digits before the closing parenthesis. For text of length 8 that
        // is indices 5 up to 7, exclusive.
        spannableString.setSpan(span, length - 3, length - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.color.utils_transparent);
    }

    public void myStop(String text) {
        onFinish();
        mTextView.setText(text);
    }
}
