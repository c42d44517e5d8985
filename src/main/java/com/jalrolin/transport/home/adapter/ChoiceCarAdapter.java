/*
 * Binds vehicle beans to rows holding a checkbox and a plate-number label, and keeps each bean's
 * selected flag and its checkbox in step in both directions. Checkbox clicks are also registered
 * as child clicks, so a child-click listener set on the adapter hears them too.
 */
package com.jalrolin.transport.home.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.home.CarDetailBean;
import com.jalrolin.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChoiceCarAdapter extends BaseQuickAdapter<CarDetailBean, BaseViewHolder>{
    private Context context;

    public ChoiceCarAdapter() {
        super(R.layout.main_item_choice_car, null);

    }
    @Override
    protected void convert(BaseViewHolder helper, final CarDetailBean item) {
        int position = helper.getLayoutPosition();
        LogUtils.e(TAG, "位置======" + position);
        CheckBox cbChoice = helper.getView(R.id.cb_choice);
        context = cbChoice.getContext();
        // Clearing the old listener first stops the setChecked calls below from writing into the
        // bean that a recycled row was bound to before.
        cbChoice.setOnCheckedChangeListener(null);
        if(item.isSelected()){
            cbChoice.setChecked(true);
        }else{
            cbChoice.setChecked(false);
        }
        cbChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                item.setSelected(isChecked);
            }
        });
        helper.setText(R.id.tv_plante_number, item.getPlateNumber());
        helper.addOnClickListener(R.id.cb_choice);
    }

}
