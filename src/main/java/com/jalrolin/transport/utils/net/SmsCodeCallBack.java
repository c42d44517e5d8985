package com.jalrolin.transport.utils.net;

import android.widget.TextView;

import com.jalrolin.base.BaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.view.CountDownTimerTextView;

/**
 * The answer to a request for an SMS code: the screen's progress dialog closes, the get-code view
 * counts down 60 s once the code is sent, and the server's message shows.
 */
public class SmsCodeCallBack<T extends BaseResponse> implements CallBack<T> {
    private final BaseActivity activity;
    private final CountDownTimerTextView countDownTimer;

    public SmsCodeCallBack(BaseActivity activity, TextView getCode) {
        this.activity = activity;
        countDownTimer = new CountDownTimerTextView(getCode, 60000, 1000);
    }

    @Override
    public void onNext(T response) {
        activity.stopProgressDialog();
        if (response.isOk()) {
            countDownTimer.start();
        }
        activity.showShortToast(response.getMsg());
    }

    @Override
    public void onError(Throwable e) {
        activity.stopProgressDialog();
        activity.error(e);
    }
}
