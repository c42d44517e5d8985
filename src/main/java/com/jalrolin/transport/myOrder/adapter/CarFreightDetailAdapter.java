/*
 * Lists the vehicles on a freight detail screen, one row per vehicle. Each row shows a thumbnail,
 * plate number, total freight in yuan, weight in tonnes and trip count, plus a detail button whose
 * taps go to the adapter's child-click listener.
 */
package com.jalrolin.transport.myOrder.adapter;

import android.widget.ImageView;

import com.jalrolin.glide.GlideUtil;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.order.FreightDetailVehicleListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CarFreightDetailAdapter extends BaseQuickAdapter<FreightDetailVehicleListBean.RowsBean, BaseViewHolder> {

    public CarFreightDetailAdapter() {
        super(R.layout.main_item_rv_car_freight_list, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, FreightDetailVehicleListBean.RowsBean item) {
        ImageView imageView = helper.getView(R.id.iv_car_photo);
        // Glide gets the image view's own context, so this adapter holds no activity reference.
        GlideUtil.showRoundCornerPortrait(imageView.getContext(), "http://203.0.113.10/images/" + item.getVehiclephotoThumb(), imageView);

        helper.setText(R.id.tv_plant_number, item.getPlateNumber());
        // Units are appended as text; for example, a sum freight of 120.5 shows as 120.5元.
        helper.setText(R.id.tv_freight, item.getSumFreight() + "元");
        helper.setText(R.id.tv_weight, item.getWeight() + "吨");
        helper.setText(R.id.tv_count, item.getVehicleNumber() + "次");

        // Registers bt_detail so taps reach whoever set the adapter's child-click listener;
        // nothing here handles them.
        helper.addOnClickListener(R.id.bt_detail);
    }


}
