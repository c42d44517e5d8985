/*
 * Shows a titled list in a dialog. Subclasses turn each element of the given list into display
 * text through getContent. The inner adapter reads that list directly, so the list's size and
 * order are what the dialog shows. The item click listener, if one is given, receives the
 * ListView's callbacks unchanged.
 */
package com.jalrolin.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
 * Describe:  列表展示选择dialog
 */
public abstract class ListDialog extends AlertDialog {


    private String title;
    private List datas;
    private AdapterView.OnItemClickListener listener;

    public ListDialog(Context context, String title, List datas, AdapterView.OnItemClickListener listener) {
        super(context, R.style.UtilsDialogStyle);
        this.title = title;
        this.datas = datas;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.utils_dialog_list);
        TextView tvTitle = findViewById(R.id.tv_title);
        ListView listView = findViewById(R.id.list_view);
        listView.setDivider(new ColorDrawable(getContext().getResources().getColor(R.color.utils_light_gray2)));
        listView.setDividerHeight(1);
        ListDialogAdapter adapter = new ListDialogAdapter();
        listView.setAdapter(adapter);
        if (listener != null) {
            listView.setOnItemClickListener(listener);
        }
        tvTitle.setText(title);
    }

    /**
     * Called for each row every time it is bound, including recycled rows; it receives the raw
     * list element at that position.
     */
    public abstract String getContent(Object object);


    class ListDialogAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, so an id does not stay attached to an element if the list
            // changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated only when no recycled view is offered; the item layout's root
                // must be a TextView because it is cast directly below.
                convertView = View.inflate(parent.getContext(), R.layout.utils_item_dialog_lv, null);
            }
            Object bean = datas.get(position);
            String content = getContent(bean);
            TextView tvText = (TextView) convertView;
            tvText.setText(content);
            return convertView;
        }
    }
}
