/*
 * Shows bill rows through EasyRecyclerView's RecyclerArrayAdapter. The adapter only creates
 * holders; each holder looks up its views once in its constructor and fills them in setData. Each
 * row shows the vehicle thumbnail, customer name, plate number and creation time, using the same
 * item layout as BillAdapter.
 */
package com.jalrolin.transport.myOrder.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolin.glide.GlideUtil;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.order.BillListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class BillAdapterYang extends RecyclerArrayAdapter<BillListBean.RowsBean> {

    /**
     * Kept so the Glide call inside the inner holder can reach a context through the outer
     * instance.
     */
    private Context mContext;

    public BillAdapterYang(Context context) {
        super(context);

        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BillAdapterYangViewHolder(parent);
    }

    /**
     * A non-static inner class, so setData can use the adapter's mContext.
     */
    private class BillAdapterYangViewHolder extends BaseViewHolder<BillListBean.RowsBean> {

        private ImageView iv_bill;
        private TextView tv_transport_account;
        private TextView tv_data;
        private TextView tv_name;
        public BillAdapterYangViewHolder(ViewGroup parent) {
            super(parent, R.layout.main_item_bill);

            // $ is the library holder's view lookup; it is done once per holder rather than on
            // every bind.
            iv_bill = $(R.id.iv_bill);
            tv_transport_account = $(R.id.tv_transport_account);
            tv_data = $(R.id.tv_data);
            tv_name = $(R.id.tv_name);
        }

        @Override
        public void setData(BillListBean.RowsBean item) {
            super.setData(item);

            GlideUtil.showRoundCornerPortrait(mContext, "http://203.0.113.10/images/"+item.getVehiclephotoThumb(),iv_bill);
            tv_name.setText(item.getCustName());
            // The plate number goes into the view named for the transport account.
            tv_transport_account.setText(item.getPlateNumber());
            tv_data.setText(item.getCreateTime());
        }
    }
}
