/*
 * First step of password recovery: it verifies a phone number by SMS code and exchanges the code
 * for a token. startSendSms checks the phone format and asks the server for a FIND_PASSWORD code.
 * It starts the countdown on the send button only after the server accepts. next checks the phone
 * and the code, calls retrieveCheck and, on success, passes the returned token to
 * NewPassWordActivity. Each request shows a progress dialog that both of its callbacks close.
 */
package com.jalrolin.transport.login.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.TokenBean;
import com.jalrolin.transport.bean.content.SmsCodeType;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.view.CountDownTimerTextView;

public class ForgetSmsCodeActivity extends MyBaseActivity implements View.OnClickListener {
    public static int type_register = 0;
    public static int type_change_nowPhone = 1;
    public static int type_newPhone = 2;

    public static String bundle_type = "type";
    private static final String TAG = "ForgetSmsCodeActivity";
    private EditText etPhone;
    private EditText etSmsCode;
    private Button btnNext;
    private LinearLayout llSmsCode;


    private String bundle_token_changePhone;
    private TextView tvGetCheckCode;

    @Override
    protected void initView() {
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true,
                "忘记密码",
                R.color.utils_transparent);
        etPhone = findViewById(R.id.et_1);
        llSmsCode = findViewById(R.id.ll_2);
        etSmsCode = findViewById(R.id.et_2);
        tvGetCheckCode = findViewById(R.id.tvGetCheckCode);
        btnNext = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvGetCheckCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        // Dispatches on the view id; any other id is ignored.
        switch (v.getId()) {
            case R.id.tvGetCheckCode:
                startSendSms();
                break;
            case R.id.btn_next:
                next();
                break;
        }
    }

    public void next() {
        // Each check reads and trims the field again, so the server receives the trimmed values.
        if (!PhoneNumUtil.isMobile(etPhone.getText().toString().trim())) {
            remind("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(etSmsCode.getText().toString().trim())) {
            remind("请输入验证码");
            return;
        }
        startProgressDialog();
        HttpMethods.getInstance().retrieveCheck(etPhone.getText().toString().trim(), etSmsCode.getText().toString().trim(), new CallBack<BaseResponse<TokenBean>>() {
            @Override
            public void onNext(BaseResponse<TokenBean> response) {
                stopProgressDialog();
                // The response data is read only on success. Its token authorises the password
                // change on the next screen.
                if (response.isOk()) {
                    NewPassWordActivity.start(getActivity(), response.getData().getToken());
                } else {
                    showShortToast(response.getMsg());
                }

            }

            @Override
            public void onError(Throwable e) {
                stopProgressDialog();
                error(e);
            }
        });

    }

    public void startSendSms() {
        if (!PhoneNumUtil.isMobile(etPhone.getText().toString().trim())) {
            remind("请输入正确的手机号");
            return;
        }
        // 60000 ms in total with a tick every 1000 ms gives a 60-second countdown in one-second
        // steps. The timer is created before the request but starts only when the server reports
        // success.
        final CountDownTimerTextView mCountDownTimerUtils = new CountDownTimerTextView(tvGetCheckCode, 60000, 1000);
        startProgressDialog();
        HttpMethods.getInstance().smsCode(SmsCodeType.FIND_PASSWORD, etPhone.getText().toString().trim(), new CallBack<BaseResponse<TokenBean>>() {
            @Override
            public void onNext(BaseResponse<TokenBean> response) {
                stopProgressDialog();
                if (response.isOk()) {
                    mCountDownTimerUtils.start();
                }
                // The server message is shown whether sending succeeded or not, so the user also
                // sees failures.
                showShortToast(response.getMsg());
            }


            @Override
            public void onError(Throwable e) {
                stopProgressDialog();
                error(e);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_check_phonecode;
    }
}
