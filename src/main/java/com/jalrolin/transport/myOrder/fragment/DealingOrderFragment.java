/*
 * Shows a paged order list fetched with getMyOrderList, sending status "T", the chosen sort value,
 * the current search parameters and the page. The base loading-page fragment first calls initView
 * for the layout, then initData, which builds the sort bar and adapter, loads page 1 and registers
 * for events. Sort changes reset page and refresh through refreshData. Successful order-change
 * events, IN_TRAN search events and ok EventBaseModel messages reading "刷新列表" reset page to 1 and
 * reload with isAutoRefresh set. Load-more fetches the next results without refresh.
 */
package com.jalrolin.transport.myOrder.fragment;

import android.view.View;

import com.jalrolin.Content.CommContent;
import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageFragment;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.model.EventBaseModel;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.OrderSearchParam;
import com.jalrolin.transport.bean.eventBus.OrderChangeResult;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.myOrder.activity.OrderSearchActivity;
import com.jalrolin.transport.myOrder.adapter.OrderListInTranAdapter;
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
 * 承运中运单列表
 */
public class DealingOrderFragment extends BaseLoadingPageFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    private OrderListInTranAdapter mAdapter;
    private SortView.SortBean sort;
    private List<SortView.SortBean> sortList;
    private SortView sortView;
    /**
     * Typed IN_TRAN so orderSearch can tell this list's searches apart; replaced by each accepted
     * search.
     */
    private OrderSearchParam searchParam = new OrderSearchParam(OrderSearchParam.IN_TRAN);

    @Override
    public View initView() {
        view = View.inflate(getActivity(), R.layout.main_fr_dealing_order, null);
        // Here initLoadingPage runs before sortView is looked up; sortView is first used in
        // initData, after both.
        initLoadingPage();
        sortView = view.findViewById(R.id.sort_view);
        return view;
    }

    @Override
    protected void initLoadingPage() {
        super.initLoadingPage();
        initDefaultEmptyLoadePage();

    }


    @Override
    public void initData() {
        // Order matters: getNetData reads sort, which initSortView sets, and its response fills
        // the mAdapter that initAdapter creates.
        initSortView();
        initAdapter();
        getNetData(true);
        EventBus.getDefault().register(this);
    }

    private void initSortView() {
        sortList = new ArrayList<>();
        for (int i = 0; i < CommContent.sortTitles.length; i++) {
            // Entry 1 starts selected and becomes the sort value of the first request.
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
                OrderSearchActivity.start(getActivity(), "承运中运单", searchParam);
            }

            @Override
            public void sort(int position) {
                sort = sortList.get(position);
                page = 1;
                // A sort change sets isAutoRefresh false; the event handlers below set it true.
                isAutoRefresh = false;
                refreshData();
            }
        });
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        LoadingDialog.showDialogForLoading(getActivity());
        // Requests the current page with 10 rows per page, the same size handed to
        // refreshLoadeState.
        HttpMethods.getInstance().getMyOrderList("T", getToken(), sort.getValue(), searchParam, page, 10, new CallBack<BaseResponse<OrderListBean>>() {
            @Override
            public void onNext(BaseResponse<OrderListBean> rowsBeanBaseResponse) {
                LoadingDialog.cancelDialogForLoading();
                // A failed response carries no data; refreshLoadeState then shows its message.
                List<OrderListBean.RowsBean> rows = rowsBeanBaseResponse.isOk() ? rowsBeanBaseResponse.getData().getRows() : null;
                refreshLoadeState(mAdapter, rowsBeanBaseResponse, rows, isRefresh, 10);
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is closed on failure as well as on success, so each
                // showDialogForLoading has a matching cancel.
                error(e, isRefresh);
                LoadingDialog.cancelDialogForLoading();
            }
        });
    }

    private void initAdapter() {
        mAdapter = new OrderListInTranAdapter(getActivity());
        // This fragment is passed as the RequestLoadMoreListener, so load-more ends up in
        // onLoadMoreRequested.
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
        // Pairs with the register call in initData.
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
        // Each order-list fragment receives every OrderSearchParam event, and this check keeps
        // only searches typed IN_TRAN.
        if (searchParam.getType() == OrderSearchParam.IN_TRAN) {
            sortView.setSearchSelected(searchParam.isSearch());
            isAutoRefresh = true;
            page = 1;
            // Kept so that later pages and the search screen use this filter.
            this.searchParam = searchParam;
            getNetData(true);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(EventBaseModel eventBaseModel) {
        if(eventBaseModel.isOk()){
            String msg = eventBaseModel.getMsg();
            // Only the message "刷新列表" reloads the list; other messages on an ok event are ignored.
            switch (msg){
                case "刷新列表":

                    isAutoRefresh = true;
                    page = 1;
                    getNetData(true);


                    break;
            }
        }

    }

}
