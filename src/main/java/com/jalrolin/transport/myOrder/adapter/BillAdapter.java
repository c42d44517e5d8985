/*
 * Binds bill rows into a BaseQuickAdapter list, showing each row's vehicle thumbnail with rounded
 * corners, its audit state text and its plate number.
 */
package com.jalrolin.transport.myOrder.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.apkfuns.logutils.LogUtils;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.order.BillListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BillAdapter extends BaseQuickAdapter<BillListBean.RowsBean, BaseViewHolder> {
    private final Activity activity;

    public BillAdapter(Activity activity) {
        // A null list starts the adapter empty; rows are supplied later through the adapter's data
        // methods.
        super(R.layout.main_item_bill, null);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListBean.RowsBean item) {
        // The position is read only for the log line below.
        int position = helper.getLayoutPosition();
        LogUtils.e("位置======" + position);
        ImageView imageView = helper.getView(R.id.iv_car_photo);
        // The thumbnail path is appended to a fixed server image prefix, and the stored activity
        // serves as the Glide context.
        GlideUtil.showRoundCornerPortrait(activity, "http://203.0.113.10/images/" + item.getVehiclephotoThumb(), imageView);

        helper.setText(R.id.tv_check_state, item.getAuditStateDesc());
        helper.setText(R.id.tv_plante_number, item.getPlateNumber());

    }
}
