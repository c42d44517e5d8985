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
import com.jalrolin.utils.PhoneNumUtil;

/**
 * Screen for confirming the current phone number before binding a new one. It only moves on to
 * BindNewPhoneActivity; no network call is made here.
 */
public class CheckPhoneActivity extends MyBaseActivity implements View.OnClickListener {
    private EditText et1;
    private EditText et2;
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
        et1 = findViewById(R.id.et_1);
        et2 = findViewById(R.id.et_2);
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
    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,CheckPhoneActivity.class));
    }

    @Override
    public void onClick(View view) {
            switch (view.getId()){
                // Tapping "get code" only shows a toast. The code field is checked for emptiness
                // but never verified.
                case R.id.tvGetCheckCode:
                    showShortToast("获取验证码");
                    break;
                case R.id.btn_next:
                    next();
                    break;
            }
    }

    /**
     * Checks run in order: phone format first, then the code. The first failure reminds the user
     * and stops. Both inputs are trimmed, so a code of only spaces counts as empty.
     */
    public void next() {
        if (!PhoneNumUtil.isMobile(et1.getText().toString().trim())) {
            remind("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(et2.getText().toString().trim())){
            remind("请输入验证码");
            return;
        }


        BindNewPhoneActivity.start(getActivity());
    }
}
