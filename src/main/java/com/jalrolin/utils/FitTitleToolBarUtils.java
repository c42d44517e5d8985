package com.jalrolin.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

/**
 * The toolbar form of the title (layout utils_include_toolbar): one bar that is the screen's action
 * bar, holding the title, the back arrow and the screen's options menu. The screen's theme has no
 * action bar of its own.
 */
public class FitTitleToolBarUtils {

    private Activity activity;
    private View rootView;

    public FitTitleToolBarUtils(View rootView, Activity activity) {
        this.rootView = rootView;
        this.activity = activity;
    }

    /**
     * color is a color resource id. backState true shows the back arrow, which closes the screen.
     */
    public void initTitle(String title, Integer color, boolean backState) {
        rootView.findViewById(R.id.ll_title_root).setBackgroundColor(activity.getResources().getColor(color));
        // The status-bar spacer is sized only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View view_statebar = rootView.findViewById(R.id.view_statebar);
            ViewGroup.LayoutParams layoutParams = view_statebar.getLayoutParams();
            layoutParams.height = UiUtil.getStatusBarHeight(activity);
            view_statebar.setLayoutParams(layoutParams);
        }

        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity) activity).setSupportActionBar(toolbar);
        ((AppCompatActivity) activity).getSupportActionBar().setTitle(title);
        ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(backState);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }
}
