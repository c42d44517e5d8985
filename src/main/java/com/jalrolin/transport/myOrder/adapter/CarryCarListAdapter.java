/*
 * Binds the vehicles carrying an order. Each row shows a thumbnail, a state description, the plate
 * number, a time whose label depends on the state, and the arrival time or a placeholder. The
 * location and route icons send taps to the adapter's child-click listener, and the row's state
 * decides which of the two is visible.
 */
package com.jalrolin.transport.myOrder.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalrolin.Content.CarState;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.home.CarListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CarryCarListAdapter extends BaseQuickAdapter<CarListBean.RowsBean, BaseViewHolder> {
    private Activity activity;
    public CarryCarListAdapter(Activity activity) {
        super(R.layout.main_item_carry_car, null);

        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarListBean.RowsBean item) {

        helper.addOnClickListener(R.id.iv_location);
        helper.addOnClickListener(R.id.iv_route_line);

        ImageView imageView = helper.getView(R.id.iv_car_img);
        GlideUtil.showRoundCornerPortrait(imageView.getContext(), "http://203.0.113.10/images/"+ item.getVehiclephotoThumb(), imageView);
        helper.setText(R.id.tv_current_state, CarState.getStateDes(item.getState()));
        helper.setText(R.id.tv_plante_number, item.getPlateNumber());
        helper.setText(R.id.tv_take_time, item.getCreateTime());

        // CarState picks the label: waiting rows call the time an invitation time and all others
        // an order-taking time, while createTime is the value shown in both cases.
        helper.setText(R.id.tv_time_title, CarState.isWaitOrder(item.getState())?"邀请时间":"接单时间");
        // A null or empty arrival time shows a placeholder instead of blank text.
        helper.setText(R.id.tv_arrive_time, TextUtils.isEmpty(item.getArriveTimes())?"暂无":item.getArriveTimes());
        helper.addOnClickListener(R.id.iv_location);
        helper.addOnClickListener(R.id.iv_route_line);
        ImageView location = helper.getView(R.id.iv_location);
        ImageView line = helper.getView(R.id.iv_route_line);
        // Complete rows show only the route icon, rows with state "T" show only the location icon,
        // and all other rows show neither. Every branch sets both icons, which a recycled view
        // needs.
        if (CarState.isComplete(item.getState())){
            location.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        } else if (item.getState().equals("T")) {
            location.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
        }else {
            location.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }


    }
}
