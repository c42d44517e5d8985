package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.content.SmsCodeType;
import com.jalrolin.transport.bean.UserBean;
import com.jalrolin.transport.login.utils.MyDBUtils;
import com.jalrolin.transport.mine.bean.ChangePhoneResult;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.transport.utils.net.SmsCodeCallBack;
import com.jalrolin.utils.PhoneNumUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Collects a new mobile number and the SMS code sent to it, and changes the member's mobile with
 * the change token CheckPhoneActivity got. This activity handles its own clicks.
 */
public class BindNewPhoneActivity extends MyBaseActivity implements View.OnClickListener{
    public static final String CHANGE_TOKEN = "changeToken";
    private String changeToken;

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCheckCode;
    private Button btnNext;

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_bind_new_phone_activity;
    }

    @Override
    protected void initView() {
        initNormalTitle("绑定新手机号");

        etPhone = findViewById(R.id.et_1);
        etCode = findViewById(R.id.et_2);
        tvGetCheckCode = findViewById(R.id.tvGetCheckCode);
        btnNext = findViewById(R.id.btn_next);


    }

    @Override
    protected void initData() {
        changeToken = getIntent().getStringExtra(CHANGE_TOKEN);
    }

    @Override
    protected void initListener() {
        tvGetCheckCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }
    public static void start(Activity activity, String changeToken) {
        activity.startActivity(new Intent(activity, BindNewPhoneActivity.class).putExtra(CHANGE_TOKEN, changeToken));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_next:next();break;
            case R.id.tvGetCheckCode:startSendSms();break;
        }
    }
    /**
     * etPhone holds the new mobile number and etCode the code sent to it. The number format is
     * checked first, then that a code is given; the server checks the code and the change token. On
     * success the saved account takes the new number, which the login and base-info screens show.
     */
    public void next() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();

        if (!PhoneNumUtil.isMobile(phone)){
            remind("请输入正确的手机号");return;
        }
        if (TextUtils.isEmpty(code)){
            remind("请输入验证码");return;
        }

        startProgressDialog();
        HttpMethods.getInstance().changeMobile(phone, code, changeToken, getToken(), new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData response) {
                stopProgressDialog();
                showShortToast(response.getMsg());
                if (response.isOk()) {
                    UserBean user = MyDBUtils.getUser();
                    user.setName(phone);
                    MyDBUtils.saveUser(user);
                    EventBus.getDefault().post(new ChangePhoneResult(true,phone)); //修改手机号返回到该页面的结果
                    // Opens the company profile screen on top of this one. This screen stays in the back stack
                    // because finish() is not called.
                    BaseInfoCompanyActivity.start(getActivity());
                }
            }

            @Override
            public void onError(Throwable e) {
                stopProgressDialog();
                error(e);
            }
        });
    }

    /** Sends the code to the new number (type D) and starts the 60 s countdown once it is sent. */
    public void startSendSms() {
        if (!PhoneNumUtil.isMobile(etPhone.getText().toString().trim())) {
            remind("请输入正确的手机号");
            return;
        }
        startProgressDialog();
        HttpMethods.getInstance().sendChangeSms(SmsCodeType.CHANGE_NEW_MOBILE, etPhone.getText().toString().trim(), getToken(),
                new SmsCodeCallBack<ResponseNoData>(this, tvGetCheckCode));
    }
}
