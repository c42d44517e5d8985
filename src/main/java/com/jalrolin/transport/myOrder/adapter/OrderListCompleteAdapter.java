/*
 * Binds completed orders into the shared order-row layout and wires three of its four bottom
 * buttons: transport bills, order detail and freight detail. Each bind writes every text and
 * visibility it uses and reattaches the click listeners, so a recycled row never keeps the
 * previous order's values or click targets. The click handlers capture the bound row and the
 * hosting activity, which is used both to build the intents and to start the next screen.
 */
package com.jalrolin.transport.myOrder.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jalrolin.glide.GlideUtil;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.myOrder.activity.BillListActivityYang;
import com.jalrolin.transport.myOrder.activity.FreightDetailListActivity;
import com.jalrolin.transport.myOrder.activity.OrderDetailCompleteActivity;
import com.jalrolin.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderListCompleteAdapter extends BaseQuickAdapter<OrderListBean.RowsBean, BaseViewHolder> {

    private Activity mActivity;

    public OrderListCompleteAdapter(Activity mActivity) {
        super(R.layout.main_item_my_order, null);
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderListBean.RowsBean item) {
        // The top field shows the certificate name, not a time.
        helper.setText(R.id.tv_push_time, item.getCertName());
        String loadStarttime = StringUtils.getTop10(item.getLoadStarttime());
        // The end time passes through getTop10 and then getEnd5, so the end label shows only what
        // getEnd5 keeps from the already shortened value.
        String loadEndtime = StringUtils.getTop10(item.getLoadEndtime());
        helper.setText(R.id.tv_load_time_start, "装货时间:" + loadStarttime);
        helper.setText(R.id.tv_load_time_end, StringUtils.getEnd5(loadEndtime));
        ImageView iv_company_logo = helper.getView(R.id.iv_company_logo);
        GlideUtil.showRoundCornerPortrait(iv_company_logo.getContext(), "http://203.0.113.10/dazong/"+item.getMemberPhotoThumb(), iv_company_logo);
        helper.setText(R.id.tv_ship_city, item.getShipFactory());
        helper.setText(R.id.tv_ship_province, item.getOriginProvinceName());
        // Visibility is set on every bind rather than left to the layout, so the province views
        // show whatever state the reused row was in before.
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
        Button btn_four = helper.getView(R.id.u_order_bottom_btn_four);
        btn_one.setText("");
        btn_two.setText("运输票据");
        btn_three.setText("查看详情");
        btn_four.setText("费用明细");
        // INVISIBLE rather than GONE keeps the first button's space, so the other three buttons
        // stay in their positions.
        btn_one.setVisibility(View.INVISIBLE);
        btn_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Owner type B changes only the title passed to the bills screen. Every other
                // extra is the same for both types.
                String carguoOwnerType=item.getCarguoOwnerType();
                String title="运输票据";
                if (carguoOwnerType.equals("B")){
                    title="承运情况";
                }


                    Intent cIntent = new Intent(mActivity, BillListActivityYang.class);
                    cIntent.putExtra("demind_id", item.getDemindId());
                    cIntent.putExtra("demindCarrierId", item.getDemindCarrierId());
                    cIntent.putExtra("title", title);
                    cIntent.putExtra("carguoOwnerType",item.getCarguoOwnerType());
                    cIntent.putExtra("yunfei",item.getFreight());
                    mActivity.startActivity(cIntent);


            }
        });
        // The detail and freight screens receive the whole row through their own static start
        // helpers.
        btn_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转详情
                OrderDetailCompleteActivity.startActivity(mActivity, item);
            }
        });
        btn_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //费用明细

                FreightDetailListActivity.start(mActivity,item);
            }
        });

    }
}
