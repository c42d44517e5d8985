/*
 * Sets the first payment password. The confirm button runs setPassword(), which checks both fields
 * in order and stops at the first failure with remind, then sends one encrypted password with the
 * session token to HttpMethods.setPayPassword. When it is started from PayPasswordActivity,
 * finishing after success returns there, and that screen's onResume re-queries the password state.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalrolin.Content.InputLength;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.transport.R;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.PassWordUtil;

public class PayPasswordSetActivity extends MyBaseActivity {
    private EditText etPassword1;
    private EditText etPassword2;
    private Button btnConfirm;

    @Override
    protected void initListener() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassword();
            }
        });
    }

    public static void start(Activity activity) {

        Intent starter = new Intent(activity, PayPasswordSetActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected void initView() {
        initNormalTitle("设置支付密码");
        etPassword1 = findViewById(R.id.et_password1);
        etPassword2 = findViewById(R.id.et_password2);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {

    }

    /**
     * Inputs are trimmed before each check, so whitespace-only input counts as empty.
     */
    private void setPassword() {
        if (TextUtils.isEmpty(etPassword1.getText().toString().trim())) {
            remind("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(etPassword2.getText().toString().trim())) {
            remind("确认密码不能为空");
            return;
        }
        // Uses InputLength.PASSWORD_MIN; the message text names six, so both must change together.
        if (etPassword1.getText().toString().trim().length() < InputLength.PASSWORD_MIN) {
            remind("密码不能少于6位");
            return;
        }
        // Only the first field is sent; the second exists just for this equality check.
        if (!etPassword1.getText().toString().trim().equals(etPassword2.getText().toString().trim())) {
            remind("两次密码输入不一致");
            return;
        }
        // The password is passed through PassWordUtil.myEncrypt before it is sent, the same way as
        // on the change and forget screens.
        HttpMethods.getInstance().setPayPassword(getToken(), PassWordUtil.myEncrypt(etPassword1.getText().toString().trim()), new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData responseNoData) {
                if (responseNoData.isOk()) {
                    showShortToast("支付密码设置成功");
                    finish();
                } else {
                    // The server's message is shown and the screen stays open for another attempt.
                    showShortToast(responseNoData.getMsg());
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
        return R.layout.main_activity_set_pay_password;
    }
}
