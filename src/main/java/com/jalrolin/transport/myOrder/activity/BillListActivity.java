/*
 * Lists the transport receipts of one order page by page, and tapping a row opens
 * BillDetailActivity. start passes the order as a serializable extra; initData reads it, sets up
 * the adapter with the item click, and loads the first page. getNetData asks for 10 rows at a time
 * using the order's carrier and demand ids and hands the rows to refreshLoadeState. Load-more
 * requests fetch the next page. A pull refresh or a successful BillListRefresh event reloads from
 * the first page.
 */
package com.jalrolin.transport.myOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.eventBus.BillListRefresh;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.bean.order.BillListBean;
import com.jalrolin.transport.myOrder.adapter.BillAdapter;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.view.LoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 * desc   : 运输票据列表界面
 * </pre>
 */
public class BillListActivity extends BaseLoadingPageActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Extra key shared by start and initData.
     */
    private static final String ORDER = "order";


    public static final String TYPE_CODE = "typeCode";


    public static final int NET = 1;

    private BillAdapter adapter;

    /**
     * Set in initData from the intent; getNetData reads its ids, so the screen must be opened
     * through start with a non-null order.
     */
    private OrderListBean.RowsBean order;

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_bill_list;
    }

    @Override
    protected void initView() {
        initNormalTitle("运输票据");
    }

    @Override
    protected void initData() {
        order = (OrderListBean.RowsBean) getIntent().getSerializableExtra(ORDER);
        adapter = new BillAdapter(getActivity());
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                BillListBean.RowsBean bean = (BillListBean.RowsBean) adapter.getItem(position);
                // Passing "" as the owner type makes the detail screen show both rows and offer no
                // edit button.
                BillDetailActivity.start(getActivity(), bean.getReceiptId(), "");
            }
        });
        getNetData(true);
    }

    public static void start(Activity mActivity, OrderListBean.RowsBean order) {
        Intent intent = new Intent(mActivity, BillListActivity.class);
        intent.putExtra(ORDER, order);
        mActivity.startActivity(intent);
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        // The page size 10 here is also passed to refreshLoadeState, so the two values must change
        // together.
        HttpMethods.getInstance().getBillList(getToken(), order.getDemindCarrierId(), order.getDemindId(), "",
                "", page, 10, new CallBack<BaseResponse<BillListBean>>() {
                    @Override
                    public void onNext(BaseResponse<BillListBean> tBaseResponse) {
                        // A failed response carries no data; refreshLoadeState then shows its message.
                        List<BillListBean.RowsBean> list = tBaseResponse.isOk() ? tBaseResponse.getData().getRows() : null;
                        refreshLoadeState(adapter, tBaseResponse, list, isRefresh, 10);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // isRefresh tells the base class whether a first load or a next-page load
                        // failed.
                        error(e, isRefresh);
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Reloads with isRefresh true, so the fetched rows take the place of the list.
        getNetData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // isRefresh false makes refreshLoadeState handle the rows as a further page.
        getNetData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(BillListRefresh event) {
        if (event.isSuccess) {
            page = 1;
            isAutoRefresh = true;
            refreshData();
        }
    }


    @Override
    protected void initLoadingPageContente(LoadingPage loadingPage) {
        initDefaultEmptyLoadePage(loadingPage);
    }

}
