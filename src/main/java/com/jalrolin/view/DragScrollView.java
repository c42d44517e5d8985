/*
 * Lets the scroll view stretch past its content vertically by up to 300 pixels, by always passing
 * 300 as the vertical overscroll limit to ScrollView. The horizontal limit and all other arguments
 * pass through unchanged.
 */
package com.jalrolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class DragScrollView extends ScrollView {
    public DragScrollView(Context context) {
        super(context);
        init();
    }

    public DragScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, 300, isTouchEvent);
    }
    private void init(){

    }
}
