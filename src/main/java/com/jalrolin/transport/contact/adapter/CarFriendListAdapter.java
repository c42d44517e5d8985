/*
 * Binds car-friend rows: the member's avatar, contact name and plate number, a status label, click
 * targets for the info and call icons, and a divider that is hidden on the last row. The status
 * label is hidden once the relation is agreed; otherwise its text depends on whether the
 * originator is a vehicle.
 */
package com.jalrolin.transport.contact.adapter;

import android.widget.ImageView;

import com.jalrolin.glide.GlideUtil;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.content.AgreeState;
import com.jalrolin.transport.bean.content.InvitationMan;
import com.jalrolin.transport.bean.mine.MyCarListBean;
import com.jalrolin.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 联系车友的列表
 */
public class CarFriendListAdapter extends BaseQuickAdapter<MyCarListBean.CarBean, BaseViewHolder> {
    private String TAG = this.getClass().getSimpleName();
    public CarFriendListAdapter() {
        super(R.layout.main_item_car_friend, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCarListBean.CarBean item) {
        int layoutPosition = helper.getLayoutPosition();


        ImageView imageView = helper.getView(R.id.iv_car_plant);
        // Logs the vehicle photo path, while the avatar below loads the member photo path; both
        // use the same server prefix.
        LogUtils.e(TAG, "http://203.0.113.10/app/" + item.getVehiclephotoThumb());
        GlideUtil.ShowCirclePortraitImg(imageView.getContext(), "http://203.0.113.10/app/" + item.getMemberPhotoThumb(), imageView);
        helper.setText(R.id.tv_plante_username, item.getContactName());
        helper.setText(R.id.tv_plante_number, item.getPlateNumber());

        setState(helper,item);
        // Taps on these two child views are reported through the adapter's child-click listener
        // rather than the row click.
        helper.addOnClickListener(R.id.iv_see_info);
        helper.addOnClickListener(R.id.iv_call);
        // The divider is hidden only for the final row: with 3 items, positions 0 and 1 show it
        // and position 2 does not.
        boolean isNotLastItem = layoutPosition != getData().size() - 1;
        helper.setVisible(R.id.view_line, isNotLastItem);
    }

    /**
     *状态显示
     */
    public void setState(BaseViewHolder helper, MyCarListBean.CarBean item){
        // Agreed rows hide the label. Other rows show "待接受" when the originator is a vehicle and
        // "邀请中" otherwise, and both branches set visibility so a recycled holder never keeps the
        // previous row's label.
        boolean agree = AgreeState.isAgree(item.getSts());
        boolean vehicle = InvitationMan.isVehicle(item.getOriginator());
        if(agree){
            helper.setVisible(R.id.tv_state,false);
        }else {
            if(vehicle){
                helper.setText(R.id.tv_state,"待接受");
            }else {
                helper.setText(R.id.tv_state,"邀请中");
            }

            helper.setVisible(R.id.tv_state,true);
        }
    }
}
