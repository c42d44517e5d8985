/*
 * Builds an equal-width row of items inside a LinearLayout, either icon-and-label buttons or
 * text-only tabs, and reports each tap by its position to one OnToolBarClickListener. Built views
 * are kept in two lists in creation order. changeColor or changeTabColor marks one index as
 * selected and clears the rest, and the inflated layouts decide how the selected state looks. A
 * tap does not change the selection by itself; the listener decides when to call the change
 * methods.
 */
package com.jalrolin.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ToolBarHorUtil {

    /**
     * Appended to on every createToolBar call and never cleared.
     */
    private List<LinearLayout> linearLayoutList = new ArrayList<>();

    private List<TextView> textViewList = new ArrayList<>();

    /**
     * Can be set before or after the items are built, because each click reads it at tap time.
     */
    OnToolBarClickListener listener;

    public List<LinearLayout> getLinearLayoutList() {
        return linearLayoutList;
    }

    /**
     * 创建ToolBar
     * @param main_tollbar_container
     * @param names
     * @param iconIds
     */
    public void createToolBar(final LinearLayout main_tollbar_container, String[] names, int[] iconIds) {
        // The loop runs over iconIds, so names needs at least as many entries or
        // ArrayIndexOutOfBoundsException is thrown; extra names are ignored.
        for (int i = 0; i < iconIds.length; i++) {
            LinearLayout lay = (LinearLayout) LinearLayout.inflate(main_tollbar_container.getContext(), R.layout.utils_view_toolbar_horizontal, null);

            TextView note = lay.findViewById(R.id.tv_note);
            ImageView iv = lay.findViewById(R.id.iv_icon);
            note.setText(names[i]);
            iv.setImageResource(iconIds[i]);
            // Zero width with weight 1 splits the container's width equally among the items.
            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            linearLayoutList.add(lay);
            main_tollbar_container.addView(lay, lparam);
            // Copied into a final local so each click listener reports its own position.
            final int index = i;
            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (main_tollbar_container != null) {
                        if (listener != null) {
                            listener.onToolBarClickListener(index);
                        }
                    }
                }
            });
        }
    }

    public void changeColor(int index) {
        for (LinearLayout ly : linearLayoutList) {
            ly.setSelected(false);
        }
        // Throws IndexOutOfBoundsException when index is outside the built items.
        linearLayoutList.get(index).setSelected(true);
    }

    /**
     * 创建顶部Tab标签
     * @param main_tollbar_container
     * @param names
     */
    public void createOnlyTextTab(final LinearLayout main_tollbar_container, String[] names) {
        // Driven by names alone; every tab uses the same listener field as the toolbar items.
        for (int i = 0; i < names.length; i++) {
            TextView tv = (TextView) TextView.inflate(main_tollbar_container.getContext(),R.layout.utils_view_tab_text, null);
            tv.setText(names[i]);
            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            textViewList.add(tv);
            main_tollbar_container.addView(tv, lparam);
            final int index = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (main_tollbar_container != null) {
                        if (listener != null) {
                            listener.onToolBarClickListener(index);
                        }
                    }
                }
            });
        }
    }

    public void changeTabColor(int index) {
        for (TextView ly : textViewList) {
            ly.setSelected(false);
        }
        // Throws IndexOutOfBoundsException when index is outside the built tabs.
        textViewList.get(index).setSelected(true);
    }

    public void setListener(OnToolBarClickListener listener) {
        this.listener = listener;
    }

    public interface OnToolBarClickListener {
        void onToolBarClickListener(int index);
    }
}
