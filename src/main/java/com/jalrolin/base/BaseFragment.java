/*
 * Abstract support-library Fragment base that inflates its layout once, keeps that view for later
 * onCreateView calls, and runs the subclass hooks initView on first inflation and initData after
 * the host activity is created. The visibility hint drives onFragmentVisibleChange and decides
 * whether onResume calls myResume. Paging state is shared by the pull-to-refresh listener,
 * setListData and error(). A pull resets page to 1 and calls refreshData. setListData hands page
 * to BaseAdapterUtils, whose callback moves it forward. error() ends the refresh spinner,
 * load-more and progress dialog, then toasts a message. initRefresh and initRecyclerView look up
 * views in rootView, so they must run after onCreateView.
 */
package com.jalrolin.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
 * 基类Fragment,封装一部分可以公用的部分
 */

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;
    protected Activity mActivity;
    protected View rootView;
    protected RecyclerView rvList;
    public String tag = getClass().getSimpleName();
    private static final String TAG = "BaseFragment";
    public boolean isFirst;//是否是第一次加载
    /**
     * Set true on the first visible hint and never set false in this class, so it records that the
     * fragment was shown at least once.
     */
    private boolean isFragmentVisible;

    //为true时onResume中才调用myResume
    private boolean isVisible = true;
    /**
     * Overwritten on every getToken call, so it holds only the last value read.
     */
    private String token="";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both references are captured at attach time so subclasses can use them without calling
        // getActivity again.
        this.mContext = context;
        this.mActivity = getActivity();
    }

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused when the framework asks for the view again, for example
        // after a back-stack return, so initView runs only for the first inflation.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            initView(rootView);
        }
        return rootView;
    }

    public abstract void initView(View rootView);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs on every onActivityCreated, always after initView has set up rootView.
        initData();
    }

    protected abstract void initData();

    /**
     * 启动Activity
     */
    protected void startActivity(Class<?> clazz) {
        startActivity(clazz, null);
    }

    protected void startActivityForResult(Class<?> clazz, int requesetcode) {
        startActivityForResult(clazz, null, requesetcode);
    }

    protected void startActivityForResult(Class<?> clazz, Bundle bundle, int requesetcode) {
        // Builds an explicit intent for the class. A null bundle simply adds no extras.
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requesetcode);
    }

    /**
     * 携带数据启动Activity
     */
    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 粘性的Hint设置
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This is recorded even before the view exists, so a hint that arrives early is still
        // remembered.
        if (isVisibleToUser) {
            isFragmentVisible = true;
        }

        // Before onCreateView there is no view, so the callback is skipped and isVisible keeps its
        // value. The hint is not replayed later.
        if (rootView == null) {
            return;
        }

        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
        } else {
            onFragmentVisibleChange(false);
        }
        // Gates myResume: if a pager hides the fragment (hint false), later onResume calls skip
        // myResume until a visible hint arrives.
        isVisible = isVisibleToUser;
    }

    /**
     * 粘性的Hint设置监听
     *
     * @param isVisible
     */
    protected abstract void onFragmentVisibleChange(boolean isVisible);

    /**
     * 短Toast
     *
     * @param msg
     */
    protected void showShortToast(String msg) {
        SmartToast.show(msg);
    }

    /**
     * 短Toast
     *
     * @param resId
     */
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
     * Null until initRefresh runs, so startReFresh and stopRefresh do nothing before that.
     */
    protected SwipeRefreshLayout refresh;

    /**
     * 初始化刷新
     *
     * @param isEnable 是否开启
     */
    protected void initRefresh(boolean isEnable) {
        // rootView must contain R.id.swipe_layout, or the calls below fail on a null view.
        refresh = rootView.findViewById(R.id.swipe_layout);
        refresh.setEnabled(isEnable);
        refresh.setColorSchemeColors(Constant.freshColor);
        // The spinner's end offset is 24dp converted to pixels, for example 48 px at a density of
        // 2.0.
        refresh.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull starts again at the first page and marks the load as user-driven before
                // calling the subclass's refreshData.
                page = 1;
                isAutoRefresh = false;
                refreshData();
            }
        });

    }

    /**
     * 开启刷新
     */
    protected void startReFresh() {
        // Checking isRefreshing first avoids setting a state that is already shown.
        if (refresh != null && !refresh.isRefreshing()) {
            refresh.setRefreshing(true);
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
    protected void stopRefresh() {
        if (refresh != null && refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    protected void initRecyclerView() {
        // rootView must contain R.id.rv_list. The list gets a vertical linear layout.
        rvList = rootView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    /**
     * Set to 1 when a dialog is shown and 0 when it is stopped. Within this class it is read only
     * by the log line.
     */
    private int count;

    /**
     * 开启等待进度条
     */
    protected void startProgressDialog() {
        // Shows the dialog only while the fragment is attached, which is when getActivity returns
        // a host.
        if (isAdded()) {
            Log.i(TAG, "startProgressDialog: count==" + count);
                LoadingDialog.showDialogForLoading(getActivity());
                count = 1;
        }
    }

    protected void startProgressDialog(String msg) {
        // Unlike the other overload, count is set before the attached check, so it changes even
        // when no dialog is shown.
        count = 1;
        if (isAdded()) {
            LoadingDialog.showDialogForLoading(getActivity(), msg, true);
        }
    }

    /**
     * 关闭等待进度条
     */
    protected void stopProgressDialog() {
        // Cancels with no attached check, so it can be called after the fragment is detached.
        LoadingDialog.cancelDialogForLoading();
        count = 0;
    }

    /**
     * 有确定按钮的对话框
     *
     * @param msg
     */
    public void remind(CharSequence msg) {
        if (isAdded() && getActivity() != null) {
            // The OK callback is empty, so the dialog only shows the message.
            MyDialog.remind(getActivity(), msg, new MyDialog.NormalOkInterface() {
                @Override
                public void OkCallBack(Object obj) {

                }

            });
        }
    }

    /**
     * 校正提示
     *
     * @param msg
     * @param callback
     */
    protected void remindOKCancel(CharSequence msg, MyDialog.DialogOkCancleInterface callback) {
        // No attached check here: it passes whatever getActivity returns at call time.
        MyDialog.remindOkCancle(getActivity(), msg, callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e(TAG, "通讯录onResume方法被调用了");

        // myResume runs only while the last hint that arrived with a view was visible. Before any
        // such hint, isVisible starts true.
        if (isVisible) {
            myResume();
        }
    }

    protected void myResume() {
    }

    protected String getToken() {

        // Reads preferences through the host activity on every call, so changes to the stored
        // token are seen at once.
        token=SPUtils.getToken(getActivity());
        return token;
    }

    /**
     * 分页进行请求网络
     *
     * @param isRefresh
     */
    protected void getNetData(boolean isRefresh) {

    }

    /**
     * 1-based page number. A pull resets it to 1, and the setListData callback adds one.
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
        // The spinner is stopped first, so it ends even when adapter is null and nothing else is
        // done.
        stopRefresh();
        if (adapter == null) {
            return;
        }
        this.mAdapter = adapter;
        // page moves forward only when BaseAdapterUtils calls add(). For example, page 1 becomes
        // 2, and the next getNetData should then ask for page 2.
        BaseAdapterUtils.setData(adapter, page, curSize, isRefresh, isAutoRefresh, data, null, new BaseAdapterUtils.ChangePageCallBack() {
            @Override
            public void add() {
                page++;
            }
        });
        LogUtils.e(TAG, "page=" + page);

    }


    /**
     * 结束加载更多状态
     */
    protected void stopLoadMore(BaseQuickAdapter adapter) {
        if (adapter != null) {
            // loadMoreComplete is called only while the adapter reports it is loading.
            if (adapter.isLoading()) {
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * 访问失败回调
     */
    public void error(Throwable throwable) {
        // Stops all three loading indicators before the message, so none stays on screen after a
        // failure.
        stopRefresh();
        stopLoadMore(mAdapter);
        stopProgressDialog();
        // Debug builds show the throwable's own message. Other builds, or a null throwable, show
        // the generic network-error string.
        if (Utils.isDebug && throwable != null) {
            showShortToast(throwable.getMessage());
        } else {
            showShortToast(R.string.utils_net_error);
        }
    }

}
