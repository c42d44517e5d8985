/*
 * Displays the paid amount, pay method, carrying mode and server hint, and lets the user open the
 * order or just close. Every value comes from Intent extras written by start; nothing is fetched.
 */
package com.jalrolin.transport.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalrolin.Content.PayMode;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.home.TakeOrderParams;
import com.jalrolin.transport.myOrder.activity.OrderDetailDealingActivity;

/**
 * 支付结果
 */
public class PaySuccessActivity extends MyBaseActivity implements View.OnClickListener {
    private static final String DEMIND_CARRIER_ID = "demind_carrier_id";
    private static final String PAY_MODE = "pay_mode";
    private static final String MONEY = "money";
    private static final String HINT = "hint";
    /**
     * Carries the IsPublic enum as a Serializable extra, which initData compares by identity.
     */
    private static final String IS_PUBLIC = "is_public";
    private TextView tvMoney;
    private TextView tvPayMode;
    private TextView tvCarryMode;
    private TextView tvHint;

    public static void start(Activity activity, String demindCarrierId, String payMode, String money, String hint,
                             TakeOrderParams.IsPublic isPublic) {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra(DEMIND_CARRIER_ID, demindCarrierId);
        intent.putExtra(PAY_MODE, payMode);
        intent.putExtra(MONEY, money);
        intent.putExtra(HINT, hint);
        intent.putExtra(IS_PUBLIC, isPublic);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        initNormalTitle("支付结果");
        tvMoney = findViewById(R.id.tv_money);
        tvPayMode = findViewById(R.id.tv_pay_mode);
        tvCarryMode = findViewById(R.id.tv_carry_mode);
        tvHint = findViewById(R.id.tv_hint);
    }

    @Override
    protected void initData() {
        // A missing amount extra prints as the text null after the currency sign.
        tvMoney.setText("￥" + getIntent().getStringExtra(MONEY));
        // PayMode.getPayMode turns the stored code into display text.
        tvPayMode.setText("支付方式:" + PayMode.getPayMode(getIntent().getStringExtra(PAY_MODE)));
        // Java serialization resolves enums to their constants, so == is valid here. A missing
        // extra gives null and falls through to the invited-vehicle text.
        if (getIntent().getSerializableExtra(IS_PUBLIC) == TakeOrderParams.IsPublic.yes) {
            tvCarryMode.setText("运单已公开，等待车辆接单");
        } else {
            tvCarryMode.setText("已邀请车辆，等待车辆确认");
        }
        // Alipay and WeChat pass a null hint, which leaves this line empty.
        tvHint.setText(getIntent().getStringExtra(HINT));
    }

    @Override
    protected void initListener() {
        findViewById(R.id.bt_see_order).setOnClickListener(this);
        findViewById(R.id.bt_complete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close this screen. Only the see-order button first opens the order detail,
        // using the carrier-order ID from the extras.
        if (v.getId() == R.id.bt_see_order) {
            OrderDetailDealingActivity.startActivity(getActivity(), getIntent().getStringExtra(DEMIND_CARRIER_ID));
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_pay_success;
    }
}
