/*
 * Resets a forgotten payment password by SMS check. The user first requests a code with
 * startSendSms, which validates the phone number, calls HttpMethods.smsCode with the FIND_PASSWORD
 * type and starts a countdown on the get-code text only when the server answers ok. change() then
 * validates phone, code and both new passwords in order and sends phone, code and the encrypted
 * new password with the session token to forgetPayPassword. The two requests are independent, so
 * change() does not require that a code was requested in this session.
 */
package com.jalrolin.transport.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.Content.InputLength;
import com.jalrolin.base.BaseActivity;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.content.SmsCodeType;
import com.jalrolin.transport.bean.TokenBean;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.PassWordUtil;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.view.CountDownTimerTextView;

public class PayPasswordForgetActivity extends MyBaseActivity {
    private EditText etPhone;
    private LinearLayout ll2;
    private EditText etCheckCode;
    private TextView tvGetCheckCode;
    private EditText etNewPassword1;
    private EditText etNewPassword2;
    private Button btnConfirm;

    @Override
    protected void initListener() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change();
            }
        });
        tvGetCheckCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSendSms();
            }
        });
    }

    /**
     * 发送验证码
     */
    public void startSendSms() {
        // The number is checked before the timer or the progress dialog exist, so a bad number
        // costs no request.
        if (!PhoneNumUtil.isMobile(etPhone.getText().toString().trim())) {
            remind("请输入正确的手机号");
            return;
        }
        // 60 * 1000 gives a 60000 ms countdown with 1000 ms ticks, or 60 steps. It is created
        // before the request but started only on success, so a failed send never starts it.
        final CountDownTimerTextView countDownTimer = new CountDownTimerTextView(tvGetCheckCode, 60
                * 1000, 1000);
        // The dialog is stopped in both onNext and onError, so every outcome of the request closes
        // it.
        startProgressDialog();
        HttpMethods.getInstance().smsCode(SmsCodeType.FIND_PASSWORD, etPhone.getText().toString().trim(),
                new CallBack<BaseResponse<TokenBean>>() {
                    @Override
                    public void onNext(BaseResponse<TokenBean> response) {
                        stopProgressDialog();
                        if (response.isOk()) {
                            countDownTimer.start();
                        } else {
                            // A rejected send shows a fixed message, not the server's msg.
                            showLongToast("发送验证码失败请稍后再试");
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
    protected void initView() {
        initNormalTitle("忘记支付密码");
        etPhone = findViewById(R.id.et_phone);
        ll2 = findViewById(R.id.ll_2);
        etCheckCode = findViewById(R.id.et_check_code);
        tvGetCheckCode = findViewById(R.id.tvGetCheckCode);
        etNewPassword1 = findViewById(R.id.et_new_password1);
        etNewPassword2 = findViewById(R.id.et_new_password2);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {

    }

    private void change() {
        // Both an empty number and a malformed one get the same message.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim()) || !PhoneNumUtil.isMobile(etPhone.getText().toString().trim())) {
            remind("请输入正确手机号");
            return;
        }

        if (TextUtils.isEmpty(etCheckCode.getText().toString().trim())) {
            remind("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(etNewPassword1.getText().toString().trim())) {
            remind("新密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(etNewPassword2.getText().toString().trim())) {
            remind("确认新密码不能为空");
            return;
        }
        // Same length rule as the change screen: the check uses InputLength.PASSWORD_MIN while the
        // text says six.
        if (etNewPassword1.getText().toString().trim().length() < InputLength.PASSWORD_MIN) {
            remind("新密码不能少于6位");
            return;
        }
        if (!etNewPassword1.getText().toString().trim().equals(etNewPassword2.getText().toString().trim())) {
            remind("两次新密码输入不一致");
            return;
        }
        // Only the new password is encrypted; phone and code are sent as trimmed plain text.
        HttpMethods.getInstance().forgetPayPassword(getToken(), etPhone.getText().toString().trim(), etCheckCode.getText().toString().trim(), PassWordUtil.myEncrypt(etNewPassword1.getText().toString().trim()), new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData response) {
                if (response.isOk()) {
                    showShortToast("支付密码修改成功");
                    finish();
                } else {
                    // On failure, for example a wrong or expired code, the server message is shown
                    // and the form stays filled in for another try.
                    showShortToast(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_forget_pay_password;
    }

    /**
     * Reached from PayPasswordActivity only after the approval check and a second password-exists
     * check.
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, PayPasswordForgetActivity.class);
        activity.startActivity(intent);
    }
}
