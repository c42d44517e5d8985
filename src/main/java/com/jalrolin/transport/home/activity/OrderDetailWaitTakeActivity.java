/*
 * Shows one cargo order waiting to be taken and lets the driver start taking it. A caller passes a
 * list row through startActivity; initData reads it back, fetches the full detail by its demindId
 * and fills the views in bindView. initView must run before initData and initListener, because
 * both use the views it looks up. The take-order button forwards the original list row, not the
 * fetched detail, to TransportWeightActivity.
 */
package com.jalrolin.transport.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.StringUtils;

/**
 * 待接货源详情：按货源ID取详情显示，可从这里接单
 */
public class OrderDetailWaitTakeActivity extends MyBaseActivity {
    /**
     * Intent extra key, shared by startActivity and initData.
     */
    private static final String ORDER = "order";
    private OrderListBean.RowsBean order;
    private TextView tvCompanyName;
    private TextView tvLoadTime;
    private TextView tvShipAddress;
    private TextView tvCustAddress;
    private TextView tvGoods;
    private TextView tvWeight;
    private TextView tvFreight;
    private TextView tvRemark;
    private Button btTakeOrder;

    public static void startActivity(Activity activity, OrderListBean.RowsBean order) {
        Intent intent = new Intent(activity, OrderDetailWaitTakeActivity.class);
        intent.putExtra(ORDER, order);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        initNormalTitle("货源详情");
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvLoadTime = findViewById(R.id.tv_load_time);
        tvShipAddress = findViewById(R.id.tv_ship_address);
        tvCustAddress = findViewById(R.id.tv_cust_address);
        tvGoods = findViewById(R.id.tv_goods);
        tvWeight = findViewById(R.id.tv_weight);
        tvFreight = findViewById(R.id.tv_freight);
        tvRemark = findViewById(R.id.tv_remark);
        btTakeOrder = findViewById(R.id.bt_take_order);
    }

    @Override
    protected void initData() {
        // Precondition: the screen must be opened through startActivity. Without the extra, order
        // is null and the request on the next lines throws.
        order = (OrderListBean.RowsBean) getIntent().getSerializableExtra(ORDER);
        startProgressDialog();
        // Both callbacks stop the progress dialog first. A failed response only shows the server
        // message and leaves the views empty.
        HttpMethods.getInstance().getWaitTakeOrderDetail(getToken(), order.getDemindId(), new CallBack<BaseResponse<OrderListBean.RowsBean>>() {
            @Override
            public void onNext(BaseResponse<OrderListBean.RowsBean> response) {
                stopProgressDialog();
                if (response.isOk()) {
                    bindView(response.getData());
                } else {
                    showShortToast(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                stopProgressDialog();
                error(e);
            }
        });
    }

    private void bindView(OrderListBean.RowsBean detail) {
        tvCompanyName.setText(detail.getCertName());
        // Start and end come from different fields: the start passes through StringUtils.getTop10,
        // while the end is shown as the server sent it.
        tvLoadTime.setText("装货时间:" + StringUtils.getTop10(detail.getLoadStarttime()) + " 至 " + detail.getEndMonthDay());
        tvShipAddress.setText("发货:" + detail.getMyShipAddress());
        tvCustAddress.setText("收货:" + detail.getMyCustAddress());
        tvGoods.setText("货物:" + detail.getGoodsName());
        // Total weight goes through StringUtils.removePoint; the carried weight is shown as
        // received.
        tvWeight.setText("总量:" + StringUtils.removePoint(detail.getWeight()) + "吨   已承运:" + detail.getAlreadyWeight() + "吨");
        // Freight and information fee are printed as the server sent them, with the unit appended.
        tvFreight.setText("运费:" + detail.getFreight() + "元   信息费:" + detail.getInformationFee() + "元");
        tvRemark.setText("备注:" + detail.getRemark());
    }

    @Override
    protected void initListener() {
        btTakeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row from the Intent, so fields fetched for bindView are not
                // forwarded.
                TransportWeightActivity.start(getActivity(), order);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // setImgTransparent runs as a side effect each time the layout ID is requested.
        setImgTransparent();
        return R.layout.main_activity_order_detail_wait_take;
    }
}
