/*
 * Lets the user change the login password by entering the old one and then the new one twice.
 * change checks the three fields locally. It then encrypts the old and new passwords with
 * PassWordUtil.myEncrypt and sends them with the session token through updatePwd. The second entry
 * of the new password is only compared, never sent. The screen closes on an ok reply and stays
 * open otherwise.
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
import com.jalrolin.utils.filter.EditTextFilter;

public class ChangePasswordActivity extends MyBaseActivity {


    private EditText etOldPassword;
    private EditText etNewPassword1;
    private EditText etNewPassword2;
    private Button btnConfirm;

    @Override
    protected void initView() {
        initNormalTitle("修改密码");
        etOldPassword = findViewById(R.id.et_old_password);
        etNewPassword1 = findViewById(R.id.et_new_password1);
        etNewPassword2 = findViewById(R.id.et_new_password2);
        btnConfirm = findViewById(R.id.btn_confirm);

        // Each field caps input at 16 characters; the length check in change adds the lower bound.
        EditTextFilter.filterLength(etOldPassword, "密码", 16);
        EditTextFilter.filterLength(etNewPassword1, "密码", 16);
        EditTextFilter.filterLength(etNewPassword2, "密码", 16);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change();
            }
        });

    }

    private void change() {
        // All three fields are trimmed before the empty check, so a field made only of spaces
        // counts as empty.
        if (TextUtils.isEmpty(etOldPassword.getText().toString().trim())
                || TextUtils.isEmpty(etNewPassword1.getText().toString().trim())
                || TextUtils.isEmpty(etNewPassword2.getText().toString().trim())) {
            remind("密码不能为空");
            return;
        }
        // The trimmed length is counted, as the trimmed text is what is sent.
        if (etNewPassword1.getText().toString().trim().length() < InputLength.PASSWORD_MIN) {
            remind("密码不能少于6位");
            return;
        }
        // Compared after trimming: an old "abc123" and a new "abc123 " both become "abc123" and
        // are rejected as the same.
        if (etOldPassword.getText().toString().trim()
                .equals(etNewPassword1.getText().toString().trim())) {
            remind("新旧密码不能相同");
            return;
        }
        if (!etNewPassword1.getText().toString().trim().
                equals(etNewPassword2.getText().toString().trim())) {
            remind("两次密码输入不一致");
            return;
        }

        // onNext and onError both stop this dialog, so it closes whichever way the request ends.
        startProgressDialog();

        HttpMethods.getInstance().updatePwd(PassWordUtil.myEncrypt(etOldPassword.getText().toString().trim())
                , PassWordUtil.myEncrypt(etNewPassword1.getText().toString().trim()),
                getToken(), new CallBack<ResponseNoData>() {
                    @Override
                    public void onNext(ResponseNoData t) {
                        stopProgressDialog();
                        showShortToast(t.getMsg());
                        // A failed reply keeps the screen and its fields, so the user can correct
                        // them and send again.
                        if (t.isOk()) {
                            finish();
                        } else {
                            showShortToast(t.getMsg());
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
        return R.layout.main_activity_change_password;
    }


    public static void start(Activity activity) {
        activity.startActivity(
                new Intent(activity, ChangePasswordActivity.class));
    }
}
