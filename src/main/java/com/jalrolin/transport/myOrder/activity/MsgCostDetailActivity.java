/*
 * Shows the detail of one service-fee record. start passes a MsgCostBean, and initData reads it
 * and requests the detail by its order id. A successful response fills five text views with the
 * amount, order code, pay time, contact name and plate number. A failed status shows the server's
 * message instead and leaves the views as laid out.
 */
package com.jalrolin.transport.myOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.home.MsgCostBean;
import com.jalrolin.transport.bean.home.MsgCostDetail;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;

public class MsgCostDetailActivity extends MyBaseActivity {

    private static final String MSG_COST = "msg_cost";
    private MsgCostBean msgCost;
    private TextView tvMoney;
    private TextView tvOrderNumber;
    private TextView tvGetTime;
    private TextView tvDiverName;
    private TextView tvPlanteNumber;

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_msg_cost_detail;
    }

    @Override
    protected void initView() {
        initNormalTitle("服务费详情");
        tvMoney = findViewById(R.id.tv_money);
        tvOrderNumber = findViewById(R.id.tv_order_number);
        tvGetTime = findViewById(R.id.tv_get_time);
        tvDiverName = findViewById(R.id.tv_diver_name);
        tvPlanteNumber = findViewById(R.id.tv_plante_number);
    }

    @Override
    protected void initData() {
        // msgCost must be set before getNetData, which reads its order id for the request.
        msgCost = (MsgCostBean) getIntent().getSerializableExtra(MSG_COST);
        getNetData(true);
    }

    @Override
    protected void getNetData(boolean isRefresh) {
        super.getNetData(isRefresh);
        // A single detail request is made. isRefresh is passed to the base class, but nothing here
        // pages.
        HttpMethods.getInstance().getMsgCostDetail(getToken(), msgCost.getOrderId(), new CallBack<BaseResponse<MsgCostDetail>>() {

            @Override
            public void onNext(BaseResponse<MsgCostDetail> msgCostDetailBaseResponse) {
                if (msgCostDetailBaseResponse.isOk()) {
                    MsgCostDetail data = msgCostDetailBaseResponse.getData();
                    // Values are shown exactly as the server returns them, with no formatting or
                    // prefixes added.
                    tvMoney.setText(data.getAmount());
                    tvOrderNumber.setText(data.getOrderCode());
                    tvGetTime.setText(data.getPayTime());
                    tvDiverName.setText(data.getContactName());
                    tvPlanteNumber.setText(data.getPlateNumber());
                } else {
                    showShortToast(msgCostDetailBaseResponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network failures go to the base class error handling, and the text views keep
                // their layout values.
                error(e);
            }
        });
    }

    public static void start(Activity activity, MsgCostBean msgCost) {
        Intent intent = new Intent(activity, MsgCostDetailActivity.class);
        intent.putExtra(MSG_COST, msgCost);
        activity.startActivity(intent);
    }

    @Override
    protected void initListener() {

    }
}
