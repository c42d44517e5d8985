/*
 * Sets up the same title-bar layout for one screen, bound to the root view and activity given to
 * its constructor. initTitle paints the bar, sizes the status-bar spacer on KitKat and later, sets
 * the title text, and can show a back button that finishes the activity.
 */
package com.jalrolin.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FitTitleWhiteText {

    private int stateBarHeight;
    private Activity activity;
    private View rootView;
    private LinearLayout ll_title_root;
    private TextView tvRight;

    private int toolbarHeight;

    public FitTitleWhiteText(View rootView, Activity activity) {
        this.rootView = rootView;
        this.activity = activity;
    }

    public void initTitle(String title, Integer color, boolean backState) {
        stateBarHeight = UiUtil.getStatusBarHeight(activity);
        ll_title_root = rootView.findViewById(R.id.ll_title_root);
        ll_title_root.setBackgroundColor(activity.getResources().getColor(color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View view_statebar = rootView.findViewById(R.id.view_statebar);
            ViewGroup.LayoutParams layoutParams = view_statebar.getLayoutParams();
            layoutParams.height = stateBarHeight;
            view_statebar.setLayoutParams(layoutParams);
        }

        TextView textView = rootView.findViewById(R.id.every_top_title);
        textView.setText(title);

        // With backState false the back view is neither shown nor given a handler, so it keeps the
        // layout's visibility.
        if (backState) {
            View every_top_back = rootView.findViewById(R.id.every_top_back);
            every_top_back.setVisibility(View.VISIBLE);
            every_top_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });
        }
    }


}
