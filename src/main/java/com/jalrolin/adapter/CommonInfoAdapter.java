/*
 * Shows two parallel arrays as title/value rows in an AdapterView, inflating a layout chosen by
 * the subclass that must contain tv_title and tv_value views.
 */
package com.jalrolin.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolin.utils.R;

/**
 * LinearLayout  title  value
 */
public abstract class CommonInfoAdapter extends BaseAdapter {
    /**
     * Row i pairs titles[i] with values[i]; the row count comes from titles, so values needs at
     * least as many entries.
     */
    String[] titles, values;

    Activity activity;

    public CommonInfoAdapter(Activity activity, String[] titles, String[] values) {
        this.titles = titles;
        this.values = values;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int i) {
        return titles[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    abstract public int getItemLayout();

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row view is reused, and only its two texts are set again.
        if (view == null) {
            view = View.inflate(activity, getItemLayout(), null);
        }
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvValue = view.findViewById(R.id.tv_value);
        tvTitle.setText(titles[i]);
        tvValue.setText(values[i]);
        return view;
    }
}
