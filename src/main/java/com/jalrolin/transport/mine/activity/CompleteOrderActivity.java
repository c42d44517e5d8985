/*
 * Lists the user's completed waybills, ten per request. getNetData asks for orders of status "F"
 * using the selected sort value, the current search parameters and the inherited page counter, and
 * hands the rows to the base class's refreshLoadeState. The sort bar reloads from page 1 when the
 * sort changes and opens OrderSearchActivity for searching. Search parameters and order changes
 * come back as EventBus events, and each one resets to page 1 and reloads. Scrolling to the end
 * fetches the next page through onLoadMoreRequested.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;

import com.jalrolin.Content.CommContent;
import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.OrderSearchParam;
import com.jalrolin.transport.bean.eventBus.OrderChangeResult;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.myOrder.activity.OrderSearchActivity;
import com.jalrolin.transport.myOrder.adapter.OrderListCompleteAdapter;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.view.LoadingPage;
import com.jalrolin.view.SortView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompleteOrderActivity extends BaseLoadingPageActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Created in initData and shared by the refresh and load-more paths.
     */
    private OrderListCompleteAdapter adapter;

    @Override
    protected void initView() {
        initNormalTitle("完成运单");
        sortView = findViewById(R.id.sort_view);
    }

    private SortView sortView;
    /**
     * Built in the same order as CommContent.sortTitles, so the index that Callback.sort receives
     * maps straight to an entry here.
     */
    private List<SortView.SortBean> sortList;
    /**
     * The currently chosen sort. Its value goes into every list request, so it must be set before
     * the first getNetData call in initData.
     */
    private SortView.SortBean sort;
    /**
     * Starts with type COMPLETE2 and is replaced by a matching search event. It is passed as it
     * stands to OrderSearchActivity.
     */
    private OrderSearchParam searchParam = new OrderSearchParam(OrderSearchParam.COMPLETE2);

    @Override
    protected void initData() {
        initSortView();


        adapter = new OrderListCompleteAdapter(getActivity());
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, null);
        getNetData(true);
    }

    private void initSortView() {
        sortList = new ArrayList<>();
        for (int i = 0; i < CommContent.sortTitles.length; i++) {
            // The entry at index 1 is built with the extra true argument and also stored in sort,
            // so it is the sort used by the first load.
            if (i==1){
                sort = new SortView.SortBean(CommContent.sortTitles[i], CommContent.sortValues[i],true);
                sortList.add(sort);
            }else {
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
            public void sort(int i) {
                sort = sortList.get(i);
                // A new sort always starts again from page 1. isAutoRefresh is set to false here,
                // while both event handlers set it to true.
                page=1;
                isAutoRefresh=false;
                refreshData();
            }
        });
    }


    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        // The status "F" and the page size 10 are fixed. page is the inherited counter that each
        // handler below resets to 1 before a full reload.
        HttpMethods.getInstance().getMyOrderList("F", getToken(), sort.getValue(), searchParam, page, 10, new CallBack<BaseResponse<OrderListBean>>() {
            @Override
            public void onNext(BaseResponse<OrderListBean> response) {

                // A failed response passes null rows, so refreshLoadeState has only the response
                // to go on.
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
        getNetData(false);
    }



    @Override
    protected void initListener() {

    }




    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_complete_order;
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CompleteOrderActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderChange(OrderChangeResult orderChangeResult) {
        // Only a successful change triggers a reload, and the list is fetched again from the first
        // page.
        if (orderChangeResult.isSuccess) {
            isAutoRefresh = true;
            page = 1;
            getNetData(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderSearch(final OrderSearchParam searchParam) {
        // Search events of any other type are ignored, so only searches of type COMPLETE2 reload
        // this list.
        if (searchParam.getType() !=OrderSearchParam.COMPLETE2){
            return;
        }
        sortView.setSearchSelected(searchParam.isSearch());
        isAutoRefresh = true;
        page = 1;
        // The posted object replaces the stored parameters, so later sorts and pages keep this
        // search.
        this.searchParam = searchParam;
        getNetData(true);
    }

    @Override
    protected void initLoadingPageContente(LoadingPage loadingPage) {
        initDefaultEmptyLoadePage(loadingPage);
    }
}
