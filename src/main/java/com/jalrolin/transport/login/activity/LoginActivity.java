/*
 * Signs the user in with phone number and password, then sends them on according to their approval
 * state. initData starts a version check whose callback can set a forced-update flag. It also
 * restores the remember-password choice and fills in the last saved user. onLogin blocks login
 * while a forced update is pending. startLoging validates the input, encrypts the password and
 * sends it with the push registration ID. On success, saveData stores the user, and approveState
 * either sends the user to role choice or checks approval and opens the main screen.
 */
package com.jalrolin.transport.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jalrolin.Content.InputLength;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.bean.UserBean;
import com.jalrolin.transport.bean.base.LoginBean;
import com.jalrolin.transport.login.utils.MyDBUtils;
import com.jalrolin.transport.utils.CacheUtil;
import com.jalrolin.transport.utils.UserUtils;
import com.jalrolin.transport.utils.client.NetworkDetector;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.CheckApproveStateUtil;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.transport.utils.net.NewVer;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.MActivityManager;
import com.jalrolin.utils.MyString;
import com.jalrolin.utils.PassWordUtil;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.filter.EditTextFilter;
import com.example.partpush.PushUtils;
import com.example.partvoice.service.TextToVoiceServiceManager;
import com.example.partvoice.utils.VoiceUtils;

public class LoginActivity extends MyBaseActivity implements View.OnClickListener {
    private EditText userName;
    private EditText passWord;
    private CheckBox etRemberPassword;
    private TextView loginButton;
    private TextView tvRegister;
    private TextView tvForget;
    /**
     * Cleared while a login request runs. Each path through startLoging and its callbacks sets it
     * back, so repeated taps send no second request.
     */
    private boolean isCanLogin = true;
    /**
     * Request code for the registration screen; onActivityResult uses it to recognise that
     * screen's reply.
     */
    private static final int ACT_RES = 3;

    /**
     * Written by the NewVer callback. While it is true, tapping login shows the update dialog
     * instead of signing in.
     */
    private boolean ifFocedUpdate;
    private NewVer apkVer;
    private TextView tvVersionName;
    private SwipeRefreshLayout refresh;

    @Override
    protected void initView() {
        changeStateBar();
        tvVersionName = findViewById(R.id.tv_version_name);
        userName = findViewById(R.id.login_et_userName);
        passWord = findViewById(R.id.login_et_password);
        etRemberPassword = findViewById(R.id.et_rember_password);
        loginButton = findViewById(R.id.login_bt_login);
        tvRegister = findViewById(R.id.tv_register);
        tvForget = findViewById(R.id.tv_forget);
        // The account input is capped at 11 characters. The password input is capped at 16, with
        // emoji filtered out.
        EditTextFilter.filterLength(userName, "账号", 11);
        EditTextFilter.filterEmoji(passWord, "密码", 16);
    }

    @Override
    protected void initData() {
        apkVer = new NewVer(this) {
            @Override
            public void ifFocedUpdate(boolean focedUpdate) {
                LogUtils.e(TAG, "更新======" + focedUpdate);
                ifFocedUpdate = focedUpdate;

            }
        };
        apkVer.checkVersionAndDownLoad(false);

        boolean rememberPassword = CacheUtil.getRemberPassword();

        etRemberPassword.setChecked(rememberPassword);

        String appVersionName = NewVer
                .getAppVersionName(getApplicationContext());
        tvVersionName.setText("经理人版 " + appVersionName);

        UserBean user = MyDBUtils.getUser();

        if (user != null) {
            userName.setText(user.getName());
            // The password is filled in only when remember-password is on. saveData stores a null
            // password otherwise.
            if (rememberPassword) {
                passWord.setText(user.getPassword());
            }

        }
    }

    @Override
    protected void initListener() {
        etRemberPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The choice is saved as soon as the box changes, whether or not a login follows.
                CacheUtil.putRemberPassword(isChecked);
            }
        });
        loginButton.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForget.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_bt_login:
                onLogin();
                break;
            case R.id.tv_register:
                register();
                break;
            case R.id.tv_forget:
                forget();
                break;
        }
    }

    public void onLogin() {
        // The connectivity check runs first, but its outcome does not gate the rest of this
        // method.
        NetworkDetector.checkNetWorkAndSetting(LoginActivity.this);
        if (ifFocedUpdate) {
            apkVer.showNoticeDialog(ifFocedUpdate);
            return;
        }
        // This tests the untrimmed text. Input of only spaces passes here and meets the trimmed
        // checks in startLoging.
        if (!TextUtils.isEmpty(userName.getText().toString())
                && !TextUtils.isEmpty(passWord.getText().toString())) {
            if (isCanLogin)
                startLoging(userName.getText().toString().trim(), passWord.getText().toString().trim());
        } else {
            showShortToast("请输入账号和密码...");
        }
    }

    /**
     * 注册
     */
    protected void register() {
        startActivityForResult(RegisterPhoneActivity.class, null, ACT_RES);
    }

    /**
     * 忘记
     */
    protected void forget() {
        startActivity(ForgetSmsCodeActivity.class);
    }

    protected void startLoging(final String str_user_name,
                               final String str_user_pwd) {
        // Cleared before any check so that a second tap during the request is ignored. Every early
        // return below restores it.
        isCanLogin = false;
        // The login request needs the push registration ID. If it is empty, login is refused with
        // a timeout message.
        final String registrationID = PushUtils.getRegistrationID(getApplicationContext());
        if (StringUtils.isEmpty(registrationID)) {
            remind("网络超时,请稍后再试。");
            isCanLogin = true;
            return;
        }
        if (MyString.isEmpty(str_user_name, str_user_pwd)) {
            remind("请填写用户名和密码");
            isCanLogin = true;
            return;
        }
        // The first branch is empty, so only a number that is not a mobile number reaches the
        // error.
        if (PhoneNumUtil.isMobile(str_user_name)) {
        } else {
            remind("请填写正确的手机号");
            isCanLogin = true;
            return;
        }
        // The length is checked on the plain password, before it is encrypted for sending.
        if (str_user_pwd.length() < InputLength.PASSWORD_MIN) {
            remind("密码不能少于6位");
            isCanLogin = true;
            return;
        }
        startProgressDialog();
        // Only the encrypted password is sent. The plain one stays in scope for saveData.
        HttpMethods.getInstance().login(str_user_name, PassWordUtil.myEncrypt(str_user_pwd), registrationID, new CallBack<BaseResponse<LoginBean>>() {


            @Override
            public void onNext(BaseResponse<LoginBean> response) {
                LogUtils.e(TAG, response.toString());
                // On success the progress dialog stays open until approveState stops it or this
                // screen is destroyed.
                if (response.isOk()) {
                    LoginBean data = response.getData();
                    saveData(str_user_name, str_user_pwd, data, response);
                    JPushInterface.setMobileNumber(getApplicationContext(), 1, str_user_name);
                } else {
                    isCanLogin = true;
                    stopProgressDialog();
                }
                // The server message is shown for both outcomes.
                showShortToast(response.getMsg());
            }


            @Override
            public void onError(Throwable e) {
                error(e);
                isCanLogin = true;
            }
        });
    }

    /**
     * 出存数据
     */
    private void saveData(String userName, String password, LoginBean loginBean, BaseResponse<LoginBean> response) {
        UserBean user = new UserBean();
        user.setName(userName);
        // The password is stored only when remember-password is checked, which initData relies on
        // when filling in the fields.
        user.setPassword(etRemberPassword.isChecked() ? password : null);
        UserUtils.getInstance().save(loginBean);
        MyDBUtils.saveUser(user);
        UserUtils.getInstance().save(response.getData());
        approveState(user, response);

    }

    /**
     * 审核步骤
     */
    private void approveState(UserBean user, final BaseResponse<LoginBean> baseResponse) {
        isCanLogin = true;
        LogUtils.e(TAG, "CertState=" + user.getCertState());
        // A cert state of "A" in the response sends the user to role choice instead of the
        // approval check. This screen stays open in that case.
        if ("A".equals(baseResponse.getData().getCertState())) {
            showShortToast("您还未填写实名认证信息");
            stopProgressDialog();
            ChoiceRoleActivity.start(getActivity());
            isCanLogin = true;
            return;
        }
        // Both the approved and the in-review callbacks open the main screen with the login
        // message.
        CheckApproveStateUtil.check(getActivity(), new CheckApproveStateUtil.StateCallBack() {
            @Override
            public void approveOk(boolean isCompany) {
                startMain(baseResponse.getMsg());
            }

            @Override
            public void inApprove() {
                startMain(baseResponse.getMsg());
            }
        });

    }

    /**
     * 进入主页
     */
    private void startMain(String msg) {
        // Other activities are finished before MainActivity starts, and then this one finishes,
        // which leaves the main screen on top.
        MActivityManager.getInstance().finishOtherActivity(LoginActivity.class);
        MainActivity.start(getActivity());
        // The voice service is initialised with the key from resources, and only after a
        // successful login.
        VoiceUtils.init(getApplicationContext(), TextToVoiceServiceManager.class,
                getResources().getString(R.string.utils_key_fly_voice_manager));
        finish();
        showShortToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_login;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK, registration returns Account and Password extras. They are copied into the
        // fields for the user to submit.
        if (requestCode == ACT_RES && resultCode == RESULT_OK) {
            userName.setText(data.getStringExtra("Account"));
            passWord.setText(data.getStringExtra("Password"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on so the version checker can act on any request it made.
        apkVer.callBackResult(requestCode, permissions, grantResults);
    }


    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a progress dialog left open by a login that ended by leaving this screen.
        stopProgressDialog();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }
}
