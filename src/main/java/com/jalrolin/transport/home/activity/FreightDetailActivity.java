/*
 * Shows a freight detail screen. initView sets the title and looks up the text views, the bill
 * card and its image from main_activity_freight_detail, and tapping the bill card opens
 * ShowImageActivity. start adds no extras and initData is empty, so this class never writes any
 * value into the text views.
 */
package com.jalrolin.transport.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.transport.R;
import com.jalrolin.transport.base.ShowImageActivity;

public class FreightDetailActivity extends MyBaseActivity {

    private TextView tvMoney;
    private TextView tvManager;
    private TextView tvWeight;
    private TextView tvPlanteNumber;
    private TextView tvDiverName;
    private TextView tvCompleteTime;
    private TextView tvOrderNumber;
    private TextView tvTranState;
    private CardView cvBill;
    private ImageView ivBill;

    /**
     * Adds nothing to the Intent, so every launch opens the same screen whoever the caller is.
     */
    public  static void start(Activity activity){
        Intent intent = new Intent(activity,FreightDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        initNormalTitle("运费详情");
        tvMoney = findViewById(R.id.tv_money);
        tvTranState = findViewById(R.id.tv_tran_state);
        tvOrderNumber = findViewById(R.id.tv_order_number);
        tvCompleteTime = findViewById(R.id.tv_complete_time);
        tvDiverName = findViewById(R.id.tv_diver_name);
        tvPlanteNumber = findViewById(R.id.tv_plante_number);
        tvWeight = findViewById(R.id.tv_weight);
        tvManager = findViewById(R.id.tv_manager);
        cvBill = findViewById(R.id.cv_bill);
        ivBill = findViewById(R.id.iv_bill);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        cvBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both arguments are literals, so every tap sends the same title and the same
                // address string.
                ShowImageActivity.start(getActivity(),"查看小票","小票地址");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // Called for its side effect while the base class requests the layout, before the layout
        // id is returned.
        setImgTransparent(getActivity());
        return R.layout.main_activity_freight_detail;
    }
}
