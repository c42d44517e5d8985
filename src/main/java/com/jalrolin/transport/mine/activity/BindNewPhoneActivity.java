package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.transport.R;
import com.jalrolin.transport.mine.bean.ChangePhoneResult;
import com.jalrolin.utils.PhoneNumUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Collects a new mobile number and a verification code. This activity handles its own clicks.
 */
public class BindNewPhoneActivity extends MyBaseActivity implements View.OnClickListener{

    private EditText et1;
    private EditText et2;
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

        et1 = (EditText) findViewById(R.id.et_1);
        et2 = (EditText) findViewById(R.id.et_2);
        tvGetCheckCode = (TextView) findViewById(R.id.tvGetCheckCode);
        btnNext = (Button) findViewById(R.id.btn_next);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvGetCheckCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BindNewPhoneActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_next:next();break;
            case R.id.tvGetCheckCode:showShortToast("获取验证码");break;
        }
    }
    /**
     * et1 holds the mobile number and et2 the code. The number format is checked first. The code
     * only has to be non-empty here.
     */
    public void next() {
        String code1 = et1.getText().toString().trim();
        String code2 = et2.getText().toString().trim();

        if (!PhoneNumUtil.isMobile(code1)){
            remind("请输入正确的手机号");return;
        }
        if (TextUtils.isEmpty(code2)){
            remind("请输入验证码");return;
        }

        EventBus.getDefault().post(new ChangePhoneResult(true,code1)); //修改手机号返回到该页面的结果
        // Opens the company profile screen on top of this one. This screen stays in the back stack
        // because finish() is not called.
        BaseInfoCompanyActivity.start(getActivity());
    }
}
