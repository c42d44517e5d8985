/*
 * Shows an order reached from a bill, reusing the order-detail base screen with the state badge
 * hidden and a bottom bar holding a bill link and a freight-detail link. getNetData requests the
 * order by carrier id with a fixed "F" argument, passes the result to initNetData and closes the
 * progress dialog. The bottom-bar views are created in initBottomBar and must exist before
 * initListener attaches their clicks. An event-bus subscriber reloads from page one whenever a
 * successful order change arrives while the screen is still alive.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.base.MyOrderDetailBaseActivity;
import com.jalrolin.transport.bean.eventBus.OrderChangeResult;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.myOrder.activity.BillListActivity;
import com.jalrolin.transport.myOrder.activity.FreightDetailListActivity;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账单对应的订单详情
 */
public class AccountOrderDetailActivity extends MyOrderDetailBaseActivity implements View.OnClickListener {
    private static final String ORDER = "order";

    /**
     * There are two launch paths: one passes the whole order under ORDER, the other only the
     * carrier id under the literal key demind_carrier_id, which is the path AccountDetailActivity
     * uses.
     */
    public static void startActivity(Activity activity, OrderListBean.RowsBean order) {
        Intent intent = new Intent(activity, AccountOrderDetailActivity.class);
        intent.putExtra(ORDER, order);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity,String id){
        Intent intent=new Intent(activity,AccountOrderDetailActivity.class);
        intent.putExtra("demind_carrier_id",id);
        activity.startActivity(intent);
    }


    private TextView tvSeeBill;
    private TextView tvMoneyDetail;


    @Override
    protected void initOrderState(TextView tvOrderState, ImageView ivOrderState) {
        // INVISIBLE rather than GONE keeps the space these views occupy in the layout.
        tvOrderState.setVisibility(View.INVISIBLE);
        ivOrderState.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void getNetData(boolean isRefresh) {
        super.getNetData(isRefresh);
        HttpMethods.getInstance().getMyOrderDetail(getToken(),  getDemindCarrierId(), "F", new CallBack<BaseResponse<OrderListBean.RowsBean>>() {
            @Override
            public void onNext(BaseResponse<OrderListBean.RowsBean> baseResponse) {
                if (baseResponse.isOk()) {
                    initNetData(baseResponse.getData());
                } else {
                    // A failed response only toasts the server message, and the screen keeps
                    // whatever data it already shows.
                    showShortToast(baseResponse.getMsg());
                }
                // Closed after both branches, so the dialog does not stay open after a server-side
                // failure. On a network error only error(e) runs.
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });


    }


    @Override
    protected void initListener() {
        super.initListener();
        // tvSeeBill and tvMoneyDetail are assigned in initBottomBar, so these calls rely on the
        // bottom bar having been built first.
        tvSeeBill.setOnClickListener(this);
        tvMoneyDetail.setOnClickListener(this);
    }

    @Override
    protected void initBottomBar(LinearLayout llBottomBar) {
        // Inflated with attachToRoot false and then added by hand, so the bar's own layout params
        // are resolved against llBottomBar.
        View bottomBar = LayoutInflater.from(getActivity()).inflate(R.layout.main_layout_order_detail_bottom_bar_complete, llBottomBar, false);
        tvSeeBill = bottomBar.findViewById(R.id.tv_see_bill);
        tvMoneyDetail = bottomBar.findViewById(R.id.tv_money_detail);
        llBottomBar.addView(bottomBar);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for its own views, and this switch then acts only on the two
        // bottom-bar ids.
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_see_bill:
                BillListActivity.start(getActivity(),getOrder());
                break;
            case R.id.tv_money_detail:
                FreightDetailListActivity.start(getActivity(),getOrder());
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(OrderChangeResult changeResult){
        if (this==null){
            return;
        }
        // A refresh is skipped once the activity is destroyed. On success it resets to page one
        // and reloads behind the progress dialog, which onNext closes.
        if (changeResult.isSuccess&&!isDestroyed()){
            isAutoRefresh=true;
            page=1;
            startProgressDialog();
            getNetData(true);
        }
    }

}
