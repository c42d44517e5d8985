/*
 * Shows the detail screen for an order in progress, with the same two entry points as the
 * completed-order screen and a detail request that uses the flag "T". Each time data is bound,
 * bindView shows either a single pay-now button or a bar of three buttons, depending on whether
 * the order waits for payment. It also hides the carry-car and vehicle-count buttons for owner
 * type "B". The vehicle-count dialog sends a new count through updateVehicleNum. A successful
 * update or an OrderChangeResult event reloads the detail.
 */
package com.jalrolin.transport.myOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.transport.R;
import com.jalrolin.transport.base.MyOrderDetailBaseActivity;
import com.jalrolin.transport.bean.eventBus.OrderChangeResult;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.home.activity.PayDepositActivity;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.transport.view.UpdateCarTimesDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailDealingActivity extends MyOrderDetailBaseActivity implements View.OnClickListener{

    private static final String ORDER = "order";
    private TextView tvSeeBill;
    private TextView tvCarryCar;
    private TextView tvUpdateCarTime;
    private TextView tvPayNow;
    /**
     * The inflated three-button bar; bindView toggles its visibility against tvPayNow so that only
     * one of the two shows.
     */
    private View alreadyPayBottomBar;

    public static void startActivity(Activity activity, OrderListBean.RowsBean order){
        Intent intent = new Intent(activity,OrderDetailDealingActivity.class);
        intent.putExtra(ORDER,order);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity,String  demindCarrierId){
        Intent intent = new Intent(activity,OrderDetailDealingActivity.class);
        intent.putExtra("demind_carrier_id",demindCarrierId);
        activity.startActivity(intent);
    }

    @Override
    protected void initOrderState(TextView orderStateText, ImageView orderStateIcon) {
        orderStateText.setText("承运中");
        orderStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.main_icon_order_state_wait_take));
    }

    @Override
    protected void getNetData(boolean showDialog) {
        super.getNetData(showDialog);
        HttpMethods.getInstance().getMyOrderDetail(getToken(), getDemindCarrierId(), "T", new CallBack<BaseResponse<OrderListBean.RowsBean>>() {
            @Override
            public void onNext(BaseResponse<OrderListBean.RowsBean> response) {
                if(response.isOk()){
                    initNetData(response.getData());
                }else{
                    showShortToast(response.getMsg());
                }
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    @Override
    protected void bindView() {
        super.bindView();
        // For example, when isWaitPay is true only the pay-now button shows; when it is false only
        // the bar with bill, carry-car and vehicle-count buttons shows.
        if(getOrder().isWaitPay()){
            tvPayNow.setVisibility(View.VISIBLE);
            alreadyPayBottomBar.setVisibility(View.GONE);
        }else{
            tvPayNow.setVisibility(View.GONE);
            alreadyPayBottomBar.setVisibility(View.VISIBLE);
        }
        setDealingOrder(true);
        // Both branches set visibility explicitly, so a reload that changes the owner type updates
        // the buttons correctly.
        if(getOrder().getCarguoOwnerType().equals("B")){
            tvCarryCar.setVisibility(View.GONE);
            tvUpdateCarTime.setVisibility(View.GONE);
            tvSeeBill.setText("承运情况");
        }else{
            tvCarryCar.setVisibility(View.VISIBLE);
            tvUpdateCarTime.setVisibility(View.VISIBLE);
            tvSeeBill.setText("运输票据");
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvSeeBill.setOnClickListener(this);
        tvCarryCar.setOnClickListener(this);
        tvUpdateCarTime.setOnClickListener(this);
        tvPayNow.setOnClickListener(this);
    }

    @Override
    protected void initBottomBar(LinearLayout bottomBar) {
        // The bar starts hidden and so does the pay button, so neither shows until bindView picks
        // one after data arrives.
        alreadyPayBottomBar = LayoutInflater.from(getActivity()).inflate(R.layout.main_layout_order_detail_bottom_bar_taking,bottomBar,false);
        tvSeeBill = alreadyPayBottomBar.findViewById(R.id.tv_see_bill);
        tvCarryCar = alreadyPayBottomBar.findViewById(R.id.tv_carry_car);
        tvUpdateCarTime = alreadyPayBottomBar.findViewById(R.id.tv_update_car_time);
        alreadyPayBottomBar.setVisibility(View.GONE);
        // The pay button is built in code to fill the bar, rather than inflated from a layout.
        tvPayNow = new TextView(getActivity());
        tvPayNow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        tvPayNow.setBackground(getResources().getDrawable(R.drawable.utils_selector_bg_rectangle_blue_blue_corner0));
        tvPayNow.setText("立即支付");
        tvPayNow.setGravity(Gravity.CENTER);
        tvPayNow.setTextColor(getResources().getColor(R.color.utils_selector_text_white));
        // The id lets onClick route the pay button through its R.id.tv_pay_now case.
        tvPayNow.setId(R.id.tv_pay_now);
        tvPayNow.setVisibility(View.GONE);
        // Children are added only to an empty bar, so the two views are not added twice.
        if(bottomBar.getChildCount() == 0){
            bottomBar.addView(alreadyPayBottomBar);
            bottomBar.addView(tvPayNow);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Declared outside the switch because only the bill case assigns and uses it.
        String title;
        switch (v.getId()){
            case R.id.tv_see_bill:
                if (getOrder().getCarguoOwnerType().equals("B")){
                    title = "承运情况";
                }  else {
                    title = "票据查看";
                }
                Intent intent = new Intent(OrderDetailDealingActivity.this, BillListActivityYang.class);
                intent.putExtra("demind_id", getOrder().getDemindId());
                intent.putExtra("demindCarrierId", getOrder().getDemindCarrierId());
                intent.putExtra("title", title);
                intent.putExtra("carguoOwnerType", getOrder().getCarguoOwnerType());
                intent.putExtra("yunfei", getOrder().getFreight());
                // Unlike the completed screen, this screen also passes the order mode under
                // "mode".
                intent.putExtra("mode", getOrder().getMode());
                startActivity(intent);
                break;
            case R.id.tv_carry_car:
                CarryCarListActivity.start(getActivity(),getOrder());
                break;
            case R.id.tv_update_car_time:
                showUpdateDialog();
                break;
            case R.id.tv_pay_now:
                // Opens the deposit payment screen with the current order and the argument 0.
                PayDepositActivity.start(getActivity(),getOrder(),0);
                break;


        }
    }

    private UpdateCarTimesDialog dialog;

    private void showUpdateDialog() {
        // The dialog is built once per loaded order: a successful update drops it, so the next
        // open takes the reloaded vehicle counts.
        if (dialog == null) {
            // The dialog starts with the order's vehicleNum and vehicleNumber; confirming shows
            // progress and sends the entered number.
            dialog = new UpdateCarTimesDialog(getActivity(), getOrder().getVehicleNum(), getOrder().getVehicleNumber(), new UpdateCarTimesDialog.Callback() {
                @Override
                public void confirm(String num) {
                    startProgressDialog();
                    updateVehicleNum(num);
                }
            });
        }
        // The check stops repeated taps from showing a dialog that is already open.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void updateVehicleNum(String num) {
        // Posts the new count for the current carrier id, and the server message is toasted in
        // both outcomes. On failure the dialog stays open so the user can try again.
        HttpMethods.getInstance().updateVehicleNum(getToken(), getOrder().getDemindCarrierId(), num, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData responseNoData) {
                showShortToast(responseNoData.getMsg());
                if (responseNoData.isOk()) {
                    dialog.dismiss();
                    dialog = null;
                    getNetData(true);
                }
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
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
        // Reloads only when the event reports success and the activity is not destroyed; it resets
        // isAutoRefresh and page to true and 1 first.
        if (orderChangeResult.isSuccess && !isDestroyed) {
            isAutoRefresh = true;
            page = 1;
            startProgressDialog();
            getNetData(true);
        }

    }
}
