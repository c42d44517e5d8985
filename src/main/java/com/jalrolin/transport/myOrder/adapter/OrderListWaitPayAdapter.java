/*
 * Binds unpaid orders, which come as their own row type, into the shared order-row layout and
 * wires the bills, detail and freight-detail buttons. The bills and freight screens are started
 * with an OrderListBean.RowsBean. So each bind builds one such object holding only the two ids,
 * and both buttons share it. The detail screen instead receives the original unpaid row as an
 * intent extra.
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
import com.jalrolin.transport.myOrder.activity.BillListActivity;
import com.jalrolin.transport.myOrder.activity.FreightDetailListActivity;
import com.jalrolin.transport.myOrder.activity.OrderDetailWaitPayActivity;
import com.jalrolin.transport.myOrder.bean.SelectNotPayListModel;
import com.jalrolin.utils.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderListWaitPayAdapter extends BaseQuickAdapter<SelectNotPayListModel.DataBean.RowsBean,BaseViewHolder> {

    private Activity mActivity;

    public OrderListWaitPayAdapter(Activity mActivity) {
        super(R.layout.main_item_my_order,null);
        this.mActivity=mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SelectNotPayListModel.DataBean.RowsBean item) {

        helper.setText(R.id.tv_push_time,item.getCertName());
        String loadstarttime=StringUtils.getTop10(item.getLoadStarttime());
        String loadendtime=StringUtils.getTop10(item.getLoadEndtime());
        helper.setText(R.id.tv_load_time_start,"装货时间:"+loadstarttime);
        helper.setText(R.id.tv_load_time_end,StringUtils.getEnd5(loadendtime));
        ImageView iv_company_logo=helper.getView(R.id.iv_company_logo);
        GlideUtil.showRoundCornerPortrait( iv_company_logo.getContext(), "http://203.0.113.10/dazong/"+item.getMemberPhotoThumb(),iv_company_logo);
        // For this row type, origin and destination show city names, with the province names
        // beside them.
        helper.setText(R.id.tv_ship_city,item.getOriginCityName());
        helper.setText(R.id.tv_ship_province,item.getOriginProvinceName());
        helper.setText(R.id.tv_receive_city,item.getCustCityName());
        helper.setText(R.id.tv_receive_province,item.getCustProvName());

        helper.setText(R.id.tv_goods,item.getGoodsName()+":");
        helper.setText(R.id.tv_totle_weight, StringUtils.removePoint(item.getWeight())+"吨");//总共重量
        helper.setText(R.id.tv_already_weight,item.getAlreadyWeight()+"吨");//已结重量
        Button btn_one=helper.getView(R.id.u_order_bottom_btn_one);
        Button btn_two=helper.getView(R.id.u_order_bottom_btn_two);
        Button btn_three=helper.getView(R.id.u_order_bottom_btn_three);
        Button btn_four=helper.getView(R.id.u_order_bottom_btn_four);
        btn_one.setText("");
        btn_two.setText("运输票据");
        btn_three.setText("查看详情");
        btn_four.setText("费用明细");

        // INVISIBLE keeps the empty first button's space, so the remaining buttons do not shift.
        btn_one.setVisibility(View.INVISIBLE);


        //查看票据
        final OrderListBean.RowsBean order = new OrderListBean.RowsBean();
        // Only demindCarrierId and demindId are copied, and every other field of the built object
        // keeps its default. Anything the started screens read beyond these two ids is therefore
        // unset.
        order.setDemindCarrierId(item.getDemindCarrierId());
        order.setDemindId(item.getDemindId());
        btn_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BillListActivity.start(mActivity, order);
            }
        });
        //查看详情
        btn_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Putting the row under the snplm key requires its class to be Serializable or
                // Parcelable. The detail screen receives a copy rather than this instance.
                Intent intent = new Intent(mActivity, OrderDetailWaitPayActivity.class);
                intent.putExtra("snplm", item);
                mActivity.startActivity(intent);
            }
        });
        //费用明细
        btn_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same id-only object as the bills button, built once per bind.
                FreightDetailListActivity.start(mActivity, order);
            }
        });

    }
}
