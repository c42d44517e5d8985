/*
 * Wraps a map or other child in a frame that watches touches before they reach its children and
 * reports a finished drag through ITouchEvent. The press point is saved on ACTION_DOWN, and on
 * ACTION_UP the release point is compared with it. The listener is set with setiTouchEvent and may
 * stay null. Interception itself is left to FrameLayout's default handling.
 */
package com.jalrolin.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.jalrolin.utils.LogUtils;

public class AMapParentLayout extends FrameLayout {
    /**
     * Press coordinates from the last ACTION_DOWN, relative to this view. They are read back on
     * ACTION_UP.
     */
    float x = 0;
    float y = 0;
    private String TAG = getClass().getSimpleName();
    private ITouchEvent iTouchEvent;

    public void setiTouchEvent(ITouchEvent iTouchEvent) {
        this.iTouchEvent = iTouchEvent;
    }


    public interface ITouchEvent {
        void onMoveFinish();
    }

    public AMapParentLayout(@NonNull Context context) {
        super(context);
    }

    public AMapParentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapParentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            x = event.getX();
            y = event.getY();
            LogUtils.e(TAG, "ACTION_MOVE : " + event.getX() + "," + event.getY());
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            LogUtils.e(TAG, "ACTION_MOVE : " + event.getX() + "," + event.getY());
            LogUtils.e(TAG, "onTouchEvent   ACTION_DOWN");
            // Notify only when the finger moved far enough from where it went down
            if (iTouchEvent != null&&Math.abs(event.getX() - x)>10&& Math.abs(event.getY() - y)>10) {
                // Both axes must move more than 10 pixels. Down at (100,100) and up at (120,105)
                // gives dx 20 but dy 5, so no call is made.
                iTouchEvent.onMoveFinish();
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
