/*
 * Shows list items as plain text rows in a styled dialog, and a subclass turns each element into a
 * string through getContent. onCreate loads the list layout and attaches ListDialogAdapter. Item
 * clicks are passed to the listener given in the constructor when it is not null.
 */
package com.jalrolin.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolin.utils.R;

import java.util.List;

/**
 * 商品列表对话框
 */
public abstract class GoodsListDialog extends AlertDialog {
    private AdapterView.OnItemClickListener listener;
    private List datas;

    public GoodsListDialog(Context context, List datas, AdapterView.OnItemClickListener listener) {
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
            // Recycled rows are reused as they are. The cast below needs the row layout's root
            // view to be a TextView.
            if (convertView == null) {
                convertView = View.inflate(viewGroup.getContext(), R.layout.utils_item_dialog_goods_lv, null);
            }
            // getContent runs on every bind, so a recycled row always shows its current element.
            String content = getContent(datas.get(i));
            ((TextView) convertView).setText(content);
            return convertView;
        }
    }

    public abstract String getContent(Object data);
}
