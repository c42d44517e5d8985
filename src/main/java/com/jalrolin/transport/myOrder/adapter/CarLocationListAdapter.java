/*
 * Shows a list of located vehicles, binding only each row's plate number and logging the layout
 * position on every bind.
 */
package com.jalrolin.transport.myOrder.adapter;

import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.base.VehicleLocateListBean;
import com.jalrolin.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CarLocationListAdapter extends BaseQuickAdapter<VehicleLocateListBean, BaseViewHolder> {

    public CarLocationListAdapter() {
        // Starts empty; the owner supplies VehicleLocateListBean rows later.
        super(R.layout.main_item_car_location, null);
    }


    @Override
    protected void convert(BaseViewHolder helper, VehicleLocateListBean item) {
        int position=helper.getLayoutPosition();
        LogUtils.e(TAG, "位置======"+position);
        helper.setText(R.id.tv_plante_number,item.getPlateNumber());
    }
}
