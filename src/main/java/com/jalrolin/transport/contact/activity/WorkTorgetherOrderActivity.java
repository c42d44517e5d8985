/*
 * Shows a paged list of cooperative orders for the member id passed to start, and lets the user
 * sort, search and open an order's detail screen according to its state. initData reads the member
 * id, builds the sort bar and the adapter, and loads the first page. Every load goes through
 * getNetData, which sends the current sort value, search parameters, page and member id, then
 * passes the result to the base class's refreshLoadeState with a page size of 10. Sort taps,
 * successful EventBus order changes and COMPLETE2 search events all set page to 1 before
 * reloading. The adapter's load-more callback asks for more rows without touching page.
 */
package com.jalrolin.transport.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolin.Content.CommContent;
import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.OrderSearchParam;
import com.jalrolin.transport.bean.eventBus.OrderChangeResult;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.myOrder.activity.OrderDetailCompleteActivity;
import com.jalrolin.transport.myOrder.activity.OrderDetailDealingActivity;
import com.jalrolin.transport.myOrder.activity.OrderDetailWaitPayActivity;
import com.jalrolin.transport.myOrder.activity.OrderSearchActivity;
import com.jalrolin.transport.myOrder.adapter.OrderListCompleteAdapter;
import com.jalrolin.transport.myOrder.bean.SelectNotPayListModel;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.view.LoadingPage;
import com.jalrolin.view.SortView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 合作运单
 */

public class WorkTorgetherOrderActivity extends BaseLoadingPageActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Intent extra key shared by start and initData, so the member id written by start is the one
     * read back here.
     */
    private static final String MEMBER_ID_V = "member_id_v";
    private OrderListCompleteAdapter adapter;
    /**
     * 排序
     */
    private SortView.SortBean sort;
    /**
     * 排序列表
     */
    private List<SortView.SortBean> sortList;
    private SortView sortView;

    /**
     * Member id sent with every list request; it is null if the activity was opened without the
     * MEMBER_ID_V extra.
     */
    private String memberIdV;

    /**
     * 搜索的参数
     */
    private OrderSearchParam searchParam = new OrderSearchParam(OrderSearchParam.COMPLETE2);


    @Override
    protected void initView() {
        initNormalTitle("合作运单");
        sortView = findViewById(R.id.sort_view);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The member id and sort must both be set before getNetData(true) below, because the
        // request reads memberIdV and sort.getValue(), and sort is assigned only inside
        // initSortView.
        memberIdV = getIntent().getStringExtra(MEMBER_ID_V);
        initSortView();
        adapter = new OrderListCompleteAdapter(getActivity());
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 跳转到详情页
                OrderListBean.RowsBean order = (OrderListBean.RowsBean) adapter.getItem(position);
                // State "F" opens the completed detail and "T" opens the in-progress detail. Any
                // other state opens the wait-pay detail, which gets a new SelectNotPayListModel
                // row carrying only the state and vehicle id under the "snplm" extra.
                String state = order.getState();
                if (state.equals("F")) {
                    OrderDetailCompleteActivity.startActivity(getActivity(), order);
                } else if (state.equals("T")) {
                    OrderDetailDealingActivity.startActivity(getActivity(), order);
                } else {
                    SelectNotPayListModel.DataBean.RowsBean rowsBean = new SelectNotPayListModel.DataBean.RowsBean();
                    rowsBean.setState(order.getState());
                    rowsBean.setDemindVehicleId(order.getDemindVehicleId());
                    Intent intent = new Intent(WorkTorgetherOrderActivity.this, OrderDetailWaitPayActivity.class);
                    intent.putExtra("snplm", rowsBean);
                    startActivity(intent);
                }
            }
        });
        getNetData(true);
    }

    /**
     * 初始化排序
     */
    private void initSortView() {
        sortList = new ArrayList<>();
        for (int i = 0; i < CommContent.sortTitles.length; i++) {
            // Index 1 becomes the initially selected entry and is kept in sort, so the first
            // request sorts by CommContent.sortValues[1]. Titles and values are read with the same
            // index.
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
                // Opens the search screen with the current parameters; search results that arrive
                // as an OrderSearchParam event are handled by orderSearch.
                OrderSearchActivity.start(getActivity(), "已完成运单", searchParam);
            }

            @Override
            public void sort(int index) {
                // Picking an entry replaces sort and restarts at page 1. isAutoRefresh is cleared
                // here, while the two event handlers set it.
                sort = sortList.get(index);
                page = 1;
                isAutoRefresh = false;
                refreshData();
            }
        });
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        // The page size 10 sent here is the same 10 given to refreshLoadeState below, so the
        // request and the load-state handling agree on page length.
        HttpMethods.getInstance().getWorkTogetherOrderList(getToken(), sort.getValue(),
                searchParam, page, 10, memberIdV,
                new CallBack<BaseResponse<OrderListBean>>() {
                    @Override
                    public void onNext(BaseResponse<OrderListBean> response) {
                        // rows is null whenever the response is not ok. The response, rows and
                        // isRefresh still all go to refreshLoadeState together with the adapter.
                        List<OrderListBean.RowsBean> rows = response.isOk() ? response.getData().getRows() : null;
                        refreshLoadeState(adapter, response, rows, isRefresh, 10);
                    }

                    @Override
                    public void onError(Throwable e) {
                        error(e, isRefresh);
                    }
                });
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        getNetData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more requests with isRefresh false and leaves page as the base class keeps it.
        getNetData(false);
    }

    @Override
    protected int getLayoutId() {
        // setImgTransparent runs inside getLayoutId, so it happens each time the base class asks
        // for the layout.
        setImgTransparent();
        return R.layout.main_activity_complete_order;
    }


    /**
     * Entry point; it stores memId under MEMBER_ID_V so that initData can read it back.
     */
    public static void start(Activity activity, String memId) {
        Intent intent = new Intent(activity, WorkTorgetherOrderActivity.class);
        intent.putExtra(MEMBER_ID_V, memId);
        activity.startActivity(intent);
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderChange(OrderChangeResult result) {
        // Only a successful order change reloads, starting again from page 1.
        if (result.isSuccess) {
            isAutoRefresh = true;
            page = 1;
            getNetData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderSearch(OrderSearchParam searchParam) {
        // Only COMPLETE2 events apply to this screen. The event object replaces searchParam, and
        // the sort bar's search marker follows its isSearch flag.
        if (searchParam.getType() == OrderSearchParam.COMPLETE2) {
            sortView.setSearchSelected(searchParam.isSearch());
            isAutoRefresh = true;
            page = 1;
            this.searchParam = searchParam;
            getNetData(true);
        }
    }

    @Override
    protected void initLoadingPageContente(LoadingPage loadingPage) {
        initDefaultEmptyLoadePage(loadingPage);
    }
}
