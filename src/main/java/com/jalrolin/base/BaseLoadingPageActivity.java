/*
 * Activity base built on MyBaseActivity that places a LoadingPage, which switches between loading,
 * error, empty and success states, into the layout's ll_loading_page container. init calls
 * initView, initLoadingPage, initData and initListener in that order. When LoadingPage asks for
 * its success content, the success view is inflated and the inherited refresh and list setup is
 * attached to it. refreshLoadeState turns a BaseResponse into one of those states and into
 * setListData. The load* methods switch states and do nothing until the page exists.
 */
package com.jalrolin.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.utils.R;
import com.jalrolin.utils.Utils;
import com.jalrolin.view.LoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class BaseLoadingPageActivity extends MyBaseActivity {
    private LoadingPage loadingPage;
    private LinearLayout llLoadingPage;
    private View successView;

    @Override
    protected void init() {
        // initLoadingPage runs before initData, so data loading can already switch page states.
        // Before this point loadingPage is null and those calls do nothing.
        initView();
        initLoadingPage();
        initData();
        initListener();
    }

    protected abstract void initLoadingPageContente(LoadingPage loadingPage);

    protected void initLoadingPage() {
        loadingPage = new LoadingPage(getActivity()) {
            @Override
            public View onCreateSuccessView() {
                // Runs whenever LoadingPage requests its success content. rvList and the refresh
                // layout are bound to this view, so they are unset until then.
                successView = initSuccessView();
                initRefresh(true, successView);
                initRecyclerView(successView);
                return successView;
            }

        };
        llLoadingPage = findViewById(R.id.ll_loading_page);
        // The activity's layout must include the loading-page container, otherwise init fails
        // here.
        if (llLoadingPage == null) {
            throw new IllegalArgumentException("请在xml布局中引入utils_include_loading_page_common容器");
        }
        LinearLayout.LayoutParams attribute = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 17);
        llLoadingPage.addView(loadingPage, attribute);
        loadingPage.setErrorClickListener(new LoadingPage.ClickListener() {
            @Override
            public void click() {
                // Retrying from the error page marks the load as automatic and asks for the first
                // page through getNetData(true).
                isAutoRefresh = true;
                getNetData(true);
            }
        });
        // Called last, after the page is attached and its retry listener is set.
        initLoadingPageContente(loadingPage);

    }

    /**
     * Default success layout, which can be overridden. Whatever is returned must contain
     * R.id.rv_list, because initRecyclerView looks it up.
     */
    protected View initSuccessView() {
        return View.inflate(getActivity(), R.layout.utils_include_refresh_rv, null);

    }

    public View getSuccessView() {
        return successView;
    }


    @Override
    protected void initRecyclerView(View view) {
        // Looks up the list inside the given success view, not the activity layout.
        rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    /**
     * @param adapter
     * @param base     请求结果实体
     * @param list     数据列表
     * @param isRefreh 是否刷新
     * @param pageSize 分页长度
     */
    protected void refreshLoadeState(BaseQuickAdapter adapter, BaseResponse base, List list, boolean isRefreh, int pageSize) {
        // A successful refresh with an empty list shows the empty page. An empty load-more page
        // still goes to setListData. A failure ends the spinner and load-more, shows the error
        // page only on refresh, and its message is always toasted.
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

    protected void initDefaultEmptyLoadePage(LoadingPage page) {
        // Sets the empty-state description and button text from string resources.
        page.showEmptyBt(getResources().getString(R.string.utils_empty_des), "", getResources().getString(R.string.utils_empty_bt_des));
        page.setEmptyClickListener(new LoadingPage.ClickListener() {
            @Override
            public void click() {
                // The empty-page button calls refreshData, whereas the error retry calls
                // getNetData(true). Both mark the load as automatic.
                isAutoRefresh = true;
                refreshData();
            }
        });
    }

    protected void error(Throwable throwable, boolean isErrorPage) {
        // Runs the inherited failure handling first, then switches to the error page only when the
        // caller asks for it.
        error(throwable);
        if (isErrorPage) {
            loadError();
        }
    }

    public void loading() {
        // Each state setter returns early until initLoadingPage has created the page.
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
