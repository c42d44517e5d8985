/*
 * Shared base for order-detail screens. initView finds the detail text views, then hands the state
 * header and bottom bar to subclasses. initData reads either the whole order or only its carrier
 * id from the intent, shows a progress dialog and calls getNetData(true). The fetched order is
 * passed to initNetData, which stores it and fills the views through bindView. The factory rows
 * open a map screen. The invitation row opens the invited-car list with the flag that subclasses
 * set through setDealingOrder.
 */
package com.jalrolin.transport.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.myOrder.activity.FactoryLocationActivity;
import com.jalrolin.transport.myOrder.activity.InvatationCarListActivity;
import com.jalrolin.utils.StringUtils;

/**
 * 运单详情公共部分：标题、状态头、运单信息和底部按钮栏。
 * 子类给出状态头(initOrderState)和底部栏(initBottomBar)，在getNetData里取详情后交给initNetData。
 * 入参为整单("order")或只有承运单id("demind_carrier_id")。
 */
public abstract class MyOrderDetailBaseActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys. ORDER carries the serialized row and DEMIND_CARRIER_ID carries only the
     * id. initData takes the id from the row when one is present.
     */
    private static final String ORDER = "order";
    private static final String DEMIND_CARRIER_ID = "demind_carrier_id";

    private OrderListBean.RowsBean order;
    private String demindCarrierId;
    /**
     * Whether the order is in carriage. It stays false until a subclass calls setDealingOrder, and
     * is passed on to the invited-car list.
     */
    private boolean dealingOrder;

    private TextView tvCertName;
    private TextView tvGoodsName;
    private TextView tvWeight;
    private TextView tvAlreadyWeight;
    private TextView tvFreight;
    private TextView tvVehicleNum;
    private TextView tvLoadTime;
    private TextView tvShipFactory;
    private TextView tvShipAddress;
    private TextView tvCustFactory;
    private TextView tvCustAddress;
    private TextView tvRemark;

    protected abstract void initOrderState(TextView orderStateText, ImageView orderStateIcon);

    protected abstract void initBottomBar(LinearLayout bottomBar);

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_my_order_detail;
    }

    @Override
    protected void initView() {
        initNormalTitle("运单详情");
        tvCertName = findViewById(R.id.tv_cert_name);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvWeight = findViewById(R.id.tv_weight);
        tvAlreadyWeight = findViewById(R.id.tv_already_weight);
        tvFreight = findViewById(R.id.tv_freight);
        tvVehicleNum = findViewById(R.id.tv_vehicle_num);
        tvLoadTime = findViewById(R.id.tv_load_time);
        tvShipFactory = findViewById(R.id.tv_ship_factory);
        tvShipAddress = findViewById(R.id.tv_ship_address);
        tvCustFactory = findViewById(R.id.tv_cust_factory);
        tvCustAddress = findViewById(R.id.tv_cust_address);
        tvRemark = findViewById(R.id.tv_remark);
        // Called at the end of initView, before initData starts loading, so subclasses can set up
        // the header and bottom bar first.
        initOrderState((TextView) findViewById(R.id.tv_order_state), (ImageView) findViewById(R.id.iv_order_state));
        initBottomBar((LinearLayout) findViewById(R.id.ll_bottom_bar));
    }

    @Override
    protected void initData() {
        order = (OrderListBean.RowsBean) getIntent().getSerializableExtra(ORDER);
        // Given a row, the id comes from it. Otherwise the id comes from the extra and order stays
        // null until initNetData runs.
        demindCarrierId = order != null ? order.getDemindCarrierId() : getIntent().getStringExtra(DEMIND_CARRIER_ID);
        startProgressDialog();
        getNetData(true);
    }

    @Override
    protected void initListener() {
        tvShipFactory.setOnClickListener(this);
        tvCustFactory.setOnClickListener(this);
        findViewById(R.id.tv_invitation_car).setOnClickListener(this);
    }

    /**
     * 装卸货厂区点开地图，邀请中车辆带上是否承运中
     */
    @Override
    public void onClick(View v) {
        // Every case reads order. When the screen was opened with only a carrier id, order is null
        // until initNetData has stored the fetched row.
        switch (v.getId()) {
            case R.id.tv_ship_factory:
                FactoryLocationActivity.start(getActivity(), "发货地址", order.getShipFactory(), order.getMyShipAddress(), order.getShipLongitude(), order.getShipLatitude());
                break;
            case R.id.tv_cust_factory:
                FactoryLocationActivity.start(getActivity(), "收货地址", order.getCustFactory(), order.getMyCustAddress(), order.getCustLongitude(), order.getCustLatitude());
                break;
            case R.id.tv_invitation_car:
                // The list screen receives whatever order holds at click time, together with the
                // dealing flag.
                InvatationCarListActivity.start(getActivity(), order, dealingOrder);
                break;
        }
    }

    /**
     * 详情返回后保存并显示
     */
    protected void initNetData(OrderListBean.RowsBean order) {
        // Replaces the intent's row with the fetched one, so later clicks and getOrder see the
        // server data.
        this.order = order;
        bindView();
    }

    /**
     * Requires a non-null order. It is protected and not final, so subclasses can override it.
     */
    protected void bindView() {
        tvCertName.setText(order.getCertName());
        tvGoodsName.setText(order.getGoodsName());
        // The total weight goes through StringUtils.removePoint before the ton unit is appended.
        // The loaded weight is shown as received.
        tvWeight.setText(StringUtils.removePoint(order.getWeight()) + "吨");
        tvAlreadyWeight.setText(order.getAlreadyWeight() + "吨");
        tvFreight.setText(order.getFreight());
        tvVehicleNum.setText(order.getVehicleNum());
        // StringUtils.getTimeSlot combines the loading start and end times into one text.
        tvLoadTime.setText(StringUtils.getTimeSlot(order.getLoadStarttime(), order.getLoadEndtime()));
        tvShipFactory.setText(order.getShipFactory());
        tvShipAddress.setText(order.getOriginAddr());
        tvCustFactory.setText(order.getCustFactory());
        tvCustAddress.setText(order.getDestAddr());
        tvRemark.setText(order.getRemark());
    }

    public OrderListBean.RowsBean getOrder() {
        return order;
    }

    public String getDemindCarrierId() {
        return demindCarrierId;
    }

    /**
     * 是否承运中的运单
     */
    protected void setDealingOrder(boolean dealingOrder) {
        this.dealingOrder = dealingOrder;
    }
}
