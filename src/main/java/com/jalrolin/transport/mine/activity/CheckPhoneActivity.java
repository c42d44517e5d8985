/*
 * Verifies the user's current phone number in two requests. startSendSms asks the server to text a
 * code to the typed number, and next sends the typed code with the session token. When the server
 * accepts the code, the token it returns is handed to BindNewPhoneActivity; otherwise the server
 * message is shown. Both steps check the number format first and open a progress dialog before
 * calling the server.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.content.SmsCodeType;
import com.jalrolin.transport.bean.TokenBean;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.transport.utils.net.SmsCodeCallBack;
import com.jalrolin.utils.PhoneNumUtil;

/**
 * Screen for confirming the current phone number before binding a new one. The SMS code sent to
 * it is checked by the server, whose change token goes on to BindNewPhoneActivity.
 */
public class CheckPhoneActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * etPhone holds the number being checked, etCode the code the user received by SMS.
     */
    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCheckCode;
    private Button btnNext;
    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_check_old_phone_activity;
    }

    @Override
    protected void initView() {
        initNormalTitle("验证原手机号");
        etPhone = findViewById(R.id.et_1);
        etCode = findViewById(R.id.et_2);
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
    /**
     * Needs no extras from the caller; everything is typed in on this screen.
     */
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,CheckPhoneActivity.class));
    }

    @Override
    public void onClick(View view) {
            switch (view.getId()){
                case R.id.tvGetCheckCode:
                    startSendSms();
                    break;
                case R.id.btn_next:
                    next();
                    break;
            }
    }

    public void next() {
        // The number is only validated here. changeMobileCheck receives just the code and the
        // session token, so the typed number itself is not sent in this step.
        if (!PhoneNumUtil.isMobile(etPhone.getText().toString().trim())) {
            remind("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(etCode.getText().toString().trim())){
            remind("请输入验证码");
            return;
        }


        // The dialog stays up until one of the two callbacks below closes it.
        startProgressDialog();
        HttpMethods.getInstance().changeMobileCheck(etCode.getText().toString().trim(), getToken(), new CallBack<BaseResponse<TokenBean>>() {
            @Override
            public void onNext(BaseResponse<TokenBean> response) {
                stopProgressDialog();
                // A response that is not ok shows the server message and leaves the user on this
                // screen to try again.
                if (response.isOk()) {
                    // The token from this response, not the session token, is what
                    // BindNewPhoneActivity receives.
                    BindNewPhoneActivity.start(getActivity(), response.getData().getToken());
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

    /** Sends the code to the current number (type C) and starts the 60 s countdown once it is sent. */
    public void startSendSms() {
        if (!PhoneNumUtil.isMobile(etPhone.getText().toString().trim())) {
            remind("请输入正确的手机号");
            return;
        }
        startProgressDialog();
        // The get-code label is handed to SmsCodeCallBack along with this activity. No
        // stopProgressDialog call is made in this method, so the dialog opened above is left for
        // that callback to close.
        HttpMethods.getInstance().sendChangeSms(SmsCodeType.CHANGE_OLD_MOBILE, etPhone.getText().toString().trim(), getToken(),
                new SmsCodeCallBack<ResponseNoData>(this, tvGetCheckCode));
    }
}
