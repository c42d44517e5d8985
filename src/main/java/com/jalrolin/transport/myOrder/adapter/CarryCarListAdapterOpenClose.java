/*
 * Binds carrying vehicles as rows that can expand a panel listing each past carry's weight and
 * time. The expanded flag lives on the row bean, so convert redraws the panel from it on every
 * bind, and the view button's listener flips it. The adapter also keeps fields for the panel it
 * last opened: initExplanView fills them and attaches a list adapter over the row's history.
 * closeBefore runs on each click that expands a row; it hides that panel, clears the previous
 * row's flag and empties the fields.
 */
package com.jalrolin.transport.myOrder.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.Content.CarState;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.home.CarCarryHistoryBean;
import com.jalrolin.transport.bean.home.CarListBean;
import com.jalrolin.view.NoScrollListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CarryCarListAdapterOpenClose extends BaseQuickAdapter<CarListBean.RowsBean, BaseViewHolder> {
    private Activity activity;

    public CarryCarListAdapterOpenClose(Activity activity) {
        super(R.layout.main_item_carry_car, null);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarListBean.RowsBean item) {
        TextView tvSeeBill = helper.getView(R.id.tv_see_bill);
        LinearLayout llCarryHistory = helper.getView(R.id.ll_carry_history);
        // Runs before anything is bound, so MyAdapter.getCount can call size() on the history
        // list.
        ensureHistoryList(item);

        // A recycled view may still show another row's panel, so the panel follows this row.
        if (item.isExplan()) {
            tvSeeBill.setText("收起");
            // Rebinding an expanded row also points the shared panel fields at this row's views.
            initExplanView(llCarryHistory, item, helper);
            llCarryHistory.setVisibility(View.VISIBLE);
        } else {
            tvSeeBill.setText("查看");
            llCarryHistory.setVisibility(View.GONE);
        }
        // The in-transit state text sends taps to the child-click listener; the other state text
        // does not.
        helper.addOnClickListener(R.id.tv_current_state_in_tran);
        initCarState(helper, item);
        // A new listener on each bind captures this row's bean and views, so a recycled view
        // toggles the row it currently shows.
        tvSeeBill.setOnClickListener(new SeeHistoryListener(item, llCarryHistory, helper));
    }

    /**
     * 车辆状态
     * 该状态是根据是否正在运输改变位置
     *
     * @param helper
     * @param item
     */
    private void initCarState(BaseViewHolder helper, CarListBean.RowsBean item) {
        TextView tranState = helper.getView(R.id.tv_current_state_in_tran);
        TextView state = helper.getView(R.id.tv_current_state);
        // In-transit rows show the state in the in-transit view and hide the plain one, and other
        // rows do the reverse. Both views are set every time because views are recycled.
        if (item.isIntran()) {
            tranState.setText(CarState.getStateDes(item.getState()));
            tranState.setVisibility(View.VISIBLE);
            state.setVisibility(View.GONE);
        } else {
            state.setText(CarState.getStateDes(item.getState()));
            tranState.setVisibility(View.GONE);
            state.setVisibility(View.VISIBLE);
        }
    }

    class SeeHistoryListener implements View.OnClickListener {
        CarListBean.RowsBean item;
        LinearLayout llCarryHistory;
        BaseViewHolder helper;

        public SeeHistoryListener(CarListBean.RowsBean item, LinearLayout llCarryHistory, BaseViewHolder helper) {

            this.item = item;
            this.llCarryHistory = llCarryHistory;
            this.helper = helper;
        }

        @Override
        public void onClick(View v) {

            // The flag is flipped first and the views follow it; because the bean keeps the flag,
            // a later convert draws the same state.
            item.setExplan(!item.isExplan());
            if (item.isExplan()) {

                // Closes the previously opened row before this one takes over the shared fields;
                // the collapse branch clears nothing.
                closeBefore(item);
                helper.setText(R.id.tv_see_bill, "收起");
                initExplanView(llCarryHistory, item, helper);
                llCarryHistory.setVisibility(View.VISIBLE);
            } else {
                helper.setText(R.id.tv_see_bill, "查看");
                llCarryHistory.setVisibility(View.GONE);
            }


        }
    }

    /**
     * State of the row whose panel was last opened; set by initExplanView and cleared by
     * closeBefore.
     */
    private BaseViewHolder helper;
    private CarListBean.RowsBean item;
    /**
     * Reset to 1 each time a panel is opened.
     */
    private int page = 1;
    private LinearLayout llCarryHistory;
    private NoScrollListView lvCarrryHistory;
    private TextView tvCompleteTimes;
    private TextView addMore;
    private MyAdapter historyAdapter;

    /**
     * 关闭时，
     *
     * @param item
     */
    private void closeBefore(CarListBean.RowsBean item) {
        //收起之前 收起弹开
        if (llCarryHistory != null) {
            llCarryHistory.setVisibility(View.GONE);
        }

        // The identity check skips the clearing when the same bean is being expanded again, since
        // onClick has just set its flag to true.
        if (this.item != null && item != this.item) {
            this.item.setExplan(false);
        }
        // Puts the collapsed label back on the previously opened row's button.
        if (this.helper != null) {
            this.helper.setText(R.id.tv_see_bill, "查看");
        }
        helper = null;
        llCarryHistory = null;
        lvCarrryHistory = null;
        tvCompleteTimes = null;
        addMore = null;
        this.item = null;
        historyAdapter=null;
    }


    /**
     * Points the panel at the given row: finds the history list, count and load-more views inside
     * it, and attaches a new MyAdapter over the row's history.
     */
    private void initExplanView(LinearLayout llCarryHistory, CarListBean.RowsBean item, BaseViewHolder helper) {
        this.page = 1;
        this.item = item;
        this.llCarryHistory = llCarryHistory;
        this.helper = helper;
        lvCarrryHistory = llCarryHistory.findViewById(R.id.lv_carrry_history);
        tvCompleteTimes = llCarryHistory.findViewById(R.id.tv_complete_times);
        addMore = llCarryHistory.findViewById(R.id.tv_add_more);

        addMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmartToast.show("加载更多");
            }
        });
        historyAdapter = new MyAdapter(this.item);
        lvCarrryHistory.setAdapter(historyAdapter);
    }

    class MyAdapter extends BaseAdapter {
        private CarListBean.RowsBean data;

        public MyAdapter(CarListBean.RowsBean data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // Reads the bean's list on each call, so the count follows the list as it is now;
            // ensureHistoryList keeps it non-null.
            return data.getHistoryList().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CarCarryHistoryBean carCarryHistoryBean = data.getHistoryList().get(position);
            View view = convertView;
            // Reuses convertView when the list passes one, and inflates the row layout only when
            // none is given.
            if (view == null) {
                view = View.inflate(activity, R.layout.main_item_lv_car_tran_history, null);
            }
            TextView tvAlreadyWeight = view.findViewById(R.id.tv_already_weight);
            TextView tvTakeTime = view.findViewById(R.id.tv_take_time);

            // The weight gets a tonne suffix; for example, 12 becomes 12吨.
            tvAlreadyWeight.setText(carCarryHistoryBean.getCarryWeight() + "吨");
            tvTakeTime.setText(carCarryHistoryBean.getCarryTime());
            return view;
        }
    }

    /**
     * 带历史记录: a row without a history list gets an empty one.
     */
    private void ensureHistoryList(CarListBean.RowsBean item) {
        // An existing list, even an empty one, is left as it is.
        if(item.getHistoryList()==null){
            List<CarCarryHistoryBean> list = new ArrayList<>();
            item.setHistoryList(list);
        }

    }
}
