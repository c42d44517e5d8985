/*
 * Shows a title and a message with confirm and cancel buttons in a styled dialog. onCreate
 * inflates the layout, then initView finds the four text views and initData fills them. That order
 * is required, because initData uses the views that initView looks up.
 */
package com.jalrolin.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.jalrolin.utils.R;

/**
 * 正常提示对话框
 */
public class HintDialog extends AlertDialog {
    private final View.OnClickListener listener;
    private String title;
    private String msg;
    private TextView tvConfirm;
    private TextView tvCancel;
    private TextView tvTitle;
    private TextView tvMsg;

    public HintDialog(Context context, String title, String msg, View.OnClickListener listener) {
        super(context, R.style.UtilsDialogStyle);
        this.listener = listener;
        this.title = title;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.utils_dialog_hint);
        initView();
        initData();
    }

    private void initView() {
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
        tvTitle = findViewById(R.id.tv_title);
        tvMsg = findViewById(R.id.tv_msg);
    }

    private void initData() {
        tvTitle.setText(title);
        tvMsg.setText(msg);
        // Confirm runs only the caller's listener and does not dismiss the dialog. Cancel, below,
        // only dismisses it.
        tvConfirm.setOnClickListener(listener);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintDialog.this.dismiss();
            }
        });
    }
}
