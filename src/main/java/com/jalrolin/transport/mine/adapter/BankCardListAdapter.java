/*
 * Binds bank card rows, filling the bank name, the card number text, the card colour and a round
 * bank logo loaded from the server.
 */
package com.jalrolin.transport.mine.adapter;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.widget.ImageView;

import com.jalrolin.glide.GlideUtil;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.mine.BankCarListBean;
import com.jalrolin.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BankCardListAdapter extends BaseQuickAdapter<BankCarListBean.RowsBean, BaseViewHolder> {

    public BankCardListAdapter() {
        super(R.layout.main_item_bank_card, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCarListBean.RowsBean item) {
        int position = helper.getLayoutPosition();
        LogUtils.e(TAG, "位置======" + position);
        helper.setText(R.id.tv_bank_name, item.getBankTypeName());
        helper.setText(R.id.tv_bank_number, item.getBankNoHind());
        CardView cardView = helper.getView(R.id.cv_bank_card);
        // getBankTypeColour must be a string Color.parseColor accepts, such as #RRGGBB; anything
        // else makes it throw IllegalArgumentException while the row binds.
        cardView.setCardBackgroundColor(Color.parseColor(item.getBankTypeColour()));
        ImageView logoView=helper.getView(R.id.iv_bank_logo);
        // The logo address is a fixed server files prefix with the icon name appended.
        GlideUtil.showCircleLogo(logoView.getContext(), "http://203.0.113.10/files/"+item.getBankTypeIcon(),logoView);
    }
}
