/*
 * Changes the payment password. The confirm button runs change(), which checks the three fields in
 * order and stops at the first failure with remind. When all pass, it sends the new and old
 * passwords, each passed through PassWordUtil.myEncrypt, to HttpMethods.changePayPassword with the
 * session token. A response that is ok shows a toast and closes the screen; any other response
 * shows the server's message and keeps the form open.
 */
package com.jalrolin.transport.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalrolin.Content.InputLength;
import com.jalrolin.base.BaseActivity;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.transport.R;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.PassWordUtil;

public class PayPasswordChangeActivity extends MyBaseActivity {
    private EditText etOldPassword;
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
    }

    @Override
    protected void initView() {
        initNormalTitle("修改支付密码");
        etOldPassword = findViewById(R.id.et_old_password);
        etNewPassword1 = findViewById(R.id.et_new_password1);
        etNewPassword2 = findViewById(R.id.et_new_password2);
        btnConfirm = findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {

    }

    /**
     * Every value is trimmed before it is checked, so input made only of spaces counts as empty
     * and surrounding spaces never become part of the password.
     */
    private void change() {
        if (TextUtils.isEmpty(etOldPassword.getText().toString().trim())) {
            remind("原密码不能为空");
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
        // The limit is InputLength.PASSWORD_MIN, but the message names six digits, so the two must
        // be changed together.
        if (etNewPassword1.getText().toString().trim().length() < InputLength.PASSWORD_MIN) {
            remind("新密码不能少于6位");
            return;
        }
        // Compared after trimming, so "123456 " and "123456" count as the same.
        if (!etNewPassword1.getText().toString().trim().equals(etNewPassword2.getText().toString().trim())) {
            remind("两次新密码输入不一致");
            return;
        }
        // The new password is passed before the old one, and both are encrypted on the client
        // before sending.
        HttpMethods.getInstance().changePayPassword(getToken(), PassWordUtil.myEncrypt(etNewPassword1.getText().toString().trim()), PassWordUtil.myEncrypt(etOldPassword.getText().toString().trim()), new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData response) {
                if (response.isOk()) {
                    showShortToast("支付密码修改成功");
                    finish();
                } else {
                    // The form stays open with its input intact, so the user can correct the
                    // fields and try again.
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
        return R.layout.main_activity_change_pay_password;
    }

    /**
     * Takes a BaseActivity rather than a plain Activity, which PayPasswordActivity satisfies
     * through getActivity().
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, PayPasswordChangeActivity.class);
        activity.startActivity(intent);
    }
}
