/*
 * Shows any list of items in a styled dialog, one row per element, with a logo and a name that a
 * subclass fills in through bindData. onCreate loads the list layout and attaches
 * ListDialogAdapter. The adapter inflates rows, keeps each row's views in a ViewHolder stored as
 * the row's tag, and hides the separator under the last row. Item clicks go straight to the
 * listener passed in, if there is one.
 */
package com.jalrolin.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolin.utils.R;

import java.util.List;

public abstract class BankListDialog extends AlertDialog {

    private AdapterView.OnItemClickListener listener;
    /**
     * Raw list shared with the adapter. It is read on each getCount and getView call, so it must
     * be non-null once the dialog is shown.
     */
    private List datas;

    public BankListDialog(Context context, List datas, AdapterView.OnItemClickListener listener) {
        super(context, R.style.UtilsDialogStyle);
        this.datas = datas;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.utils_dialog_goods_list);
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(new ListDialogAdapter());
        if (listener != null) {
            listView.setOnItemClickListener(listener);
        }
    }

    class ListDialogAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // A recycled row already carries its ViewHolder as its tag, set in the ViewHolder
            // constructor, so only newly inflated rows run findViewById.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(viewGroup.getContext(), R.layout.utils_item_dialog_img_name, null);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            bindData(datas.get(i), holder.ivLogo, holder.tvTitleName);

            // With a list of 3, row 2 hides its line. INVISIBLE keeps the line's space, so the
            // last row keeps the same layout as the others.
            if (i == datas.size() - 1) {
                holder.viewLine.setVisibility(View.INVISIBLE);
            } else {
                holder.viewLine.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        class ViewHolder {
            ImageView ivLogo;
            TextView tvTitleName;
            View viewLine;

            public ViewHolder(View view) {
                ivLogo = view.findViewById(R.id.iv_bank_logo);
                tvTitleName = view.findViewById(R.id.tv_name);
                viewLine = view.findViewById(R.id.view_line);
                view.setTag(this);
            }
        }
    }

    protected abstract void bindData(Object data, ImageView ivLogo, TextView tvTitleName);
}
