/*
 * Binds message rows with title, content and time, and shows an unread marker only on unread
 * messages.
 */
package com.jalrolin.transport.mine.adapter;

import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.mine.PushListBean;
import com.jalrolin.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MessageAdapter extends BaseQuickAdapter<PushListBean.RowsBean,BaseViewHolder> {


    public MessageAdapter() {
        super(R.layout.main_item_message, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PushListBean.RowsBean item) {
        int position = helper.getLayoutPosition();
        // Logs the layout position of every bound row.
        LogUtils.e(TAG,"位置======" + position);
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_message,item.getContent());
        helper.setText(R.id.tv_time,item.getCreateTime());
        // Both branches set visibility because a recycled row keeps the marker state of the item
        // it showed before.
        if (item.isUnread()){
            helper.setVisible(R.id.iv_is_read,true);
        }else {
            helper.setVisible(R.id.iv_is_read,false);

        }
    }

}
