/*
 * Registers an account by phone number. The get-code text validates the number and requests a
 * registration SMS, and its callback is handed this activity and that same view. The register
 * button validates the number, the code and the password length. It then sends the number, the
 * code, the password after PassWordUtil.myEncrypt, and the push registration ID. On an ok
 * response, the typed account and password go back as a RESULT_OK intent and the screen finishes,
 * so the caller must start it for a result to receive them.
 */
package com.jalrolin.transport.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.partpush.PushUtils;
import com.jalrolin.Content.InputLength;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.TokenBean;
import com.jalrolin.transport.bean.base.RegisterBean;
import com.jalrolin.transport.bean.content.SmsCodeType;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.transport.utils.net.SmsCodeCallBack;
import com.jalrolin.utils.PassWordUtil;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.filter.EditTextFilter;

/**
 * 手机号注册：获取短信验证码，设置密码，注册成功后把账号和密码交回登录页
 */
public class RegisterPhoneActivity extends MyBaseActivity implements View.OnClickListener {
    private EditText etPhone;
    private EditText etSmsCode;
    private EditText etPassword;
    private TextView tvGetCode;
    private Button btnRegister;

    @Override
    protected void initView() {
        initNormalTitle("注册");
        etPhone = findViewById(R.id.et_phone);
        etSmsCode = findViewById(R.id.et_sms_code);
        etPassword = findViewById(R.id.et_password);
        tvGetCode = findViewById(R.id.tv_get_code);
        btnRegister = findViewById(R.id.btn_register);
        // The input filters cap the phone field at 11 characters and the password at 16 with emoji
        // filtered. Because of these caps, register only needs to check the password's lower
        // bound.
        EditTextFilter.filterLength(etPhone, "手机号", 11);
        EditTextFilter.filterEmoji(etPassword, "密码", 16);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvGetCode.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A single listener serves both clickable views; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_get_code:
                sendSms();
                break;
            case R.id.btn_register:
                register();
                break;
        }
    }

    private void sendSms() {
        String mobile = etPhone.getText().toString().trim();
        // The same mobile check runs again in register, because the number can be edited after the
        // code is requested.
        if (!PhoneNumUtil.isMobile(mobile)) {
            remind("请输入正确的手机号");
            return;
        }
        startProgressDialog();
        // The callback receives this activity and tvGetCode, the view the user tapped to request
        // the code.
        HttpMethods.getInstance().smsCode(SmsCodeType.REGISTER, mobile, new SmsCodeCallBack<BaseResponse<TokenBean>>(this, tvGetCode));
    }

    private void register() {
        final String mobile = etPhone.getText().toString().trim();
        String smsCode = etSmsCode.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();
        // Checks stop at the first failure: number format, then a non-empty code, then password
        // length. The code is not checked beyond being non-empty; the server decides whether it is
        // valid.
        if (!PhoneNumUtil.isMobile(mobile)) {
            remind("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            remind("请输入验证码");
            return;
        }
        // Length is counted after trim, so leading and trailing spaces do not count toward
        // InputLength.PASSWORD_MIN.
        if (password.length() < InputLength.PASSWORD_MIN) {
            remind("密码不能少于6位");
            return;
        }
        startProgressDialog();
        // The server receives the encrypted password, while the result intent below carries the
        // plain typed one back to the login screen.
        HttpMethods.getInstance().register(mobile, smsCode, PassWordUtil.myEncrypt(password),
                PushUtils.getRegistrationID(getApplicationContext()),
                new CallBack<BaseResponse<RegisterBean>>() {
                    @Override
                    public void onNext(BaseResponse<RegisterBean> response) {
                        stopProgressDialog();
                        // The server message is toasted for both success and failure. On failure,
                        // the screen stays open with its fields kept.
                        showShortToast(response.getMsg());
                        if (response.isOk()) {
                            // The extras are keyed Account and Password, and the receiving screen
                            // must read these same keys.
                            Intent intent = new Intent();
                            intent.putExtra("Account", mobile);
                            intent.putExtra("Password", password);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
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
        return R.layout.main_activity_register_phone;
    }
}
