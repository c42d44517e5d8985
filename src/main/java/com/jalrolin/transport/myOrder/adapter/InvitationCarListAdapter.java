/*
 * Shows a list of vehicles, writing only each row's plate number into its layout. The list starts
 * with no data and is filled later.
 */
package com.jalrolin.transport.myOrder.adapter;

import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.home.CarListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class InvitationCarListAdapter extends BaseQuickAdapter<CarListBean.RowsBean, BaseViewHolder> {
    public InvitationCarListAdapter() {
        super(R.layout.main_item_invitation_car,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarListBean.RowsBean item) {
        helper.setText(R.id.tv_plante_number,item.getPlateNumber());
    }
}
