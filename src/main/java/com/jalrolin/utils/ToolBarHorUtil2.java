/*
 * Builds a row of equal-width tabs inside a LinearLayout, either icon-and-label cells or plain
 * text cells, and tracks which one is selected. createToolBar or createOnlyTextTab inflates one
 * view per entry, keeps it in a list and wires its click to the one listener with the entry's
 * index. The host then passes that index to changeColor or changeTabColor to move the selected
 * state. changeColor also plays the utils_tab_nor animation on the old cell and the
 * utils_tab_select animation on the new one.
 */
package com.jalrolin.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ToolBarHorUtil2 {
    /**
     * Icon cells in the order they were added; changeColor indexes into it, so it must hold a cell
     * at any position passed there.
     */
    private List<RelativeLayout> relativeLayoutList = new ArrayList<>();
    private List<TextView> textViewList = new ArrayList<>();
    private boolean isFirst = true;
    public List<RelativeLayout> getRelativeLayoutList() {
        return relativeLayoutList;
    }

    public ToolBarHorUtil2() {

    }


    /**
     * ids sets the count, so texts needs at least ids.length entries or texts[i] throws. Width 0
     * with weight 1 splits the container evenly: four cells each get a quarter.
     */
    public void createToolBar(final LinearLayout main_tollbar_container, String[] texts, int[] ids) {

        for (int i = 0; i < ids.length; i++) {
            final int position = i;
            final RelativeLayout ll = (RelativeLayout) View.inflate(main_tollbar_container.getContext(), R.layout.utils_view_toolbar_horizontal2, null);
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
                    if (main_tollbar_container != null && listener != null) {
                        // The listener is read at click time, so setListener may be called before
                        // or after the cells are built; with none set, clicks do nothing.
                        listener.onToolBarClickListener(position);
                    }
                }
            });
        }
    }

    /**
     * Every selected cell gets the nor animation before all are cleared, then the chosen cell
     * animates and is selected. Choosing the cell that is already selected plays both animations
     * on it. A position outside the list throws.
     */
    public void changeColor(int position) {
        for (int i = 0; i < relativeLayoutList.size(); i++) {
            RelativeLayout relativeLayout = relativeLayoutList.get(i);
           if(relativeLayout.isSelected()){
               norAnimation(relativeLayout);
           }
            relativeLayout.setSelected(false);
        }
        selectAnimation(relativeLayoutList.get(position));
        relativeLayoutList.get(position).setSelected(true);
    }

    private void selectAnimation(RelativeLayout relativeLayout) {
        LinearLayout ll1 = relativeLayout.findViewById(R.id.ll1);
        ScaleAnimation scaleAnimation =
                (ScaleAnimation) AnimationUtils.loadAnimation(relativeLayout.getContext(),
                        R.anim.utils_tab_select);
        ll1.startAnimation(scaleAnimation);
    }
    private void norAnimation(RelativeLayout relativeLayout) {
        LinearLayout ll1 = relativeLayout.findViewById(R.id.ll1);
        ScaleAnimation scaleAnimation =
                (ScaleAnimation) AnimationUtils.loadAnimation(relativeLayout.getContext(),
                        R.anim.utils_tab_nor);
        ll1.startAnimation(scaleAnimation);
    }
    /**
     * Text cells go to their own list, so changeTabColor works only on these and not on the icon
     * cells.
     */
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
