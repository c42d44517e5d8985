/*
 * Stand-in for RecyclerArrayAdapter of the EasyRecyclerView library (com.jude.easyrecyclerview.adapter),
 * written from the app's callers: an adapter over a list of items whose rows come from
 * OnCreateViewHolder and are bound with setData. With setMore, a footer row of the given layout
 * follows the items; each time it is shown after items were added, onMoreShow asks for more.
 * stopMore, or a load that adds nothing, ends that; the footer then shows the setNoMore layout.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_FOOTER = -1;
    private static final int STATUS_NONE = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_NO_MORE = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<T> mObjects = new ArrayList<>();
    private OnItemClickListener mItemClickListener;
    private OnMoreListener mOnMoreListener;
    private int mMoreLayout;
    private int mNoMoreLayout;
    private int mStatus = STATUS_NONE;
    private boolean mLoadingMore = false;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    /**
     * This stub ignores the context, while the library's adapter keeps it for its own use.
     */
    public RecyclerArrayAdapter(Context context) {
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setMore(int res, OnMoreListener listener) {
        boolean hadFooter = hasFooter();
        mMoreLayout = res;
        mOnMoreListener = listener;
        updateFooter(hadFooter);
    }

    public void setNoMore(int res) {
        boolean hadFooter = hasFooter();
        mNoMoreLayout = res;
        updateFooter(hadFooter);
    }

    public void addAll(Collection<? extends T> collection) {
        int count = collection == null ? 0 : collection.size();
        int start = mObjects.size();
        if (count > 0) {
            mObjects.addAll(collection);
        }
        boolean hadFooter = hasFooter();
        if (mOnMoreListener != null) {
            if (count > 0) {
                mStatus = STATUS_MORE;
            } else if (mLoadingMore) {
                mStatus = STATUS_NO_MORE;
            }
        }
        mLoadingMore = false;
        if (count > 0) {
            notifyItemRangeInserted(start, count);
        }
        updateFooter(hadFooter);
    }

    public void removeAll() {
        mObjects.clear();
        mStatus = STATUS_NONE;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public void stopMore() {
        boolean hadFooter = hasFooter();
        mStatus = STATUS_NO_MORE;
        mLoadingMore = false;
        updateFooter(hadFooter);
    }

    private void updateFooter(boolean hadFooter) {
        int footer = mObjects.size();
        if (hadFooter && hasFooter()) {
            notifyItemChanged(footer);
        } else if (hasFooter()) {
            notifyItemInserted(footer);
        } else if (hadFooter) {
            notifyItemRemoved(footer);
        }
    }

    private boolean hasFooter() {
        return (mStatus == STATUS_MORE && mMoreLayout != 0) || (mStatus == STATUS_NO_MORE && mNoMoreLayout != 0);
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    @Override
    public int getItemCount() {
        return mObjects.size() + (hasFooter() ? 1 : 0);
    }

    /**
     * Every item row gets type 0 here, while the library's adapter takes an item's type from an
     * overridable getViewType(position).
     */
    @Override
    public int getItemViewType(int position) {
        return position >= mObjects.size() ? TYPE_FOOTER : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseViewHolder(footer);
        }
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            holder.setData(getItem(position));
            return;
        }
        FrameLayout footer = (FrameLayout) holder.itemView;
        footer.removeAllViews();
        if (mStatus == STATUS_MORE) {
            LayoutInflater.from(footer.getContext()).inflate(mMoreLayout, footer, true);
            if (!mLoadingMore) {
                mLoadingMore = true;
                // Asked after the current layout pass, so the listener may change the data.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mStatus == STATUS_MORE && mOnMoreListener != null) {
                            mOnMoreListener.onMoreShow();
                        }
                    }
                });
            }
        } else {
            LayoutInflater.from(footer.getContext()).inflate(mNoMoreLayout, footer, true);
        }
    }
}
