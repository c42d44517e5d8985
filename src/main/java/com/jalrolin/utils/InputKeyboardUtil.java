package com.jalrolin.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

/**
 * Single shared instance. Each keyboard() call remembers its own view's original bottom margin.
 */
public class InputKeyboardUtil {


    private static InputKeyboardUtil inputKeyboardUtil;
    private View editParentView;
    private int time;

    private String TAG = getClass().getSimpleName();
    private int originBottomMargin;

    private InputKeyboardUtil() {
    }


    public static InputKeyboardUtil getInstance() {
        if (inputKeyboardUtil == null) {
            synchronized (InputKeyboardUtil.class) {
                if (inputKeyboardUtil == null) {
                    inputKeyboardUtil = new InputKeyboardUtil();
                }
            }
        }
        return inputKeyboardUtil;
    }


    /**
     * Each call adds another global-layout listener to the decor view, and none is removed here.
     */
    public void keyboard(final Activity activity, final ViewGroup editParentView) {

        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // This container's margin before any lift, taken at its first layout pass.
                    private Integer origin;

                    @Override
                    public void onGlobalLayout() {
                        LogUtils.e(TAG, "第" + time + "次");
                        time++;
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        int visibleHeight = r.bottom - r.top;//可见区域的高度
                        int windowHeight = decorView.getHeight();//屏幕高度

                        // The window's visible frame shrinks when the keyboard opens. For example,
                        // window 2000 and visible 1500 give coveredHeight = 500 and visibleRatio =
                        // 0.75, which is below 0.80, so the keyboard counts as shown.
                        int coveredHeight = windowHeight - visibleHeight;//被遮挡高度
                        double visibleRatio = (double) visibleHeight / windowHeight;
                        boolean hasKeyboard = visibleRatio < 0.80;

                        int statusBarHeight = 0;

                        // If the reflective lookup fails, statusBarHeight stays 0 and the whole
                        // covered height is used.
                        try {
                            Class<?> c;
                            c = Class.forName("com.android.internal.R$dimen");
                            Object obj = c.newInstance();
                            Field field = c.getField("status_bar_height");
                            int x = Integer.parseInt(field.get(obj).toString());
                            statusBarHeight = activity.getResources().getDimensionPixelSize(x);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ViewGroup.MarginLayoutParams layoutParams = null;

                        ViewGroup.LayoutParams params = editParentView.getLayoutParams();
                        if (params instanceof ViewGroup.MarginLayoutParams) {
                            layoutParams = (ViewGroup.MarginLayoutParams) params;
                        }

                        if (layoutParams != null) {
                            // Each container's original margin is recorded once, so a pass for
                            // another container cannot replace it with a lifted one. Restoring
                            // uses that value.
                            if (origin == null) {
                                origin = layoutParams.bottomMargin;
                            }
                            originBottomMargin = origin;
                            InputKeyboardUtil.this.editParentView = editParentView;
                            // For example, coveredHeight = 500 and statusBarHeight = 60 lift the
                            // view by a bottom margin of 440.
                            onSoftKeyBoardVisible(hasKeyboard, coveredHeight - statusBarHeight, editParentView);
                        }
                    }
                });
    }

    private void onSoftKeyBoardVisible(boolean hasKeyboard, int bottomMargin, View editParentView) {
        ViewGroup.MarginLayoutParams layoutParams = null;
        ViewGroup.LayoutParams params = editParentView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = (ViewGroup.MarginLayoutParams) params;
            layoutParams.bottomMargin = bottomMargin;
        }

        if (!hasKeyboard) {
            bottomMargin = originBottomMargin;
        }

        // Changing LayoutParams fields in place does not re-layout the view, so requestLayout is
        // needed.
        if (layoutParams != null) {
            layoutParams.bottomMargin = bottomMargin;
            editParentView.requestLayout();
        }
    }
}
