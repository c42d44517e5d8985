/*
 * Stand-in for EasyRecyclerView of the EasyRecyclerView library (com.jude.easyrecyclerview), written
 * from the app's callers: a FrameLayout holding a SwipeRefreshLayout around a RecyclerView, plus a
 * progress spinner shown by setAdapterWithProgress until the adapter's data first changes. Any
 * change of the adapter's data ends the refresh spinner.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class EasyRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout mPtrLayout;
    private final RecyclerView mRecycler;
    private final ProgressBar mProgressView;
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener;
    private RecyclerView.Adapter mObservedAdapter;

    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showRecycler();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            showRecycler();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            showRecycler();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            showRecycler();
        }
    };

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Reads nothing from attrs and builds its views in code, whereas the library's view inflates
     * its own layout and takes its empty, error and progress layouts from XML attributes.
     */
    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPtrLayout = new SwipeRefreshLayout(context);
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        mRecycler.setClipToPadding(false);
        mPtrLayout.addView(mRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mProgressView = new ProgressBar(context);
        mProgressView.setVisibility(View.GONE);
        addView(mProgressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        observe(adapter);
        mRecycler.setAdapter(adapter);
        showRecycler();
    }

    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        observe(adapter);
        mRecycler.setAdapter(adapter);
        mProgressView.setVisibility(View.VISIBLE);
        mPtrLayout.setVisibility(View.INVISIBLE);
    }

    private void observe(RecyclerView.Adapter adapter) {
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mObservedAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
    }

    /**
     * Shows the list even when the adapter has no rows, while the library's view can show a set
     * empty view then.
     */
    private void showRecycler() {
        mProgressView.setVisibility(View.GONE);
        mPtrLayout.setVisibility(View.VISIBLE);
        mPtrLayout.setRefreshing(false);
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mPtrLayout;
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mRefreshListener = listener;
        mPtrLayout.setEnabled(true);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshing(boolean isRefreshing) {
        mPtrLayout.setRefreshing(isRefreshing);
    }

    public void setRefreshing(boolean isRefreshing, boolean isCallbackListener) {
        mPtrLayout.setRefreshing(isRefreshing);
        if (isRefreshing && isCallbackListener && mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }
}
