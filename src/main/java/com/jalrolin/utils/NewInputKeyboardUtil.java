/*
 * Moves a view above the soft keyboard by rewriting its bottom margin on every global layout pass
 * of the activity's window. keyboard registers the listener, which measures the visible window
 * frame, decides whether the keyboard is showing, and passes the height it covers to
 * onSoftKeyBoardVisible. originBottomMargin and editParentView are shared by every listener this
 * singleton registers, so the margin saved for one view is replaced once another view is handled.
 */
package com.jalrolin.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Field;

public class NewInputKeyboardUtil {
    private String TAG = getClass().getSimpleName();

    private static NewInputKeyboardUtil inputKeyboardUtil;

    public static NewInputKeyboardUtil getInstance() {
        if (inputKeyboardUtil == null) {
            synchronized (NewInputKeyboardUtil.class) {
                if (inputKeyboardUtil == null) {
                    inputKeyboardUtil = new NewInputKeyboardUtil();
                }
            }
        }
        return inputKeyboardUtil;
    }

    private NewInputKeyboardUtil() {

    }

    private int originBottomMargin;
    private View editParentView;
    /**
     * Counts layout passes for the log line only.
     */
    private int time;

    public void keyboard(Activity activity, ViewGroup editView) {
        final View decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LogUtils.e(TAG, "第" + time + "次");
                time++;
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.bottom - rect.top;
                int height = decorView.getHeight();
                // The keyboard counts as shown when under 80% of the window stays visible: with a
                // 2000 px window and 1400 px visible the ratio is 0.7, and with a 60 px status bar
                // the margin becomes 2000 - 1400 - 60 = 540.
                boolean visible = ((double) visibleHeight / height < 0.8);
                int statusHeight = 0;
                try {
                    //获取status_bar_height资源的ID
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object o = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(o).toString());
                    statusHeight = activity.getResources().getDimensionPixelSize(x);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                ViewGroup.MarginLayoutParams layoutParams = editView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) editView.getLayoutParams() : null;
                if (layoutParams != null) {
                    // The view's own margin is saved the first time this view is handled, so it
                    // can be put back when the keyboard hides.
                    if (editParentView != editView) {
                        originBottomMargin = layoutParams.bottomMargin;
                        editParentView = editView;
                    }
                    onSoftKeyBoardVisible(visible, height - visibleHeight - statusHeight, editView);
                }

            }
        });
    }

    private void onSoftKeyBoardVisible(boolean isShow, final int heightDifference, View editView) {
        ViewGroup.MarginLayoutParams layoutParams = editView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) editView.getLayoutParams() : null;
        if (layoutParams != null) {
            layoutParams.bottomMargin = heightDifference;
        }
        // A hidden keyboard restores the saved margin and a shown one uses the covered height;
        // requestLayout applies the change.
        int bottomMargin = !isShow ? originBottomMargin : heightDifference;
        if (layoutParams != null) {
            layoutParams.bottomMargin = bottomMargin;
            editView.requestLayout();
        }
    }

}
