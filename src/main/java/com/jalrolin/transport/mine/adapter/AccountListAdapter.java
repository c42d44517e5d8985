/*
 * Binds account history rows: each entry's creation time, income or expense label, signed amount
 * in yuan and bill name go into one list item layout.
 */
package com.jalrolin.transport.mine.adapter;

import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.mine.AccountListBean;
import com.jalrolin.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AccountListAdapter extends BaseQuickAdapter<AccountListBean.RowsBean, BaseViewHolder> {
    private String TAG = "AccountListAdapter";

    public AccountListAdapter() {
        super(R.layout.main_item_account_detail, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountListBean.RowsBean item) {
        // Logs the layout position of every bound row; createTime must be non-null because it is
        // split directly below.
        int position = helper.getLayoutPosition();
        LogUtils.e(TAG, "位置======" + position);
        // createTime is split on single spaces. One part fills tv_date and empties tv_time, two
        // parts fill date and time, and any other count fills neither.
        String[] time = item.getCreateTime().split(" ");
        if (time != null) {
            if (time.length == 1) {
                helper.setText(R.id.tv_date, time[0]);
                helper.setText(R.id.tv_time, "");
            } else if (time.length == 2) {
                helper.setText(R.id.tv_date, time[0]);
                helper.setText(R.id.tv_time, time[1]);
            }
        }
        // isAdd picks both the label and the sign: an amount of 50 with isAdd true shows [收入]
        // (income) and +50元, with false [支出] (expense) and -50元.
        if (item.isAdd()) {
            helper.setText(R.id.tv_state, "[收入]");
            helper.setText(R.id.tv_money, "+" + item.getAmount() + "元");
        } else {
            helper.setText(R.id.tv_state, "[支出]");
            helper.setText(R.id.tv_money, "-" + item.getAmount() + "元");
        }
        helper.setText(R.id.tv_account_name, item.getBillName());
    }
}
