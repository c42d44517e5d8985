/*
 * Sets up a shared title-bar layout inside an activity's root view: it finds the bar's views by
 * id, paints the bar with a color resource, sizes the status-bar spacer, sets the title text, and
 * wires the back button plus optional right-side text or image buttons. Every initTitle overload
 * writes the shared fields (activity, root view, bar root, spacer, buttons, heights). The getters,
 * setBackground, setNoStatebar and changeColor read those fields, so an init method must run for
 * the current screen first. changeColor turns a scroll offset into bar background opacity.
 */
package com.jalrolin.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FitTitleUtils {

    /**
     * The single shared instance, created by getInstance; state from the last init call stays here
     * until the next one overwrites it.
     */
    private static FitTitleUtils titleUtils;
    private int stateBarHeight;
    private Activity activity;
    private View rootView;
    private LinearLayout ll_title_root;
    private View view_statebar;
    private TextView tvTitleName;
    /**
     * Bar height read at init time; a view not yet laid out reports 0, so this can be 0 when init
     * runs before the first layout.
     */
    private int toolbarHeight;

    private ImageView every_top_bt;
    private ImageView every_top_bt_2;


    private TextView tvRight;

    /**
     * Creates the instance on first call inside a class-level lock, then returns that same object
     * on every later call.
     */
    public static FitTitleUtils getInstance() {
        synchronized (FitTitleUtils.class) {
            if (titleUtils == null) {
                titleUtils = new FitTitleUtils();
            }
        }
        return titleUtils;
    }

    public TextView getTvTitleName() {
        return tvTitleName;
    }

    public void initTitle(final Activity activity, final View rootView, boolean backState, String title, Integer color) {
        // Delegates to the two-button overload with -1 resource ids and null listeners, so neither
        // image button is touched; that overload also stores the title view for getTvTitleName.
        initTitle(activity, rootView, backState, title, color, -1, null, -1, null);
    }

    public void initTitle(final Activity activity, final View rootView, boolean backState, int title, Integer color) {
        // title here is a string resource id, resolved to text before delegating.
        initTitle(activity, rootView, backState, activity.getResources().getString(title), color, -1, null, -1, null);
    }

    public void initTitle(
            final Activity activity,
            final View rootView,
            boolean backState,
            String title,
            Integer color,
            boolean rightVisibility,
            String rightText,
            View.OnClickListener rightListener
    ) {
        // Status-bar height in pixels, applied to the spacer view below so the bar's content sits
        // under the system status bar.
        stateBarHeight = UiUtil.getStatusBarHeight(activity);
        this.activity = activity;
        this.rootView = rootView;
        ll_title_root = rootView.findViewById(R.id.ll_title_root);
        // color is a color resource id, not an ARGB value; it is resolved through the activity's
        // resources.
        ll_title_root.setBackgroundColor(activity.getResources().getColor(color));
        // The spacer is resized only on KitKat and later; on older versions it keeps its layout
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view_statebar = rootView.findViewById(R.id.view_statebar);
            ViewGroup.LayoutParams layoutParams = view_statebar.getLayoutParams();
            layoutParams.height = stateBarHeight;
            view_statebar.setLayoutParams(layoutParams);
        }
        toolbarHeight = ll_title_root.getHeight();

        tvRight = rootView.findViewById(R.id.tv_right);

        // When rightVisibility is false the right text view's visibility is not changed, so it
        // stays as the layout or an earlier call left it.
        if (rightVisibility) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(rightText);

            if (rightListener != null) {
                tvRight.setOnClickListener(rightListener);
            }
        }

        View viewById = rootView.findViewById(R.id.every_top_back);
        if (!backState) {
            viewById.setVisibility(View.GONE);
        } else {
            viewById.setVisibility(View.VISIBLE);
        }

        // The back view gets a finish-the-activity handler even when it was just hidden.
        rootView.findViewById(R.id.every_top_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        TextView textView = rootView.findViewById(R.id.every_top_title);
        textView.setText(title);
    }


    public TextView getRightButton() {
        return tvRight;
    }


    /**
     * 获取Title 根控件
     */
    public View getTitle() {
        return ll_title_root;
    }

    public void initTitle(
            final Activity activity,
            final View rootView,
            boolean backState,
            View.OnClickListener backClickListener,
            String title,
            Integer color
    ) {
        stateBarHeight = UiUtil.getStatusBarHeight(activity);
        this.activity = activity;
        this.rootView = rootView;
        ll_title_root = rootView.findViewById(R.id.ll_title_root);
        // Same setup as the other overloads, but the spacer is kept in a local, so view_statebar
        // is not updated and setNoStatebar acts on whatever an earlier call stored.
        ll_title_root.setBackgroundColor(activity.getResources().getColor(color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View statebar = rootView.findViewById(R.id.view_statebar);
            ViewGroup.LayoutParams layoutParams = statebar.getLayoutParams();
            layoutParams.height = stateBarHeight;
            statebar.setLayoutParams(layoutParams);
        }
        toolbarHeight = ll_title_root.getHeight();
        View viewById = rootView.findViewById(R.id.every_top_back);
        if (!backState) {
            viewById.setVisibility(View.GONE);
        } else {
            viewById.setVisibility(View.VISIBLE);
        }
        // Only a non-null listener replaces the back handler; with null the back view keeps any
        // handler it already had.
        if (backClickListener != null) {
            rootView.findViewById(R.id.every_top_back).setOnClickListener(backClickListener);
        }
        TextView textView = rootView.findViewById(R.id.every_top_title);
        textView.setText(title);
    }

    public void initTitle(final Activity activity, final View rootView, boolean backState,
                          View.OnClickListener listener, String title, Integer color
            , int button1, View.OnClickListener listener1) {
        stateBarHeight = UiUtil.getStatusBarHeight(activity);
        this.activity = activity;
        this.rootView = rootView;
        ll_title_root = rootView.findViewById(R.id.ll_title_root);
        ll_title_root.setBackgroundColor(activity.getResources().getColor(color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view_statebar = rootView.findViewById(R.id.view_statebar);
            ViewGroup.LayoutParams layoutParams = view_statebar.getLayoutParams();
            layoutParams.height = stateBarHeight;
            view_statebar.setLayoutParams(layoutParams);
        }
        toolbarHeight = ll_title_root.getHeight();
        // -1 means no first button. With an image but no listener, the image is set but visibility
        // is not changed.
        if (button1 != -1) {
            // Kept in a local, so getRightImg does not see the button set here.
            ImageView button = rootView.findViewById(R.id.every_top_bt);
            button.setImageResource(button1);
            if (listener1 != null) {
                button.setOnClickListener(listener1);
                button.setVisibility(View.VISIBLE);
            }
        }

        View viewById = rootView.findViewById(R.id.every_top_back);
        if (!backState) {
            viewById.setVisibility(View.GONE);
        } else {
            viewById.setVisibility(View.VISIBLE);
        }
        if (listener != null) {
            rootView.findViewById(R.id.every_top_back).setOnClickListener(listener);
        }
        TextView textView = rootView.findViewById(R.id.every_top_title);
        textView.setText(title);
    }

    public ImageView getRightImg() {
        return every_top_bt;
    }

    public ImageView getRightImg2() {
        return every_top_bt_2;
    }

    public void initTitle(final Activity activity, final View rootView, boolean backState,
                          String title, Integer color
            , int button1, View.OnClickListener listener1) {
        stateBarHeight = UiUtil.getStatusBarHeight(activity);
        this.activity = activity;
        this.rootView = rootView;
        ll_title_root = rootView.findViewById(R.id.ll_title_root);
        ll_title_root.setBackgroundColor(activity.getResources().getColor(color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view_statebar = rootView.findViewById(R.id.view_statebar);
            ViewGroup.LayoutParams layoutParams = view_statebar.getLayoutParams();
            layoutParams.height = stateBarHeight;
            view_statebar.setLayoutParams(layoutParams);
        }
        // Unlike the shorter overloads, this one stores the first button and the title view in
        // fields, so getRightImg and getTvTitleName return them afterwards.
        toolbarHeight = ll_title_root.getHeight();
        if (button1 != -1) {
            every_top_bt = rootView.findViewById(R.id.every_top_bt);
            every_top_bt.setImageResource(button1);
            if (listener1 != null) {
                every_top_bt.setOnClickListener(listener1);
                every_top_bt.setVisibility(View.VISIBLE);
            }
        }

        View viewById = rootView.findViewById(R.id.every_top_back);
        if (!backState) {
            viewById.setVisibility(View.GONE);
        } else {
            viewById.setVisibility(View.VISIBLE);
        }

        rootView.findViewById(R.id.every_top_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        tvTitleName = rootView.findViewById(R.id.every_top_title);
        tvTitleName.setText(title);
    }

    public void initTitle(final Activity activity, final View rootView, boolean backState,
                          String title, Integer color
            , int button1, View.OnClickListener listener1, int button2, View.OnClickListener listener2) {
        stateBarHeight = UiUtil.getStatusBarHeight(activity);
        this.activity = activity;
        this.rootView = rootView;
        ll_title_root = rootView.findViewById(R.id.ll_title_root);
        ll_title_root.setBackgroundColor(activity.getResources().getColor(color));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view_statebar = rootView.findViewById(R.id.view_statebar);
            ViewGroup.LayoutParams layoutParams = view_statebar.getLayoutParams();
            layoutParams.height = stateBarHeight;
            view_statebar.setLayoutParams(layoutParams);
        }
        toolbarHeight = ll_title_root.getHeight();
        if (button1 != -1) {
            every_top_bt = rootView.findViewById(R.id.every_top_bt);
            every_top_bt.setImageResource(button1);
            if (listener1 != null) {
                every_top_bt.setOnClickListener(listener1);
                every_top_bt.setVisibility(View.VISIBLE);
            }
        }
        // The second button follows the same rule as the first: -1 skips it, and it becomes
        // visible only when a listener is given.
        if (button2 != -1) {
            every_top_bt_2 = rootView.findViewById(R.id.every_top_bt_2);
            every_top_bt_2.setImageResource(button2);
            if (listener2 != null) {
                every_top_bt_2.setOnClickListener(listener2);
                every_top_bt_2.setVisibility(View.VISIBLE);
            }
        }

        View viewById = rootView.findViewById(R.id.every_top_back);
        if (!backState) {
            viewById.setVisibility(View.GONE);
        } else {
            viewById.setVisibility(View.VISIBLE);
        }

        rootView.findViewById(R.id.every_top_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        tvTitleName = rootView.findViewById(R.id.every_top_title);
        tvTitleName.setText(title);
    }

    /**
     * 此方法不设置状态栏高度，应付个别布局
     *
     * @param activity
     * @param rootView
     * @param backState
     * @param title
     * @param color
     * @param button1
     * @param listener1
     */
    public void initTitleNoStateBar(final Activity activity, final View rootView, boolean backState,
                                    String title, Integer color
            , int button1, View.OnClickListener listener1) {
        // Leaves the spacer untouched and does not refresh toolbarHeight, so getToolbarHeight
        // returns whatever an earlier init recorded.
        stateBarHeight = 0;
        this.activity = activity;
        this.rootView = rootView;
        ll_title_root = rootView.findViewById(R.id.ll_title_root);
        ll_title_root.setBackgroundColor(activity.getResources().getColor(color));
        if (button1 != -1) {
            ImageView button = rootView.findViewById(R.id.every_top_bt);
            button.setImageResource(button1);
            if (listener1 != null) {
                button.setOnClickListener(listener1);
                button.setVisibility(View.VISIBLE);
            }
        }

        View viewById = rootView.findViewById(R.id.every_top_back);
        if (!backState) {
            viewById.setVisibility(View.GONE);
        } else {
            viewById.setVisibility(View.VISIBLE);
        }

        rootView.findViewById(R.id.every_top_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        TextView textView = rootView.findViewById(R.id.every_top_title);
        textView.setText(title);
    }


    /**
     * Collapses the spacer stored by the last init that kept it in a field; with none stored,
     * nothing happens.
     */
    public void setNoStatebar() {
        if (view_statebar != null) {
            ViewGroup.LayoutParams layoutParams = view_statebar.getLayoutParams();
            stateBarHeight = 0;
            layoutParams.height = stateBarHeight;
            view_statebar.setLayoutParams(layoutParams);

        }
    }

    /**
     * 带透明度，目前只能是0~255
     */
    public void setBackground(Activity activity, int color, int alpha) {
        // setAlphaComponent replaces the resolved color's alpha byte with alpha, for example alpha
        // 128 gives a roughly half-transparent bar.
        ll_title_root.setBackgroundColor(ColorUtils.setAlphaComponent(activity.getResources().getColor(color), alpha));
    }

    public void setBackground(Activity activity, int color) {
        ll_title_root.setBackgroundColor(activity.getResources().getColor(color));
    }


    public int getToolbarHeight() {
        return toolbarHeight;
    }

    /**
     * Fades the bar in as content scrolls. With height 400 and scrollHeight 100, alpha =
     * 100/400*255 = 63.75, truncated to 63. Zero or negative scroll gives transparent, and past
     * height gives the opaque primary color. If height is 0, any positive scroll fails the middle
     * test and goes opaque, so no division by zero happens.
     */
    public void changeColor(Activity activity, int height, int scrollHeight) {
        if (scrollHeight <= 0) {
            getInstance().setBackground(activity, R.color.utils_transparent);
        } else if (scrollHeight > 0 && scrollHeight <= height) {
            getInstance().setBackground(activity, R.color.utilsColorPrimary, (int) ((float) scrollHeight / height * 255));
        } else {
            getInstance().setBackground(activity, R.color.utilsColorPrimary);
        }
    }


}
