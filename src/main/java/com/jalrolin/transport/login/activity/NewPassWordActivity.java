/*
 * Last step of password recovery: sets a new password using the token issued by the SMS check.
 * start puts the token into the intent, and initData reads it back. changePassword validates both
 * fields, encrypts the password and sends it with the token. On success the login screen opens.
 */
package com.jalrolin.transport.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalrolin.Content.InputLength;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.PassWordUtil;
import com.jalrolin.utils.filter.EditTextFilter;

public class NewPassWordActivity extends MyBaseActivity {
    private EditText etPassword;
    private EditText etPasswordAgain;
    private Button btnNext;
    private static final String TAG = "NewPassWordActivity";
    public static final String TOKEN = "token";
    private String token;

    @Override
    protected void initView() {
        FitTitleUtils.getInstance().initTitle(getActivity(),getRootView(),true, R.string.utils_tn_update_password,
                R.color.utils_transparent);

        etPassword = findViewById(R.id.et_1);
        etPasswordAgain = findViewById(R.id.et_2);
        // Both fields use the same 16-character limit and emoji filter as the login screen.
        EditTextFilter.filterEmoji(etPassword, "密码", 16);
        EditTextFilter.filterEmoji(etPasswordAgain, "密码", 16);
        btnNext = findViewById(R.id.btn_next);

    }

    @Override
    protected void initData() {
        // getExtras expects the activity to have been started with extras, which start always
        // provides. The token is sent unchanged with the reset request.
        token = getIntent().getExtras().getString(TOKEN);
    }

    @Override
    protected void initListener() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changePassword();
            }
        });

    }

    private void changePassword() {
        // The checks run in order: both fields filled, minimum length on the first field, then
        // equality. A short password is therefore reported before a mismatch.
        if (TextUtils.isEmpty(etPassword.getText().toString().trim()) || TextUtils.isEmpty(etPasswordAgain.getText().toString().trim())) {
            remind("密码不能为空");
            return;
        }
        // Only the first field's length is checked here. The equality test that follows holds the
        // second field to the same rule.
        if (etPassword.getText().toString().trim().length() < InputLength.PASSWORD_MIN) {
            remind("密码不能少于6位");
            return;
        }
        if (!etPassword.getText().toString().trim().equals(etPasswordAgain.getText().toString().trim())) {
            remind("两次密码输入不一致");
            return;
        }

        startProgressDialog();
        // The fields are compared after trimming, and the trimmed value is what gets encrypted and
        // sent.
        HttpMethods.getInstance().retrievePwd(PassWordUtil.myEncrypt(etPassword.getText().toString().trim()),token, new CallBack<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
                stopProgressDialog();
                // The message is shown before the success check, so the user also sees errors from
                // the server.
                showShortToast(response.getMsg());
                if (response.isOk()) {
                    //跳转登录
                    startActivity(LoginActivity.class);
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
        return R.layout.main_activity_new_password;
    }

    /**
     * 开始页面
     */
    public static void start(Activity activity, String token) {
        Intent intent = new Intent(activity, NewPassWordActivity.class);
        intent.putExtra(TOKEN, token);
        activity.startActivity(intent);
    }

}
