/*
 * Keeps a wrapped ScrollView above the soft keyboard by laying it out again with a shorter bottom
 * edge. The ScrollView is the first child, taken in onFinishInflate or at the first measure.
 * onMeasure records its measured height until the first layout, and the first onLayout records its
 * original bounds. Each later onLayout subtracts a status bar height and a fixed title bar height
 * from the window's visible frame and compares the result with that recorded height. It then lays
 * the ScrollView out either cut to the visible height or at its original bounds. Losing window
 * focus also restores the original bounds.
 */
package com.jalrolin.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.UiUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 解决软键盘挡住输入框的问题：
 * 只需要将整个页面的布局用这个控件包裹，本控件内部会动态的修改被包裹控件的高度，从而保证不被软键盘挡住。
 */
public class KeyboardLayoutFrameLayout extends FrameLayout {
    private static final String TAG = KeyboardLayoutFrameLayout.class.getSimpleName();

    /**
     * 当前视图原始状态参数
     */
    private int orginLeft, orginTop, orginRight, orginBottom, orginHeight;
    /**
     * 需要做键盘输入时挡住时适配的视图
     */
    private ScrollView view;
    /**
     * 是否是第一次出发该布局的布局事件
     */
    private boolean isFirst = true;
    /**
     * 本视图的 父容器所属的 activity
     */
    private Activity activity;
    /**
     * 本视图包裹的输入框
     */
    private List<EditText> editTextList = new ArrayList<>();
    /**
     * 本视图包裹输入框的父容器
     */
    private HashMap<EditText, ViewGroup> parentViewMap = new HashMap<>();

    public KeyboardLayoutFrameLayout(Context context) {
        super(context);
        init();
    }

    public KeyboardLayoutFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KeyboardLayoutFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 获取父容器所属的 activity
     */
    private void init() {
        // activity stays null when the context is not an Activity, for example a wrapped context;
        // then the finishing check in onLayout is skipped and the status bar height stays 0.
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }
    }

    /**
     * 获取该视图的父容器所属的 activity
     */
    public Activity getActivity() {
        return activity;
    }

    /**
     * 布局事件，在此处进行视图的重新分布，如果控件被键盘挡住了，则动态的使控件上移不被键盘挡住
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are captured only on the first layout, after super.onLayout has placed the child;
        // every later pass lays the child out from these values, so they must be the position
        // without a keyboard.
        if (isFirst) {
            isFirst = false;
            orginLeft = view.getLeft();
            orginTop = view.getTop();
            orginRight = view.getRight();
            orginBottom = view.getBottom();
        }

        // A finishing activity keeps whatever bounds the ScrollView already has; the return comes
        // after the first-layout capture, so those values are still recorded.
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        //当前可视高度
        int currentCanSeeHeight = computeUsableHeight(this);
        //当前屏幕的可视高度 = currentCanSeeHeight - 状态栏高度 - 标题栏高度
        currentCanSeeHeight = currentCanSeeHeight - getStateBarHeight() - getTitleHeight();

        LogUtils.e(TAG, "orginHeight=" + orginHeight);
        LogUtils.e(TAG, "orginHeight2=" + orginHeight / 5 * 3);
        LogUtils.e(TAG, "currentCanSeeHeight=" + currentCanSeeHeight);
        // Example: a visible frame 1200 px high, a 60 px status bar and a 132 px title bar give
        // 1008; with orginHeight 1600 the ScrollView's bottom edge is set to 1008 in this layout's
        // coordinates, otherwise the original bottom is restored.
        if (currentCanSeeHeight < orginHeight) {
            //如果当前可视高度 小于视图自身的高度， 说明键盘弹出来了，动态的修改视图大小
            view.layout(orginLeft, orginTop, orginRight, currentCanSeeHeight);
            LogUtils.e(TAG, "键盘弹出");
        } else {
            //键盘没有弹出来，视图还原到原来的高度
            view.layout(orginLeft, orginTop, orginRight, orginBottom);
            LogUtils.e(TAG, "键盘隐藏");
        }
    }

    /**
     * 测量完成后获取视图的高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Built in code, the layout gets no onFinishInflate, so its ScrollView is taken here.
        if (view == null && getChildAt(0) instanceof ScrollView) {
            view = (ScrollView) getChildAt(0);
        }
        // orginHeight follows every measure pass until the first layout clears isFirst, so it
        // holds the last height measured before that layout.
        if (isFirst) {
            orginHeight = view.getMeasuredHeight();
        }
    }

    /**
     * 载入完成时回调，做视图的初始化
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a ScrollView. onMeasure and onLayout use it without a null
        // check; a layout built in code takes it at its first measure instead.
        if (getChildAt(0) instanceof ScrollView) {
            view = (ScrollView) getChildAt(0);
        } else {
            throw new IllegalArgumentException("只能包裹ScrollView");
        }
    }

    /**
     * 递归获取所有需要设置焦点的输入框
     */
    public void findEdit(View view) {
        // Walks the tree depth first, and the children of an EditText are not visited; each call
        // appends, so calling it twice lists every field twice while the map keeps one parent per
        // field.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View childAt = group.getChildAt(i);
                if (childAt instanceof EditText) {
                    editTextList.add((EditText) childAt);
                    parentViewMap.put((EditText) childAt, group);
                } else if (childAt instanceof ViewGroup) {
                    findEdit(childAt);
                }
            }
        }
    }

    private void restView() {
        // Uses the bounds saved on the first layout; before that layout they are all 0.
        view.layout(orginLeft, orginTop, orginRight, orginBottom);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        LogUtils.e(TAG, "hasWindowFocus=" + hasWindowFocus);
        // Restores the full bounds as soon as the window loses focus, for example to a dialog,
        // without waiting for the next layout pass.
        if (!hasWindowFocus)
            restView();
    }

    /**
     * 获取当前界面的可视高
     */
    private int computeUsableHeight(ViewGroup view) {
        Rect r = new Rect();
        // The visible display frame leaves out the area covered by system decorations and the soft
        // keyboard, so this height shrinks while the keyboard is up.
        view.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    /**
     * 标题栏高度
     */
    private int titleHeight = 0;

    /**
     * 状态栏高度
     */
    int statusBarHeight = 0;

    private int getStateBarHeight() {
        // The dimension id is read by reflection from the platform's internal resource class and
        // the pixel size is cached; while the result is 0 (no activity, or any exception, which is
        // printed) the lookup runs again on each call.
        if (statusBarHeight == 0) try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(o).toString());
            if (activity != null)
                statusBarHeight = activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 标题栏高度为暂定 填44dp
     */
    private int getTitleHeight() {
        // Computed once and cached, unless the conversion returns 0.
        if (titleHeight == 0) {
            titleHeight = UiUtil.dp2px(getContext(), 44);
        }
        return titleHeight;
    }
}
