package com.jalrolin.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

/**
 * Single shared instance. The remembered view and its original bottom margin are shared across
 * every keyboard() call.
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

                    @Override
                    public void onGlobalLayout() {
                        LogUtils.e(TAG, "第" + time + "次");
                        time++;
                        Rect r = new Rect();
                        decorView.getWindowVisibleDisplayFrame(r);
                        int visibleHeight = r.bottom - r.top;//可见区域的高度
                        int windowHeight = decorView.getHeight();//屏幕高度

                        // The window's visible frame shrinks when the keyboard opens. For example,
                        // window 2000 and visible 1500 give s = 500 and d = 0.75, which is below
                        // 0.80, so the keyboard counts as shown.
                        int s = windowHeight - visibleHeight;//被遮挡高度
                        double d = (double) visibleHeight / windowHeight;
                        boolean hasKeyboard = d < 0.80;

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
                            // The original margin is recorded only when the view differs from the
                            // last one stored. Restoring uses that value.
                            if (InputKeyboardUtil.this.editParentView != editParentView) {
                                originBottomMargin = layoutParams.bottomMargin;
                                InputKeyboardUtil.this.editParentView = editParentView;
                            }
                            // For example, s = 500 and statusBarHeight = 60 lift the view by a
                            // bottom margin of 440.
                            onSoftKeyBoardVisible(hasKeyboard, s - statusBarHeight, editParentView);
                        }
                    }
                });
    }

    private void onSoftKeyBoardVisible(boolean hasKeyboard, int s, View editParentView) {
        ViewGroup.MarginLayoutParams layoutParams = null;
        ViewGroup.LayoutParams params = editParentView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            layoutParams = (ViewGroup.MarginLayoutParams) params;
            layoutParams.bottomMargin = s;
        }

        if (!hasKeyboard) {
            s = originBottomMargin;
        }

        // Changing LayoutParams fields in place does not re-layout the view, so requestLayout is
        // needed.
        if (layoutParams != null) {
            layoutParams.bottomMargin = s;
            editParentView.requestLayout();
        }
    }
}
