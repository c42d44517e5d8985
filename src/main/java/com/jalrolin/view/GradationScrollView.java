/*
 * Forwards each change in scroll position to one optional ScrollViewListener, after the base
 * ScrollView has handled it. The listener gets the view plus the new and old scroll offsets, and
 * setting null stops the callbacks. Only the attribute constructor exists, so instances come from
 * layout XML or explicit attributes.
 */
package com.jalrolin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class GradationScrollView extends ScrollView
{

    /**
     * 滑动监听
     */
    private ScrollViewListener scrollViewListener = null;

    public GradationScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy)
    {
        super.onScrollChanged(x, y, oldx, oldy);

        if (scrollViewListener != null)
        {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener)
    {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * 滑动监听接口
     */
    public interface ScrollViewListener
    {

        void onScrollChanged(GradationScrollView view, int x, int y, int oldx, int oldy);

    }

}
