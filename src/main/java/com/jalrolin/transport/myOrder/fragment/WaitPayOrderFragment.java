/*
 * Shows the paged list of unpaid orders, fetched from the server by the selected sort mode and the
 * current search criteria. The list reloads on first load, on a sort change, on a load-more
 * request, and on EventBus posts of OrderChangeResult or of an OrderSearchParam of type WAIT_PAY.
 * Each request goes through getNetData and hands the rows to the base class's refreshLoadeState.
 * The fragment registers with EventBus in initData and unregisters in onDestroy.
 */
package com.jalrolin.transport.myOrder.fragment;

import android.view.View;

import com.jalrolin.Content.CommContent;
import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageFragment;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.OrderSearchParam;
import com.jalrolin.transport.bean.eventBus.OrderChangeResult;
import com.jalrolin.transport.myOrder.activity.OrderSearchActivity;
import com.jalrolin.transport.myOrder.adapter.OrderListWaitPayAdapter;
import com.jalrolin.transport.myOrder.bean.SelectNotPayListModel;
import com.jalrolin.view.LoadingDialog;
import com.jalrolin.view.SortView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

public class WaitPayOrderFragment extends BaseLoadingPageFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private OrderListWaitPayAdapter mAdapter;
    private SortView sortView;
    private SortView.SortBean sort;
    private List<SortView.SortBean> sortList;
    /**
     * Starts as empty WAIT_PAY criteria; orderSearch replaces the whole object when new criteria
     * are posted.
     */
    private OrderSearchParam searchParam = new OrderSearchParam(OrderSearchParam.WAIT_PAY);

    @Override
    public View initView() {
        // Reuses the in-transit list layout, which holds the sort_view this screen needs.
        view = View.inflate(getActivity(), R.layout.main_fr_dealing_order, null);
        sortView = view.findViewById(R.id.sort_view);

        //初始化默认布局
        initLoadingPage();
        return view;
    }

    @Override
    protected void initLoadingPage() {
        super.initLoadingPage();
        initDefaultEmptyLoadePage();
    }

    @Override
    public void initData() {

        //初始化筛选
        initSortView();

        //初始化适配器
        initAdapter();

        // Must follow initSortView, because the request reads sort.getValue(), and sort is set
        // only inside that loop.
        getNetData(true);

        //注册EventBus
        EventBus.getDefault().register(this);
    }

    private void initSortView() {
        sortList = new ArrayList<>();
        for (int i = 0; i < CommContent.sortTitles.length; i++) {
            // The entry at index 1 is built as selected and kept in sort, so it is the default
            // sort mode; sort stays null if sortTitles has fewer than two entries.
            if (i == 1) {
                sort = new SortView.SortBean(CommContent.sortTitles[i], CommContent.sortValues[i], true);
                sortList.add(sort);
            } else {
                sortList.add(new SortView.SortBean(CommContent.sortTitles[i], CommContent.sortValues[i]));
            }
        }
        sortView.setSortList(sortList);
        sortView.setCallback(new SortView.Callback() {
            @Override
            public void search() {
                // Opens the search screen with the current criteria. orderSearch applies any
                // OrderSearchParam of type WAIT_PAY that is later posted on EventBus.
                OrderSearchActivity.start(getActivity(), "未结款运单", searchParam);
            }

            @Override
            public void sort(int position) {
                sort = sortList.get(position);
                //点击排序，重新刷新列表
                page = 1;
                isAutoRefresh = false;
                refreshData();
            }
        });
    }

    @Override
    protected void getNetData(boolean isRefresh) {
        super.getNetData(isRefresh);
        LoadingDialog.showDialogForLoading(getActivity());
        // The request needs getGoods, getStartAddress and getEndAddress on searchParam to be
        // non-null. pageSize 10 must match the 10 passed to refreshLoadeState.
        RxHttp.postForm("/member/demindCarrier/selectNotPayList.html")
                .add("page", page)
                .add("pageSize", 10)
                .add("sortMode", sort.getValue())
                .add("goodsCode", searchParam.getGoods().getGoodsId())
                .add("loadStarttime", searchParam.getLoadStarttime())
                .add("loadEndtime", searchParam.getLoadEndtime())
                .add("originProvince", searchParam.getStartAddress().getProviceCode())
                .add("originCity", searchParam.getStartAddress().getCityCode())
                .add("custProv", searchParam.getEndAddress().getProviceCode())
                .add("custCity", searchParam.getEndAddress().getCityCode())
                .asObject(SelectNotPayListModel.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<SelectNotPayListModel>() {
                    @Override
                    public void accept(SelectNotPayListModel model) throws Exception {
                        // The loading dialog is dismissed on both the success path and the error
                        // path, so it never stays up after a response.
                        LoadingDialog.cancelDialogForLoading();
                        // Rows are passed only when the server reports ok; on failure the base
                        // class gets null along with the server message.
                        refreshLoadeState(mAdapter, model.isOk(), model.getMsg(), model.isOk() ? model.getData().getRows() : null, isRefresh, 10);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialog.cancelDialogForLoading();
                        error(throwable, isRefresh);
                    }
                });
    }

    private void initAdapter() {
        mAdapter = new OrderListWaitPayAdapter(getActivity());
        // Passing this as the load-more listener routes paging requests to onLoadMoreRequested.
        BaseAdapterUtils.initRecylerAdapter(mAdapter, rvList, this, null);
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        getNetData(true);
    }

    @Override
    protected int getDataViewId() {
        return R.layout.utils_include_refresh_rv;
    }

    @Override
    public void onLoadMoreRequested() {
        // false marks an append request, not a refresh, for both the base class and
        // refreshLoadeState.
        getNetData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so a destroyed fragment receives no more events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderChange(OrderChangeResult result) {
        // Only successful order changes reset to page 1 and reload.
        if (result.isSuccess) {
            isAutoRefresh = true;
            page = 1;
            getNetData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderSearch(OrderSearchParam searchParam) {
        // EventBus delivers every OrderSearchParam post to all registered subscribers, so the type
        // check ignores criteria meant for other lists.
        if (searchParam.getType() == OrderSearchParam.WAIT_PAY) {
            // Shows on the sort view whether a search filter is currently active.
            sortView.setSearchSelected(searchParam.isSearch());
            isAutoRefresh = true;
            page = 1;
            this.searchParam = searchParam;
            getNetData(true);
        }
    }
}
