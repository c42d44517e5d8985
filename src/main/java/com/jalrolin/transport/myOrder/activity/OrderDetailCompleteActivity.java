/*
 * Shows the detail screen for a completed order as a subclass of MyOrderDetailBaseActivity, which
 * calls the hooks overridden here for the state label, bottom bar, data loading and clicks. Either
 * startActivity overload opens it, putting the whole order bean or only a carrier id into the
 * intent. getNetData asks HttpMethods for the order detail with the flag "F" and hands a good
 * response to the base initNetData. initListener needs tvSeeBill and tvMoneyDetail, which
 * initBottomBar sets. An OrderChangeResult event reloads the data.
 */
package com.jalrolin.transport.myOrder.activity;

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
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：“我的”模块已完成详情
 */
public class OrderDetailCompleteActivity extends MyOrderDetailBaseActivity implements View.OnClickListener {

    /**
     * Intent key for the whole order bean; the id overload uses the literal key
     * "demind_carrier_id" instead.
     */
    private static final String ORDER = "order";
    private TextView tvSeeBill;
    private TextView tvMoneyDetail;

    public static void startActivity(Activity activity, OrderListBean.RowsBean order){
        Intent intent = new Intent(activity,OrderDetailCompleteActivity.class);
        intent.putExtra(ORDER,order);
        activity.startActivity(intent);
    }

    public static void startActivity(Activity activity, String  demindCarrierId){
        Intent intent = new Intent(activity,OrderDetailCompleteActivity.class);
        intent.putExtra("demind_carrier_id",demindCarrierId);
        activity.startActivity(intent);
    }

    @Override
    protected void initOrderState(TextView orderStateText, ImageView orderStateIcon) {
        // The label and icon are fixed because this screen shows only one order state.
        orderStateText.setText("已完成");
        orderStateIcon.setImageDrawable(getResources().getDrawable(R.drawable.main_icon_order_state_complete));
    }

    @Override
    protected void getNetData(boolean showDialog) {
        super.getNetData(showDialog);
        // A failed response toasts the server message and leaves the shown data as it was; onNext
        // stops the progress dialog in both cases, while onError only passes the throwable to the
        // base error(e).
        HttpMethods.getInstance().getMyOrderDetail(getToken(), getDemindCarrierId(), "F", new CallBack<BaseResponse<OrderListBean.RowsBean>>() {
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
    protected void initListener() {
        super.initListener();
        // Both fields stay null until initBottomBar has inflated the bar, and setOnClickListener
        // would then throw a NullPointerException.
        tvSeeBill.setOnClickListener(this);
        tvMoneyDetail.setOnClickListener(this);
    }

    @Override
    protected void initBottomBar(LinearLayout bottomBar) {
        View bottomBarView = LayoutInflater.from(getActivity()).inflate(R.layout.main_layout_order_detail_bottom_bar_complete,bottomBar,false);
        tvSeeBill = bottomBarView.findViewById(R.id.tv_see_bill);
        tvMoneyDetail = bottomBarView.findViewById(R.id.tv_money_detail);
        bottomBar.addView(bottomBarView);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own view ids first; ids that match neither case below do
        // nothing here.
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_see_bill:
                String title;
                // Owner type "B" gets one title and any other value gets the other; a null owner
                // type throws a NullPointerException at equals.
                if (getOrder().getCarguoOwnerType().equals("B")){
                    title = "承运情况";
                }  else {
                    title = "票据查看";
                }
                // The bill list gets the demand id, the carrier id, the chosen title, the owner
                // type and the freight under "yunfei".
                Intent intent = new Intent(OrderDetailCompleteActivity.this, BillListActivityYang.class);
                intent.putExtra("demind_id", getOrder().getDemindId());
                intent.putExtra("demindCarrierId", getOrder().getDemindCarrierId());
                intent.putExtra("title", title);
                intent.putExtra("carguoOwnerType", getOrder().getCarguoOwnerType());
                intent.putExtra("yunfei", getOrder().getFreight());
                startActivity(intent);
                break;
            case R.id.tv_money_detail:
                FreightDetailListActivity.start(getActivity(),getOrder());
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

        // Reloads only when the event reports success and the activity is not destroyed, so a
        // finished screen starts no dialog or request.
        boolean isDestroyed = isDestroyed();
        if (orderChangeResult.isSuccess && !isDestroyed) {
            // The base-class fields isAutoRefresh and page are set to true and 1 before the reload
            // is requested.
            isAutoRefresh = true;
            page = 1;
            startProgressDialog();
            getNetData(true);
        }

    }
}
