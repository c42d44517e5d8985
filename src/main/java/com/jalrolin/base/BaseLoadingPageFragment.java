/*
 * Fragment base on BasePageFragment that adds a LoadingPage into the fragment's root view and
 * builds the success content from getDataViewId. When LoadingPage requests it, that content is
 * inflated and bound to the inherited swipeRefreshLayout and rvList through the View-taking
 * overloads here. Two refreshLoadeState overloads, one taking a BaseResponse and one taking an ok
 * flag and message, choose between the empty, success and error states and feed data to
 * setListData. Page state, isAutoRefresh, getNetData and refreshData come from the base class. The
 * root view must be a LinearLayout.
 */
package com.jalrolin.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.utils.Constant;
import com.jalrolin.utils.R;
import com.jalrolin.utils.Utils;
import com.jalrolin.view.LoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 通用的封装有刷新和加载状态页的Fragment
 */

public abstract class BaseLoadingPageFragment extends BasePageFragment {

    /**
     * Null until initLoadingPage runs. The load* methods do nothing while it is null.
     */
    protected LoadingPage loadingPage;
    /**
     * Set only when LoadingPage asks for its success view, so it is null before that.
     */
    protected View dataView;
    private String carguoOwnerType;

    public String getCarguoOwnerType() {
        return carguoOwnerType;
    }

    public void setCarguoOwnerType(String carguoOwnerType) {
        this.carguoOwnerType = carguoOwnerType;
    }

    /**
     * Call after onCreateView has set view, for example from initData. A root view that is not a
     * LinearLayout fails at the cast below.
     */
    protected void initLoadingPage() {
        loadingPage = new LoadingPage(getActivity()) {
            @Override
            public View onCreateSuccessView() {
                // The layout from getDataViewId must contain R.id.swipe_layout and R.id.rv_list,
                // which the two calls below look up.
                dataView = View.inflate(getActivity(), getDataViewId(), null);
                initRefresh(true, dataView);
                initRecyclerView(dataView);
                return dataView;
            }
        };
        LinearLayout.LayoutParams attribute = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 17);
        ((LinearLayout) view).addView(loadingPage, attribute);
        loadingPage.setErrorClickListener(new LoadingPage.ClickListener() {
            @Override
            public void click() {
                // The error-page retry marks the load as automatic and requests the first page
                // through getNetData(true).
                isAutoRefresh = true;
                getNetData(true);
            }
        });

    }

    /**
     * 初始化刷新
     *
     * @param isEnable 是否开启
     */
    protected void initRefresh(boolean isEnable, View dataView) {
        // Same setup as the base initRefresh, but it searches the success view instead of the
        // fragment root. The offset is 24dp in pixels.
        swipeRefreshLayout = dataView.findViewById(R.id.swipe_layout);
        swipeRefreshLayout.setEnabled(isEnable);
        swipeRefreshLayout.setColorSchemeColors(Constant.freshColor);
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging to page 1 and marks the load as user-driven before calling
                // refreshData.
                page = 1;
                isAutoRefresh = false;
                refreshData();
            }
        });

    }


    protected void initRecyclerView(View dataView) {
        // Binds the inherited rvList inside the success view with a vertical linear layout.
        rvList = dataView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    public View getDataView() {
        return dataView;
    }


    protected abstract int getDataViewId();


    /**
     * @param adapter
     * @param base     请求结果实体
     * @param list     数据列表
     * @param isRefreh 是否刷新
     * @param pageSize 分页长度
     */
    protected void refreshLoadeState(BaseQuickAdapter adapter, BaseResponse base, List list, boolean isRefreh, int pageSize) {
        // An empty refresh shows the empty page. Empty load-more results still go to the adapter.
        // A failure ends the spinner and load-more, switches to the error page only on refresh,
        // and the message is always toasted.
        if (base.isOk()) {
            if (isRefreh && Utils.listIsEmpty(list)) {
                loadEmpty();
            } else {
                setListData(adapter, isRefreh, pageSize, list);
                loadSuccess();
            }
        } else {
            stopRefresh();
            stopLoadMore(adapter);
            if (isRefreh) {
                loadError();
            }
            showShortToast(base.getMsg());
        }

    }

    /**
     * Same decisions as the BaseResponse overload, for callers that hold only a success flag and
     * message. On failure, msg is toasted whether or not the error page is shown.
     */
    protected void refreshLoadeState(BaseQuickAdapter adapter, boolean isOk, String msg, List list, boolean isRefreh, int pageSize) {
        if (isOk) {
            // Only a refresh with an empty list shows the empty page. An empty load-more page
            // still reaches setListData.
            if (isRefreh && Utils.listIsEmpty(list)) {
                loadEmpty();
            } else {
                setListData(adapter, isRefreh, pageSize, list);
                loadSuccess();
            }
        } else {
            stopRefresh();
            stopLoadMore(adapter);
            if (isRefreh) {
                loadError();
            }
            showShortToast(msg);
        }

    }

    protected void initDefaultEmptyLoadePage() {
        // Uses loadingPage directly, so it must be called after initLoadingPage or it fails on
        // null.
        loadingPage.showEmptyBt(getResources().getString(R.string.utils_empty_des), "", getResources().getString(R.string.utils_empty_bt_des));
        loadingPage.setEmptyClickListener(new LoadingPage.ClickListener() {
            @Override
            public void click() {
                // The empty-page button goes through refreshData, while the error retry goes
                // through getNetData(true).
                isAutoRefresh = true;
                refreshData();
            }
        });
    }

    public void error(Throwable throwable, boolean isErrorPage) {
        // The base handler ends refresh and load-more and toasts the message. The error page is
        // shown only when asked for.
        super.error(throwable);
        if (isErrorPage) {
            loadError();
        }
    }

    public void loading() {
        // Returns early until initLoadingPage has created the page. The other state setters do the
        // same.
        if (loadingPage == null) {
            return;
        }
        loadingPage.initState(LoadingPage.ResultState.STATE_LOADING);
    }

    public void loadError() {
        if (loadingPage == null) {
            return;
        }
        loadingPage.initState(LoadingPage.ResultState.STATE_ERROR);
    }

    public void loadEmpty() {
        if (loadingPage == null) {
            return;
        }
        loadingPage.initState(LoadingPage.ResultState.STATE_EMPTY);
    }

    public void loadSuccess() {
        if (loadingPage == null) {
            return;
        }
        loadingPage.initState(LoadingPage.ResultState.STATE_SUCCESS);
    }


}
