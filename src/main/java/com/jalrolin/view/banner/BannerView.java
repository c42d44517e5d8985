/*
 * Pages through BannerItems, building each page with the BannerViewFactory. After start() it
 * advances one page every 3 s and wraps from the last page to the first. The timer is a Runnable
 * that reposts itself on the view's queue. Detaching cancels it, and attaching re-arms it only if
 * start() was called.
 */
package com.jalrolin.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pager; after start() it turns to the next page every few seconds while on screen.
 */
public class BannerView extends ViewPager {
    /**
     * Milliseconds between turns, and also before the first one.
     */
    private static final long INTERVAL = 3000;
    private BannerViewFactory viewFactory;
    private List<BannerItem> dataList = new ArrayList<>();
    /**
     * Remembers start() so a reattach resumes turning.
     */
    private boolean started;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (dataList.size() > 1) {
                // For example, with 3 pages on index 2, (2 + 1) % 3 = 0 goes back to the first.
                setCurrentItem((getCurrentItem() + 1) % dataList.size());
            }
            // Reposts even with fewer than 2 pages, so turning begins once a longer list is set.
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewFactory(BannerViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    public void setDataList(List<BannerItem> list) {
        // A null list becomes an empty one, giving 0 pages. Any other list is used as given, not
        // copied.
        dataList = list == null ? new ArrayList<BannerItem>() : list;
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return dataList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // setViewFactory must have been called before pages are built.
                View view = viewFactory.create(dataList.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void start() {
        started = true;
        // Removing first keeps repeated start() calls from running parallel loops that would turn
        // pages faster.
        removeCallbacks(turnPage);
        postDelayed(turnPage, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // started stays true, so a later attach restarts the timer.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }
}
