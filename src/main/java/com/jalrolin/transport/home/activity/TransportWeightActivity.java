/*
 * Handles taking an order by collecting the tonnage, the number of trips and, when the order asks
 * for one, a verification code. The order row comes in through start as an intent extra, and
 * initData shows the goods name, the total weight and the weight already carried. On confirm,
 * checkData validates the inputs and asks the server to verify the code for the order's demand id.
 * Only an ok answer writes the inputs onto the row and opens PayDepositActivity. This screen stays
 * open underneath, and orderChange finishes it when a successful OrderChangeResult arrives on the
 * main thread.
 */
package com.jalrolin.transport.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.eventBus.OrderChangeResult;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 接单：填写运输吨数、车次（需要时填写核销码），核实后去缴纳保证金
 */
public class TransportWeightActivity extends MyBaseActivity {
    /**
     * Intent extra key that start writes and initData reads; both must use the same key.
     */
    private static final String ORDER = "order";
    private OrderListBean.RowsBean order;
    private TextView tvGoods;
    private EditText etWeight;
    private EditText etCarTimes;
    private EditText etCode;
    private EditText etRemark;
    private Button btConfirm;

    /**
     * initData reads this extra back with getSerializableExtra and casts it, so the row must
     * travel as a Serializable of this exact class.
     */
    public static void start(Activity activity, OrderListBean.RowsBean order) {
        Intent intent = new Intent(activity, TransportWeightActivity.class);
        intent.putExtra(ORDER, order);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        initNormalTitle("我要接单");
        tvGoods = findViewById(R.id.tv_goods);
        etWeight = findViewById(R.id.et_weight);
        etCarTimes = findViewById(R.id.et_car_times);
        etCode = findViewById(R.id.et_code);
        etRemark = findViewById(R.id.et_remark);
        btConfirm = findViewById(R.id.bt_confirm);
    }

    @Override
    protected void initData() {
        // Precondition: the extra must be present, because the next line dereferences order right
        // away. start is the path that supplies it.
        order = (OrderListBean.RowsBean) getIntent().getSerializableExtra(ORDER);
        // removePoint is applied only to the total weight. alreadyWeight is shown as the server
        // sent it.
        tvGoods.setText(order.getGoodsName() + ":" + StringUtils.removePoint(order.getWeight()) + "吨   已承运:"
                + order.getAlreadyWeight() + "吨");
        // 核销码只在运单要求时填写
        etCode.setVisibility(order.isNeedCode() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener() {
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });
    }

    private void checkData() {
        final String weight = etWeight.getText().toString().trim();
        final String carTimes = etCarTimes.getText().toString().trim();
        final String code = etCode.getText().toString().trim();
        // Checks stop at the first failure. Tonnage must parse above zero, trips must parse above
        // zero, and the code is required only when isNeedCode is true. Otherwise the code sent is
        // the trimmed field text, which may be empty.
        if (StringUtils.getDouble(weight) <= 0) {
            showShortToast("请输入运输吨数");
            return;
        }
        if (StringUtils.getInt(carTimes) <= 0) {
            showShortToast("请输入车次");
            return;
        }
        if (order.isNeedCode() && StringUtils.isEmpty(code)) {
            showShortToast("请输入核销码");
            return;
        }
        startProgressDialog();
        // Only the demand id and the code go to the server here. Tonnage and trips are not
        // submitted at this step; they ride on the order row to the deposit screen.
        HttpMethods.getInstance().carrierVerification(getToken(), order.getDemindId(), code, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData responseNoData) {
                stopProgressDialog();
                if (responseNoData.isOk()) {
                    // The row is changed in place only after the server accepts the code, so a
                    // rejected code leaves it untouched. weight and carTimes are the values
                    // captured when confirm was tapped, but the remark is read again when the
                    // response arrives.
                    order.setCarryWeight(weight);
                    order.setVehicleNum(carTimes);
                    order.setCarrierVerificationCode(code);
                    order.setRemark(etRemark.getText().toString().trim());
                    PayDepositActivity.start(getActivity(), order, PayDepositActivity.TYPE_TAKE_ORDER);
                } else {
                    showShortToast(responseNoData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                stopProgressDialog();
                error(e);
            }
        });
    }

    /**
     * 支付成功后关闭接单页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderChange(OrderChangeResult result) {
        // Any successful result closes this screen. A failed one leaves it open so the user can
        // try again.
        if (result.isSuccess) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_transport_weight;
    }
}
