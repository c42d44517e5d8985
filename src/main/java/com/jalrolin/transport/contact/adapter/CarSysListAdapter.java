/*
 * Binds driver rows for the contact list: the member's avatar, contact name and plate number, a
 * status label, click targets for the call and add icons, and a divider left out on the last row.
 * The status label is shown only while the relation state equals AgreeState.WAIT.
 */
package com.jalrolin.transport.contact.adapter;

import android.widget.ImageView;

import com.jalrolin.glide.GlideUtil;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.content.AgreeState;
import com.jalrolin.transport.bean.mine.MyCarListBean;
import com.jalrolin.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 联系司机的列表
 */
public class CarSysListAdapter extends BaseQuickAdapter<MyCarListBean.CarBean, BaseViewHolder> {

    public CarSysListAdapter() {
        super(R.layout.main_item_car_sys, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCarListBean.CarBean item) {
        int layoutPosition = helper.getLayoutPosition();
        LogUtils.e(TAG,"位置======"+layoutPosition+"\n"+item.toString());
        ImageView imageView = helper.getView(R.id.iv_car_plant);
        GlideUtil.ShowCirclePortraitImg(imageView.getContext(), "http://203.0.113.10/app/" + item.getMemberPhotoThumb(), imageView);
        helper.setText(R.id.tv_plante_username, item.getContactName());
        helper.setText(R.id.tv_plante_number, item.getPlateNumber());

        // Both branches set the label's visibility, so a recycled holder cannot keep a stale state
        // from an earlier row.
        boolean isWaiting = item.getSts().equals(AgreeState.WAIT);
        if (isWaiting) {
            helper.setVisible(R.id.tv_state, true);
        } else {
            helper.setVisible(R.id.tv_state, false);
        }
        // iv_call and iv_add reach the owner through the adapter's child-click listener.
        helper.addOnClickListener(R.id.iv_call);
        helper.addOnClickListener(R.id.iv_add);

        // With 2 items, position 0 shows the divider and position 1 hides it.
        boolean isNotLastItem = layoutPosition != getData().size() - 1;
        helper.setVisible(R.id.view_line, isNotLastItem);

    }
}
