/*
 * Builds a row of equal-width tabs inside a LinearLayout, as icon-and-label cells or as text
 * cells, and moves a selected state between them. Each built view is kept in a list, and its click
 * reports its index to the one listener. The host passes that index back to changeColor or
 * changeTabColor, which clear every cell in the matching list and select the one at that index,
 * with no animation.
 */
package com.jalrolin.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ToolBarUtil {
    private List<RelativeLayout> relativeLayoutList = new ArrayList<>();
    private List<TextView> textViewList = new ArrayList<>();
    public List<RelativeLayout> getRelativeLayoutList() {
        return relativeLayoutList;
    }
    /**
     * One cell is inflated per entry of ids, so texts must be at least as long; weight 1 with zero
     * width shares the row evenly.
     */
    public void createToolBar(final LinearLayout main_tollbar_container, String[] texts, int[] ids) {
        for (int i = 0; i < ids.length; i++) {
            final int position = i;
            final RelativeLayout ll = (RelativeLayout) View.inflate(main_tollbar_container.getContext(), R.layout.utils_view_toolbar_ll, null);
            TextView tv_note = ll.findViewById(R.id.tv_note);
            ImageView iv_icon = ll.findViewById(R.id.iv_icon);
            tv_note.setText(texts[i]);
            iv_icon.setImageResource(ids[i]);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            relativeLayoutList.add(ll);
            main_tollbar_container.addView(ll, layoutParams);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (main_tollbar_container != null&& listener != null) {
                        // listener is read when the click happens, so setListener can be called at
                        // any time; without one, clicks are ignored.
                        listener.onToolBarClickListener(position);
                    }
                }
            });
        }
    }
    /**
     * Clears all icon cells first so at most one stays selected; position must be a valid index
     * into relativeLayoutList.
     */
    public void changeColor(int position) {

        for (RelativeLayout relativeLayout : relativeLayoutList) {
             relativeLayout.setSelected(false);
          }
        relativeLayoutList.get(position).setSelected(true);
    }
    public void createOnlyTextTab(final LinearLayout main_tollbar_container,String[] texts) {

        for (int i = 0; i < texts.length; i++) {
            final int position = i;
            final TextView tv = (TextView) View.inflate(main_tollbar_container.getContext(), R.layout.utils_view_tab_text, null);

            tv.setText(texts[i]);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            textViewList.add(tv);
            main_tollbar_container.addView(tv, layoutParams);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (main_tollbar_container != null && listener != null) {
                        listener.onToolBarClickListener(position);
                    }
                }
            });

        }
    }
    /**
     * Works only on the cells made by createOnlyTextTab; an index out of range throws.
     */
    public void changeTabColor(int position) {

        for (TextView textView : textViewList) {
            textView.setSelected(false);
        }
        textViewList.get(position).setSelected(true);
    }
    /*###########于页面交互#############################*/
    OnToolBarClickListener listener;

    public void setListener(OnToolBarClickListener listener) {
        this.listener = listener;
    }

    public interface OnToolBarClickListener {
        void onToolBarClickListener(int position);
    }

}
