/*
 * Shows one system message that arrives as the "message" intent extra. initData wraps the text in
 * an HTML paragraph with a 20px first-line indent and renders it into the TextView with
 * Html.fromHtml, so simple tags inside the message are honoured. start is the way to open it,
 * because it sets the extra under the matching key.
 */
package com.jalrolin.transport.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.transport.R;

public class NotifyDetailActivity extends MyBaseActivity {
    private static final String MESSAGE = "message";
    private String message;
    private CardView cardView;
    private TextView tvMessage;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        initNormalTitle("系统消息");
        tvMessage = findViewById(R.id.tv_message);
        cardView = findViewById(R.id.card_view);
    }

    @Override
    protected void initData() {
        cardView.setVisibility(View.VISIBLE);
        // If the extra is absent, mes is null and String.format inserts the text "null" into the
        // paragraph.
        String mes = getIntent().getStringExtra(MESSAGE);
        message = String.format("<html>\n" +
                "<body>\n" +
                "<p style=\"text-indent:20px\">\n" +
                "%s</p>\n" +
                "</body>\n" +
                "</html>", mes);
        tvMessage.setText(Html.fromHtml(message));
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();

        return R.layout.main_activity_notify_detail;
    }


    private void getData() {

    }

    public static void start(Context context, String message) {
        Intent intent = new Intent(context, NotifyDetailActivity.class);
        intent.putExtra(MESSAGE, message);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as a service or the
        // application, start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
