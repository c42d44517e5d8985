/*
 * Shows a paged order list fetched with getMyOrderList, sending status "F", the selected sort
 * value, the current search parameters and the page. The base loading-page fragment drives the
 * setup. initView inflates the layout and finds the sort bar. initData builds the sort options and
 * adapter, loads the first page and then registers for events. Sort changes, successful
 * order-change events and search events of type COMPLETE each reset page to 1 and reload, and the
 * adapter's load-more callback fetches without refresh.
 */
package com.jalrolin.transport.myOrder.fragment;

import android.view.View;

import com.jalrolin.Content.CommContent;
import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageFragment;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.OrderSearchParam;
import com.jalrolin.transport.bean.eventBus.OrderChangeResult;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.myOrder.activity.OrderSearchActivity;
import com.jalrolin.transport.myOrder.adapter.OrderListCompleteAdapter;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.view.LoadingDialog;
import com.jalrolin.view.SortView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已完成运单列表
 *
 */
public class CompleteOrderFragment extends BaseLoadingPageFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private OrderListCompleteAdapter mAdapter;
    private SortView.SortBean sort;
    private List<SortView.SortBean> sortList;
    private SortView sortView;
    /**
     * Typed COMPLETE, so orderSearch accepts only search results meant for this list; each
     * accepted search replaces it.
     */
    private OrderSearchParam searchParam = new OrderSearchParam(OrderSearchParam.COMPLETE);

    @Override
    public View initView() {
        view = View.inflate(getActivity(), R.layout.main_fr_complete_order, null);
        sortView = view.findViewById(R.id.sort_view);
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
        // initSortView must run before getNetData because the request reads sort.getValue(), and
        // initAdapter must run before it because the response fills mAdapter.
        initSortView();
        initAdapter();
        getNetData(true);
        EventBus.getDefault().register(this);
    }

    private void initSortView() {
        sortList = new ArrayList<>();
        for (int i = 0; i < CommContent.sortTitles.length; i++) {
            // Entry 1 starts selected, and it is the sort value sent with the first request.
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
                OrderSearchActivity.start(getActivity(), "已完成运单", searchParam);
            }

            @Override
            public void sort(int position) {
                sort = sortList.get(position);
                page = 1;
                // Set false here, while the event handlers below set it true before they reload.
                isAutoRefresh = false;
                refreshData();
            }
        });
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        LoadingDialog.showDialogForLoading(getActivity());
        // Requests the current page with 10 rows per page; the same 10 is passed to
        // refreshLoadeState with the rows.
        HttpMethods.getInstance().getMyOrderList("F", getToken(), sort.getValue(), searchParam, page, 10, new CallBack<BaseResponse<OrderListBean>>() {
            @Override
            public void onNext(BaseResponse<OrderListBean> rowsBeanBaseResponse) {
                LoadingDialog.cancelDialogForLoading();

                // A failed response carries no data; refreshLoadeState then shows its message.
                List<OrderListBean.RowsBean> rows = rowsBeanBaseResponse.isOk() ? rowsBeanBaseResponse.getData().getRows() : null;
                refreshLoadeState(mAdapter, rowsBeanBaseResponse, rows, isRefresh, 10);
            }

            @Override
            public void onError(Throwable e) {
                // The loading dialog opened above is closed on failure as well as on success.
                error(e, isRefresh);
                LoadingDialog.cancelDialogForLoading();
            }
        });
    }

    private void initAdapter() {
        mAdapter = new OrderListCompleteAdapter(getActivity());
        // Passes this fragment as the RequestLoadMoreListener, whose onLoadMoreRequested fetches
        // without refresh.
        BaseAdapterUtils.initRecylerAdapter(mAdapter, rvList, this, null);
    }

    @Override
    protected int getDataViewId() {
        return R.layout.utils_include_refresh_rv;
    }
    @Override
    protected void refreshData() {
        super.refreshData();
        getNetData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        getNetData(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 订单状态改变时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderChange(OrderChangeResult orderChangeResult) {
        if (orderChangeResult.isSuccess) {
            isAutoRefresh = true;
            page = 1;
            getNetData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderSearch(OrderSearchParam searchParam) {
        // Both order-list fragments subscribe to OrderSearchParam, and this type check keeps each
        // search on its own list.
        if (searchParam.getType() == OrderSearchParam.COMPLETE) {
            sortView.setSearchSelected(searchParam.isSearch());
            isAutoRefresh = true;
            page = 1;
            // Stored so that later pages and refreshes use this filter, and the search button
            // reopens with these values.
            this.searchParam = searchParam;
            getNetData(true);
        }
    }
}
