/*
 * Binds a list of driver contacts for a choose-driver dialog, each row showing a name, a phone
 * number and a radio button. Which row is checked is kept outside the rows, in a map keyed by
 * position that the holder reads on every bind. Callers change that map through getMap or setMap,
 * and the radio buttons follow the next time each row is bound.
 */
package com.jalrolin.transport.myOrder.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolin.transport.R;
import com.jalrolin.transport.myOrder.bean.DriverInfoBen;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

public class DialogDriverInfoAdapter extends RecyclerArrayAdapter<DriverInfoBen.DataBean> {

    /**
     * Only the presence of a key matters, because the value is never read. The adapter itself
     * never adds or removes entries.
     */
    private Map<Integer,Object> map=new HashMap<>();//recycleView选中状态，key选中position

    private Context mContext;
    private boolean onBind;

    public DialogDriverInfoAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DialogDriverInfoHolder(parent);
    }

    private class DialogDriverInfoHolder extends BaseViewHolder<DriverInfoBen.DataBean>{

        private TextView item_d_i_name,item_d_i_phone;
        private RadioButton item_d_i_rad;
        private RelativeLayout item_d_i_rel;

        public DialogDriverInfoHolder(ViewGroup itemView) {
            super(itemView, R.layout.dialog_choose_driver_info_item);

            item_d_i_name=$(R.id.item_d_i_name);
            item_d_i_phone=$(R.id.item_d_i_phone);
            item_d_i_rad=$(R.id.item_d_i_rad);
            item_d_i_rel=$(R.id.item_d_i_rel);

        }

        @Override
        public void setData(final DriverInfoBen.DataBean data) {
            super.setData(data);

            item_d_i_name.setText(data.getContactName());
            item_d_i_phone.setText(data.getTelephone());

            onBind=true;

            //根据选中状态勾选单选按钮
            if (map != null && map.containsKey(getLayoutPosition())){
                item_d_i_rad.setChecked(true);
            } else{
                item_d_i_rad.setChecked(false);
            }

            onBind=false;

        }
    }

    /**
     * Returns the live map rather than a copy. A caller that adds position 2 will see row 2
     * checked the next time it is bound.
     */
    public Map<Integer, Object> getMap() {
        return map;
    }

    /**
     * Passing null is tolerated by setData, which then leaves every radio button unchecked.
     */
    public void setMap(Map<Integer, Object> map) {
        this.map = map;
    }
}
