/*
 * Shows the detail screen for an order that has not been settled. It takes its input from a list
 * row passed in the intent under "snplm". getNetData posts that row's state and demindVehicleId as
 * a form through RxHttp and parses a SelectNotPayDetailsModel. The private mapping method copies
 * the result into an OrderListBean.RowsBean so that the base initNetData can render it like the
 * other detail screens. The bottom bar reuses the completed-order layout, and an OrderChangeResult
 * event reloads the data.
 */
package com.jalrolin.transport.myOrder.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.transport.R;
import com.jalrolin.transport.base.MyOrderDetailBaseActivity;
import com.jalrolin.transport.bean.eventBus.OrderChangeResult;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.myOrder.bean.SelectNotPayDetailsModel;
import com.jalrolin.transport.myOrder.bean.SelectNotPayListModel;
import com.jalrolin.view.LoadingDialog;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class OrderDetailWaitPayActivity extends MyOrderDetailBaseActivity implements View.OnClickListener {

    private TextView tvSeeBill;
    private TextView tvMoneyDetail;

    /**
     * The list row from the intent; getNetData reads state and demindVehicleId from it.
     */
    private SelectNotPayListModel.DataBean.RowsBean mRowsBean;
    /**
     * The latest detail payload, kept so that the mapping method can read it.
     */
    private SelectNotPayDetailsModel.DataBean mDataBean;

    @Override
    protected void initData() {
        // Assigned before super.initData so the row is ready before any load; if the "snplm" extra
        // is missing, the value is null and getNetData throws a NullPointerException.
        mRowsBean = (SelectNotPayListModel.DataBean.RowsBean) getIntent().getSerializableExtra("snplm");

        super.initData();
    }

    @Override
    protected void initOrderState(TextView orderStateText, ImageView orderStateIcon) {
        orderStateText.setText("未结款");
        orderStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.main_icon_order_state_wait_pay));
    }

    @Override
    protected void getNetData(boolean showDialog) {
        super.getNetData(showDialog);
        // Unlike the other detail screens, this one calls the endpoint directly through RxHttp;
        // RxLife.asOnMain delivers the result on the main thread and ties the subscription to this
        // activity.
        RxHttp.postForm("/member/demindCarrier/selectNotPayDetails.html")
                .add("state", mRowsBean.getState())
                .add("demindVehicleId", mRowsBean.getDemindVehicleId())
                .asObject(SelectNotPayDetailsModel.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<SelectNotPayDetailsModel>() {
                    @Override
                    public void accept(SelectNotPayDetailsModel snpdm) throws Exception {
                        // The loading dialog is closed before the outcome is checked, so it closes
                        // on success and on a failed response alike.
                        LoadingDialog.cancelDialogForLoading();
                        if (snpdm.isOk()) {
                            mDataBean = snpdm.getData();
                            // The details bean is converted first, because initNetData accepts
                            // only an OrderListBean.RowsBean.
                            OrderListBean.RowsBean rowsBean = 数据处理();
                            initNetData(rowsBean);
                        } else {
                            RxToast.showToast(snpdm.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error closes the dialog and shows one fixed toast; the error itself
                        // is not used and no retry follows.
                        LoadingDialog.cancelDialogForLoading();
                        RxToast.showToast("数据获取失败，请联系管理员");
                    }
                });

    }

    /**
     * Builds a new RowsBean on each call from mDataBean, so it must run only after a successful
     * response has set that field. Fields the details payload has no source for are set to empty
     * strings.
     */
    private OrderListBean.RowsBean 数据处理() {
        OrderListBean.RowsBean rowsBean = new OrderListBean.RowsBean();
        rowsBean.setAlreadyPaidFreight("");
        rowsBean.setAlreadyWeight(mDataBean.getAlreadyWeight());
        rowsBean.setAmountState(mDataBean.getAmountState());
        rowsBean.setArriveTime("");
        rowsBean.setAmount("");
        rowsBean.setArriveTimeState(mDataBean.getArriveTimeState());
        rowsBean.setBillType("");
        rowsBean.setBringBill(mDataBean.getBringBill());
        // The owner type is set to an empty string, so nothing on this screen branches on owner
        // type "B".
        rowsBean.setCarguoOwnerType("");
        rowsBean.setCarrierFreight(mDataBean.getCarrierFreight());
        rowsBean.setCarrierMode("");
        rowsBean.setCarrierNum("");
        rowsBean.setCarrierPayState("");
        rowsBean.setCarrierRemark(mDataBean.getCarrierRemark());
        rowsBean.setCarrierState("");
        rowsBean.setCarrierVehicleNum("");
        rowsBean.setCarrierVerificationCode("");
        rowsBean.setCarryWeight(mDataBean.getCarryWeight());
        rowsBean.setCertName(mDataBean.getCertName());
        rowsBean.setContactName("");
        rowsBean.setCreateTime(mDataBean.getCreateTime());
        rowsBean.setCustCity(mDataBean.getCustCity());
        rowsBean.setCustCityName(mDataBean.getCustCityName());
        rowsBean.setCustFactory(mDataBean.getCustFactory());
        rowsBean.setCustId(mDataBean.getCustId());
        rowsBean.setCustLatitude(mDataBean.getCustLatitude());
        rowsBean.setCustLongitude(mDataBean.getCustLongitude());
        rowsBean.setCustName(mDataBean.getCustName());
        rowsBean.setCustProv(mDataBean.getCustProv());
        rowsBean.setCustProvName(mDataBean.getCustProvName());
        rowsBean.setCustTel(mDataBean.getCustTel());
        rowsBean.setDemindCarrierId(mDataBean.getDemindCarrierId());
        rowsBean.setDemindId(mDataBean.getDemindId());
        rowsBean.setDemindNum(mDataBean.getDemindNum());
        rowsBean.setDemindNumLike("");
        // demindVehicleId is set empty even though the request sent the row's value, so the bean
        // passed on carries no vehicle id.
        rowsBean.setDemindVehicleId("");
        rowsBean.setDeposit("");
        rowsBean.setDestAddr(mDataBean.getDestAddr());
        rowsBean.setFirstTotalFreight("");
        rowsBean.setFirstWeight("");
        // The freight and the carrier freight come from the payload, so the freight detail screen
        // gets server values.
        rowsBean.setFreight(mDataBean.getFreight());
        rowsBean.setGoodsCode(mDataBean.getGoodsCode());
        rowsBean.setGoodsName(mDataBean.getGoodsName());
        rowsBean.setIncidental("");
        rowsBean.setInformationFee(mDataBean.getInformationFee());
        rowsBean.setInformationFeeState(mDataBean.getInformationFeeState());
        rowsBean.setIsPriceDifference(mDataBean.getIsPriceDifference());
        rowsBean.setLoadEndtime(mDataBean.getLoadEndtime());
        rowsBean.setLoadStarttime(mDataBean.getLoadStarttime());
        rowsBean.setMemberId(mDataBean.getMemberId());
        rowsBean.setMemberPhotoThumb(mDataBean.getMemberPhotoThumb());
        rowsBean.setOrderType("");
        rowsBean.setOriginAddr(mDataBean.getOriginAddr());
        rowsBean.setOriginCity(mDataBean.getOriginCity());
        rowsBean.setOriginCityName(mDataBean.getOriginCityName());
        rowsBean.setOriginProvince(mDataBean.getOriginProvince());
        rowsBean.setOriginProvinceName(mDataBean.getOriginProvinceName());
        rowsBean.setPayer(mDataBean.getPayer());
        rowsBean.setPayFreight("");
        rowsBean.setPayState("");
        rowsBean.setPayTime(mDataBean.getPayTime());
        rowsBean.setPenalty("");
        rowsBean.setRemainingTime("");
        rowsBean.setRemark("");
        rowsBean.setResidualNum(mDataBean.getResidualNum());
        rowsBean.setSecondTotalFreight("");
        rowsBean.setSecondWeight("");
        rowsBean.setShipFactory(mDataBean.getShipFactory());
        rowsBean.setShipId(mDataBean.getShipId());
        rowsBean.setShipLatitude(mDataBean.getShipLatitude());
        rowsBean.setShipLongitude(mDataBean.getShipLongitude());
        rowsBean.setShipName(mDataBean.getShipName());
        rowsBean.setShipTelephone(mDataBean.getShipTelephone());
        rowsBean.setShortfall("");
        rowsBean.setShouldFreight("");
        rowsBean.setState(mDataBean.getState());
        rowsBean.setStateDesc(mDataBean.getStateDesc());
        rowsBean.setTotalFreight("");
        rowsBean.setVehicleCarrierMode("");
        rowsBean.setVehicleFreight("");
        // Both vehicle count fields are copied, matching the two values the in-progress screen
        // reads from its order.
        rowsBean.setVehicleNum(mDataBean.getVehicleNum());
        rowsBean.setVehicleNumber(mDataBean.getVehicleNumber());
        rowsBean.setVehicleWeight("");
        rowsBean.setWeight(mDataBean.getWeight());
        return rowsBean;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The listeners rely on initBottomBar having set both fields.
        tvSeeBill.setOnClickListener(this);
        tvMoneyDetail.setOnClickListener(this);
    }

    @Override
    protected void initBottomBar(LinearLayout bottomBar) {
        // Reuses the completed-order bar layout, so the same two button ids apply.
        View bottomBarView = LayoutInflater.from(getActivity()).inflate(R.layout.main_layout_order_detail_bottom_bar_complete, bottomBar, false);
        tvSeeBill = bottomBarView.findViewById(R.id.tv_see_bill);
        tvMoneyDetail = bottomBarView.findViewById(R.id.tv_money_detail);
        bottomBar.addView(bottomBarView);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_see_bill:
                // This screen opens BillListActivity with the whole order, not the extras-based
                // bill screen the other two detail screens use.
                BillListActivity.start(getActivity(), getOrder());
                break;
            case R.id.tv_money_detail:
                // The freight detail list gets the mapped bean that getOrder returns.
                FreightDetailListActivity.start(getActivity(), getOrder());
                break;

        }
    }

    /**
     * 接收eventbus事件修改页面信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(OrderChangeResult orderChangeResult) {
        if (this == null) {
            return;
        }

        boolean isDestroyed = isDestroyed();
        // Reloads only when the event reports success and the activity is not destroyed, resetting
        // isAutoRefresh and page to true and 1; the request reads mRowsBean from the intent again.
        if (orderChangeResult.isSuccess && !isDestroyed) {
            isAutoRefresh = true;
            page = 1;
            startProgressDialog();
            getNetData(true);
        }

    }
}
