/*
 * Sets up a title bar found in an activity's layout: background colour, back-button visibility and
 * click, and title text. One process-wide instance holds the activity and views from the last
 * initTitle call. The setBackground methods recolour that stored bar, so initTitle must run first,
 * and a later initTitle call points them at the new screen.
 */
package com.jalrolin.utils;

import android.app.Activity;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 标题栏的构造工具
 */
public class TitleUtils {

    private static TitleUtils titleUtils;

    private Activity activity;

    private View rootView;

    private View titleBar;

    public static TitleUtils getInstance() {
        // Locks on the class so concurrent first calls create only one instance.
        synchronized (TitleUtils.class) {
            if (titleUtils == null) {
                titleUtils = new TitleUtils();
            }
            return titleUtils;
        }
    }

    /**
     * 用于设置标题栏内容
     *
     * @param activity 调用该初始化方法的Activity
     * @param rootView 该Activity视图的根节点
     * @param isHome   是否为主页等不需要返回的页面
     * @param title    标题栏的标题
     * @param barColor 标题栏的颜色, null就使用默认的值
     */
    public void initTitle(final Activity activity, View rootView, boolean isHome, String title, Integer barColor) {
        // The singleton keeps the activity and root view referenced until the next initTitle call.
        this.activity = activity;
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.rl_every_top);
        if (barColor != null) {
            titleBar.setBackgroundColor(barColor);
        }
        View backView = rootView.findViewById(R.id.every_top_back);
        // The back view gets the finish listener below even when it is hidden; while GONE it
        // cannot be tapped.
        if (isHome) {
            backView.setVisibility(View.GONE);
        } else {
            backView.setVisibility(View.VISIBLE);
        }
        rootView.findViewById(R.id.every_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        TextView titleView = rootView.findViewById(R.id.every_top_title);
        titleView.setText(title);
    }

    public void setBackground(Activity activity, int dutyColor, int alpha) {
        // dutyColor is a colour resource id; alpha runs from 0 to 255, so 128 gives roughly half
        // transparency.
        titleBar.setBackgroundColor(ColorUtils.setAlphaComponent(activity.getResources().getColor(dutyColor), alpha));
    }

    public void setBackground(Activity activity, int dutyColor) {
        titleBar.setBackgroundColor(activity.getResources().getColor(dutyColor));
    }
}
