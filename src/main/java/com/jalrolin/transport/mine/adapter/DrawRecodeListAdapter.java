/*
 * Binds draw records: amount, time and state text, with the state coloured by DrawState according
 * to the deal state.
 */
package com.jalrolin.transport.mine.adapter;

import com.jalrolin.Content.DrawState;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.mine.DrawListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DrawRecodeListAdapter extends BaseQuickAdapter<DrawListBean.RowsBean, BaseViewHolder> {
    private String TAG = getClass().getSimpleName();

    public DrawRecodeListAdapter() {
        super(R.layout.utils_item_get_money_recode, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawListBean.RowsBean item) {
        helper.setText(R.id.tv_money, item.getAmount());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_state,item.getDealStateDesc());
        // The colour comes from getDealState rather than from the shown description.
        helper.setTextColor(R.id.tv_state, DrawState.getStateColor(helper.getView(R.id.tv_state).getContext(), item.getDealState()));
        // Hides the divider on the last item only: with three items, positions 0 and 1 show it and
        // position 2 does not.
        helper.setVisible(R.id.divider, helper.getAdapterPosition() != getData().size() - 1);
    }
}
