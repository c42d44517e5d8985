/*
 * Asks the server whether the user has set a payment password. The two overloads differ when none
 * is set: the first shows toasts and opens PayPasswordSetActivity itself, and the second hands
 * that case to the caller through noPassword.
 */
package com.jalrolin.transport.utils.net;

import com.jalrolin.base.BaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.transport.bean.base.CheckPayPasswordBean;
import com.jalrolin.transport.mine.activity.PayPasswordSetActivity;

public class CheckPayPasswordUtil {

    public static void check(final BaseActivity activity, String token, final CheckCallBack callback) {
        HttpMethods.getInstance().checkPayPassword(token, new CallBack<BaseResponse<CheckPayPasswordBean>>() {
            @Override
            public void onNext(BaseResponse<CheckPayPasswordBean> checkPayPasswordBeanBaseResponse) {
                if (checkPayPasswordBeanBaseResponse.isOk()) {
                    // success() depends only on hasPassword().
                    if (checkPayPasswordBeanBaseResponse.getData().hasPassword()) {
                        callback.success();
                    } else {
                        // Two toasts are shown, the server's message and then a fixed prompt,
                        // before the set-password page opens.
                        activity.showShortToast(checkPayPasswordBeanBaseResponse.getMsg());
                        activity.showShortToast("请设置支付密码");
                        PayPasswordSetActivity.start(activity);
                    }
                } else {
                    // Only this failed-response branch stops the progress dialog, and the other
                    // branches do not stop it here.
                    activity.stopProgressDialog();
                    SmartToast.show(checkPayPasswordBeanBaseResponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors go to the activity's error handler without calling the callback.
                activity.error(e);
            }
        });
    }

    public interface CheckCallBack {
        void success();
    }

    /**
     * Overload chosen by the callback type. It leaves the no-password case to the caller and does
     * not stop a progress dialog when the response fails.
     */
    public static void check(final BaseActivity activity, String token, final CheckCallBack2 callback) {
        HttpMethods.getInstance().checkPayPassword(token, new CallBack<BaseResponse<CheckPayPasswordBean>>() {
            @Override
            public void onNext(BaseResponse<CheckPayPasswordBean> checkPayPasswordBeanBaseResponse) {
                if (checkPayPasswordBeanBaseResponse.isOk()) {
                    if (checkPayPasswordBeanBaseResponse.getData().hasPassword()) {
                        callback.success();
                    } else {
                        callback.noPassword();
                    }
                } else {
                    SmartToast.show(checkPayPasswordBeanBaseResponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // As in the first overload, errors reach only the activity.
                activity.error(e);
            }
        });
    }

    public interface CheckCallBack2 {
        void success();

        void noPassword();
    }
}
