/*
 * Fragment base that builds a new view through initView on each onCreateView and loads data
 * through initData, either lazily or directly. In lazy mode, which is the default, initData runs
 * once both the view is ready and the fragment is visible, and the flags are then cleared.
 * Otherwise initData runs on every onActivityCreated and on every hint. A pull resets page to 1
 * and calls refreshData. setListData passes page to BaseAdapterUtils, whose callback moves it
 * forward. error() ends refresh and load-more and toasts a message.
 */
package com.jalrolin.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.Constant;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.R;
import com.jalrolin.utils.SPUtils;
import com.jalrolin.utils.Utils;
import com.jalrolin.view.LoadingDialog;
import com.jalrolin.view.MyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 通用的封装有刷新和上拉加载的Fragment，支持懒加载
 */

public abstract class BasePageFragment extends Fragment {


    protected RecyclerView rvList;
    /**
     * A per-instance log tag holding the subclass's simple name.
     */
    public String TAG = getClass().getSimpleName();
    /**
     * Empty means not yet read. getToken fills it once and keeps it.
     */
    private String token = "";
    protected SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Replaced on each onCreateView. initRefresh and initRecyclerView search inside it.
     */
    protected View view;
    protected boolean isDataInitiated;
    protected boolean isViewInitiated;
    protected boolean isVisibleToUser;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Unlike BaseFragment, the view is not cached: initView builds a new one each time.
        view = initView();
        return view;

    }

    protected abstract View initView();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before loading so lazyLoad can see the view is ready. A fragment outside a pager
        // gets no hint, so its own hint (visible by default) stands in for one.
        isViewInitiated = true;
        isVisibleToUser = getUserVisibleHint();
        // For example, a pager page that is not current gets hint false, so nothing loads here.
        // The load happens later, when its visible hint arrives.
        if (isNeedLazyLoad()) {
            lazyLoad();
        } else {
            initData();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pagers may call this before the view exists. lazyLoad then does nothing because
        // isViewInitiated is still false.
        this.isVisibleToUser = isVisibleToUser;
        if (isNeedLazyLoad()) {
            lazyLoad();
        } else {
            // With lazy loading off, initData runs on every hint, visible or not, and may run
            // before onCreateView.
            initData();
        }
    }

    // 视图已创建且对用户可见时才加载一次数据
    private void lazyLoad() {
        // Both flags are cleared after loading, so later hints do nothing. Loading happens again
        // only after a new onActivityCreated, at once if visible, else at the next visible hint.
        if (isViewInitiated && isVisibleToUser) {
            initData();
            isViewInitiated = false;
            // Trace: after a load, swiping away (hint false) and back (hint true) finds
            // isViewInitiated false, so no second load happens.
            isVisibleToUser = false;
        }
    }

    /**
     * Override to return false to load directly in onActivityCreated and on every hint.
     */
    protected boolean isNeedLazyLoad() {
        return true;
    }

    protected abstract void initData();

    protected void remindOKCancel(CharSequence msg, MyDialog.DialogOkCancleInterface callback) {
        MyDialog.remindOkCancle(getActivity(), msg, callback);
    }

    /**
     * 短Toast
     *
     * @param msg
     */
    public void showShortToast(String msg) {
        SmartToast.show(msg);
    }

    public void showShortToast(int resId) {
        // Read through the application, so a reply that arrives after the fragment is detached
        // can still show its message.
        SmartToast.show(Utils.getContext().getString(resId));
    }

    /**
     * 长Toast
     *
     * @param msg
     */
    protected void showLongToast(String msg) {
        SmartToast.showLong(msg);
    }

    /**
     * 初始化刷新
     *
     * @param isEnable 是否开启
     */
    protected void initRefresh(boolean isEnable) {
        swipeRefreshLayout = view.findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setEnabled(isEnable);
        swipeRefreshLayout.setColorSchemeColors(Constant.freshColor);
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isAutoRefresh = false;
                refreshData();
            }
        });

    }

    /**
     * 开启刷新
     */
    public void startReFresh() {
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * 刷新
     */
    protected void refreshData() {

    }

    /**
     * 结束加载
     */
    public void stopRefresh() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }


    protected String getToken() {
        // Reads preferences only while the cache is empty. Once a token is stored, later changes
        // in preferences are not seen by this instance.
        if (token.equals("")) {
            token = SPUtils.getToken(getActivity());
        }
        return token;
    }

    /**
     * Refresh sets page to 1, otherwise page goes up by one, for example 3 to 4. The setListData
     * callback also increments page, so using both for one load moves it forward by two.
     */
    protected void changePage(boolean isReFresh) {
        if (isReFresh) {
            page = 1;
        } else {
            page++;
        }
    }

    /**
     * 分页进行请求网络
     *
     * @param isRefresh
     */
    protected void getNetData(boolean isRefresh) {

    }

    /**
     * 1-based page number shared by the refresh listener, changePage and the setListData callback.
     */
    protected int page = 1;

    protected boolean isAutoRefresh = false; //是否自动刷新

    /**
     * The last adapter given to setListData. error() uses it to end load-more.
     */
    BaseQuickAdapter mAdapter;

    /**
     * 适配器公共使用的设置的方法
     *
     * @param adapter
     * @param isRefresh
     * @param curSize
     * @param data
     */
    protected void setListData(BaseQuickAdapter adapter, boolean isRefresh, int curSize, List data) {
        // The spinner is stopped before the null check, so it ends even when no adapter is given.
        stopRefresh();
        if (adapter == null) {
            return;
        }
        this.mAdapter = adapter;
        // page goes up only when BaseAdapterUtils calls add(), so the next request asks for the
        // following page.
        BaseAdapterUtils.setData(adapter, page, curSize, isRefresh, isAutoRefresh, data, null, new BaseAdapterUtils.ChangePageCallBack() {
            @Override
            public void add() {
                page++;
            }
        });
        LogUtils.e(TAG, "page=" + page);

    }


    /**
     * 开启等待进度条
     */
    protected void startProgressDialog() {
        // Shows the dialog only while attached, when getActivity returns a host.
        if (isAdded()) {
            LoadingDialog.showDialogForLoading(getActivity());
        }
    }

    /**
     * 关闭等待进度条
     */
    protected void stopProgressDialog() {
        LoadingDialog.cancelDialogForLoading();
    }

    /**
     * 结束加载更多状态
     */
    protected void stopLoadMore(BaseQuickAdapter adapter) {
        if (adapter != null) {
            if (adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * 访问失败回调
     */
    public void error(Throwable throwable) {
        // Unlike BaseFragment.error, this does not close the progress dialog. Callers that opened
        // one must call stopProgressDialog.
        stopRefresh();
        stopLoadMore(mAdapter);
        // Debug builds show the throwable's message. Other builds, or a null throwable, show the
        // generic network-error string.
        if (Utils.isDebug && throwable != null) {
            showShortToast(throwable.getMessage());
        } else {
            showShortToast(R.string.utils_net_error);
        }
    }

    protected void initRecyclerView() {
        // view must contain R.id.rv_list, so call this after onCreateView.
        rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


}
