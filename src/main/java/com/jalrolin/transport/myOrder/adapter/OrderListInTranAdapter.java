/*
 * Binds in-transit orders into the shared order-row layout and gives the bottom buttons different
 * roles depending on owner type. For type B, the first two buttons are hidden and the fourth opens
 * the carrier-situation bills screen. For other types, the buttons open the bills, the carrying
 * vehicles, the detail screen and a dialog that changes the vehicle count. Changing the count runs
 * from showUpdateDialog through the dialog's confirm callback to updateVehicleNum, which posts the
 * new value and, on success, dismisses the dialog and posts a refresh event on the EventBus. The
 * dialog field links these steps, because the network callback dismisses whichever dialog was last
 * stored there.
 */
package com.jalrolin.transport.myOrder.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.model.EventBaseModel;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.myOrder.activity.BillListActivityYang;
import com.jalrolin.transport.myOrder.activity.CarryCarListActivity;
import com.jalrolin.transport.myOrder.activity.OrderDetailDealingActivity;
import com.jalrolin.transport.utils.rxhttp.RxBaseM;
import com.jalrolin.transport.view.UpdateCarTimesDialog;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.view.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vondear.rxtool.view.RxToast;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

public class OrderListInTranAdapter extends BaseQuickAdapter<OrderListBean.RowsBean, BaseViewHolder> {

    private Activity mActivity;

    public OrderListInTranAdapter(Activity mActivity) {
        super(R.layout.main_item_my_order, null);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderListBean.RowsBean item) {

        helper.setText(R.id.tv_push_time, item.getCertName());
        String loadstarttime = StringUtils.getTop10(item.getLoadStarttime());
        String loadendtime = StringUtils.getTop10(item.getLoadEndtime());
        helper.setText(R.id.tv_load_time_start, "装货时间:" + loadstarttime);
        helper.setText(R.id.tv_load_time_end, StringUtils.getEnd5(loadendtime));
        ImageView iv_company_logo = helper.getView(R.id.iv_company_logo);
        GlideUtil.showRoundCornerPortrait(iv_company_logo.getContext(), "http://203.0.113.10/dazong/"+item.getMemberPhotoThumb(), iv_company_logo);
        helper.setText(R.id.tv_ship_city, item.getShipFactory());
        helper.setText(R.id.tv_ship_province, item.getOriginProvinceName());
        helper.setGone(R.id.tv_ship_province, false);
        helper.setText(R.id.tv_receive_city, item.getCustFactory());
        helper.setText(R.id.tv_receive_province, item.getCustProvName());
        helper.setGone(R.id.tv_receive_province, false);
        helper.setText(R.id.tv_goods, item.getGoodsName() + ":");
        helper.setText(R.id.tv_totle_weight, StringUtils.removePoint(item.getWeight()) + "吨");
        helper.setText(R.id.tv_already_weight, item.getAlreadyWeight() + "吨");
        Button btn_one = helper.getView(R.id.u_order_bottom_btn_one);
        Button btn_two = helper.getView(R.id.u_order_bottom_btn_two);
        Button btn_three = helper.getView(R.id.u_order_bottom_btn_three);
        // The fourth button is used in both branches, so its text and listener are set separately
        // in each one.
        Button view_by_update = helper.getView(R.id.u_order_bottom_btn_four);
        btn_one.setText("查看票据");
        btn_two.setText("承运车辆");
        btn_three.setText("查看详情");
        // Type B rows hide the first two buttons but keep their space, because INVISIBLE is used
        // rather than GONE.
        if (item.getCarguoOwnerType().equals("B")){
            btn_one.setVisibility(View.INVISIBLE);
            btn_two.setVisibility(View.INVISIBLE);

            view_by_update.setText("承运情况");
            view_by_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title="承运情况";

                    Intent cIntent = new Intent(mActivity, BillListActivityYang.class);
                    cIntent.putExtra("demind_id", item.getDemindId());
                    cIntent.putExtra("demindCarrierId", item.getDemindCarrierId());
                    cIntent.putExtra("title", title);
                    cIntent.putExtra("carguoOwnerType",item.getCarguoOwnerType());
                    cIntent.putExtra("yunfei",item.getFreight());
                    // Only this path adds the mode extra; the bills button used for other owner
                    // types leaves it out.
                    cIntent.putExtra("mode",item.getMode());
                    mActivity.startActivity(cIntent);
                }
            });
        }else {
            // All four buttons are set VISIBLE again here. This undoes the hiding done in the type
            // B branch when a view that showed a type B row is reused for another type.
            btn_one.setVisibility(View.VISIBLE);
            btn_two.setVisibility(View.VISIBLE);
            btn_three.setVisibility(View.VISIBLE);
            view_by_update.setVisibility(View.VISIBLE);
            btn_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent cIntent = new Intent(mActivity, BillListActivityYang.class);
                    cIntent.putExtra("demind_id", item.getDemindId());
                    cIntent.putExtra("demindCarrierId", item.getDemindCarrierId());
                    cIntent.putExtra("title", "票据查看");
                    cIntent.putExtra("carguoOwnerType",item.getCarguoOwnerType());
                    cIntent.putExtra("yunfei",item.getFreight());
                    mActivity.startActivity(cIntent);
                }
            });
            btn_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CarryCarListActivity.start(mActivity, item);
                }
            });
            // For other owner types, the fourth button opens the vehicle-count dialog instead of a
            // bills screen.
            view_by_update.setText("调整车次");
            view_by_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUpdateDialog(item);
                }
            });
        }
        // This listener is set outside the branch, so the detail button acts the same for every
        // owner type.
        btn_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderDetailDealingActivity.startActivity(mActivity, item);
            }
        });

    }


    /**
     * Holds the last dialog built by showUpdateDialog so that the success callback in
     * updateVehicleNum can dismiss it. Opening another dialog replaces the reference.
     */
    private UpdateCarTimesDialog dialog;

    /**
     * A new dialog is built for every tap and seeded with the row's two vehicle values. Its
     * confirm callback carries the entered number and the same row on to the request.
     */
    private void showUpdateDialog(OrderListBean.RowsBean item) {
        dialog = new UpdateCarTimesDialog(mActivity, item.getVehicleNum(), item.getVehicleNumber(), new UpdateCarTimesDialog.Callback() {
            @Override
            public void confirm(String num) {
                // The loading dialog is shown before the request. Every reply and the error path
                // cancel it.
                LoadingDialog.showDialogForLoading(mActivity);
                updateVehicleNum(item, num);
            }
        });
        if(!dialog.isShowing()){
            dialog.show();
        }
    }

    private void updateVehicleNum(OrderListBean.RowsBean item, String num) {
        // Posts a form with the carrier id and the new count, and maps the reply to RxBaseM. The
        // first lambda handles any parsed reply; the second handles any error, including a failed
        // request.
        RxHttp.postForm("/member/demindCarrier/updateVehicleNum.html")
                .add("demindCarrierId",item.getDemindCarrierId())
                .add("vehicleNum",num)
                .asObject(RxBaseM.class)
                .subscribe(rxBaseM -> {
                    LogUtils.d("请求结果：" + JSON.toJSONString(rxBaseM));
                    // The dialog is dismissed only when the server reports OK. Otherwise it stays
                    // open and the server's message is shown.
                    if (rxBaseM.isOk()) {
                        dialog.dismiss();
                        // The event carries true and a refresh-list text for its subscribers. This
                        // adapter does not change its own row data.
                        EventBus.getDefault().post(new EventBaseModel(true,"刷新列表",""));
                        LoadingDialog.cancelDialogForLoading();
                    } else {
                        RxToast.showToast(rxBaseM.getMsg());
                        LoadingDialog.cancelDialogForLoading();
                    }

                }, e -> {
                    // Any error shows a fixed message and leaves the update dialog open, because
                    // only the OK path dismisses it.
                    RxToast.showToast("修改失败，请联系管理员");
                    LoadingDialog.cancelDialogForLoading();
                });
    }




}
