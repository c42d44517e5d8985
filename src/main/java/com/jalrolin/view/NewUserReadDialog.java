package com.jalrolin.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Asks a first-time user whether to read the new-user guide.
 */
public class NewUserReadDialog extends AlertDialog {

    public NewUserReadDialog(Activity activity, final DialogClickListener listener) {
        super(activity);
        setTitle("新手必读");
        setMessage("欢迎使用！第一次使用，建议先阅读新手必读。");
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "去看看", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onConfirm();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancle();
            }
        });
    }

    public interface DialogClickListener {
        void onConfirm();

        void onCancle();
    }
}
