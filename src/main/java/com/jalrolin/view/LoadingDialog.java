/*
 * Shows one loading dialog for whichever activity is on top. The three show methods differ only in
 * message text and in whether the back key can cancel. Each returns null, without showing
 * anything, for an activity that is not on top, and also when that same activity's dialog is
 * already visible. Otherwise any earlier dialog is cancelled and replaced by a new one kept in the
 * shared static field, which cancelDialogForLoading later acts on.
 */
package com.jalrolin.view;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.utils.MActivityManager;
import com.jalrolin.utils.R;

/**
 * Describe: 加载中的dialog
 */
public class LoadingDialog {

    private static final String TAG = "LoadingDialog";
    /**
     * One dialog is shared by every activity. Each successful show cancels and replaces it, and
     * cancelDialogForLoading acts on whichever one is current.
     */
    private static Dialog mLoadingDialog;

    /**
     * 弹出加载的dialog
     */
    public static Dialog showDialogForLoading(Activity context, String msg, boolean cancelable) {
        // Null comes back without a dialog when the activity is null or MActivityManager reports
        // another activity on top, so callers must handle null.
        if (context == null || context != MActivityManager.getInstance().getTopActivity()) {
            Log.i(TAG, "showDialogForLoading: context 不在 存在 || 在前台");
            return null;
        }
        // A second request from the same activity while its dialog is visible is ignored; a
        // request from a different activity, or after the old dialog was hidden, builds a new
        // dialog.
        if (mLoadingDialog != null && mLoadingDialog.getContext() == context && mLoadingDialog.isShowing()) {
            Log.i(TAG, "showDialogForLoading: 已经在执行了");
            return null;
        } else {
            Log.i(TAG, "showDialogForLoading: 创建了新的dialog 对象");
            View view = LayoutInflater.from(context).inflate(R.layout.utils_dialog_loading, null);
            TextView tvMessage = view.findViewById(R.id.id_tv_loading_dialog_text);
            tvMessage.setText(msg);
            // The previous dialog is cancelled before the field is overwritten, since after that
            // this class can no longer reach it.
            cancelDialogForLoading();
            mLoadingDialog = new Dialog(context, R.style.UtilsCustomProgressDialog);
            mLoadingDialog.setCancelable(cancelable);
            // Touching outside never closes it; cancelable only decides whether the back key can.
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mLoadingDialog.show();
            return mLoadingDialog;
        }
    }

    /**
     * 弹出加载的dialog
     */
    public static Dialog showDialogForLoading(Activity context) {
        if (context == null || context != MActivityManager.getInstance().getTopActivity()) {
            return null;
        }
        if (mLoadingDialog != null && mLoadingDialog.getContext() == context && mLoadingDialog.isShowing()) {
            Log.i("===", "showDialogForLoading: 已经在执行了");
            return null;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.utils_dialog_loading, null);
            TextView tvMessage = view.findViewById(R.id.id_tv_loading_dialog_text);
            tvMessage.setText("");
            cancelDialogForLoading();
            mLoadingDialog = new Dialog(context, R.style.UtilsCustomProgressDialog);
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mLoadingDialog.show();
            return mLoadingDialog;
        }
    }

    /**
     * 弹出加载的dialog
     */
    public static Dialog showDialogForLoadingNoCancel(Activity context) {
        if (context == null || context != MActivityManager.getInstance().getTopActivity()) {
            return null;
        }
        if (mLoadingDialog != null && mLoadingDialog.getContext() == context && mLoadingDialog.isShowing()) {
            Log.i("===", "showDialogForLoading: 已经在执行了");
            return null;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.utils_dialog_loading, null);
            TextView tvMessage = view.findViewById(R.id.id_tv_loading_dialog_text);
            tvMessage.setText("");
            cancelDialogForLoading();
            mLoadingDialog = new Dialog(context, R.style.UtilsCustomProgressDialog);
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mLoadingDialog.show();
            return mLoadingDialog;
        }
    }


    /**
     * 取消dialog
     */
    public static void cancelDialogForLoading() {
        Log.i(TAG, "cancelDialogForLoading: 执行了");
        // The field keeps the dialog after cancelling, so the next show call sees isShowing false
        // and creates a new one; with nothing shown this does nothing.
        if (mLoadingDialog == null) {
            return;
        }
        if (mLoadingDialog.isShowing()) {
            Log.i(TAG, "cancelDialogForLoading: 在show TO cancel");
            mLoadingDialog.cancel();
        }
    }
}
