/*
 * Lists freight charges per vehicle for one order, ten rows per request keyed by the order's
 * carrier id; refresh and load-more both go through getNetData. Tapping a child view of a row
 * calls getCarDetail. That fetches the vehicle member's freight breakdown and shows it, together
 * with the row, in a FreightDetailDialog. A progress dialog covers the detail request and is
 * stopped when a response arrives.
 */
package com.jalrolin.transport.myOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.bean.order.FreightDetailVehicleBean;
import com.jalrolin.transport.bean.order.FreightDetailVehicleListBean;
import com.jalrolin.transport.myOrder.adapter.CarFreightDetailAdapter;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.transport.view.FreightDetailDialog;
import com.jalrolin.view.LoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class FreightDetailListActivity extends BaseLoadingPageActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    private static final String ORDER = "order";
    private OrderListBean.RowsBean order;

    private CarFreightDetailAdapter adapter;
    /**
     * Holds the most recently shown dialog; each detail fetch replaces it with a new one.
     */
    private FreightDetailDialog carFreightDetailDialog;

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_msg_cost_list;
    }

    @Override
    protected void initView() {
        initNormalTitle("费用明细");
    }


    @Override
    protected void initData() {
        // The order extra set by start; both the list request and the detail request read its
        // carrier id from here.
        order = (OrderListBean.RowsBean) getIntent().getSerializableExtra(ORDER);
        adapter = new CarFreightDetailAdapter();
        // No row click listener is passed, so only the child-view taps handled below react.
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, null);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FreightDetailVehicleListBean.RowsBean item = (FreightDetailVehicleListBean.RowsBean) adapter.getItem(position);
                // The view id is not checked, so any child view of the row triggers the detail
                // fetch.
                getCarDetail(item);
            }
        });
        getNetData(true);
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        HttpMethods.getInstance().getCarrierVehicleFreight(getToken(), order.getDemindCarrierId(), page + "", "10", new CallBack<BaseResponse<FreightDetailVehicleListBean>>() {


            @Override
            public void onNext(BaseResponse<FreightDetailVehicleListBean> response) {
                // A non-OK response becomes null rows, while the response itself still goes to
                // refreshLoadeState along with the page size 10 used in the request.
                List<FreightDetailVehicleListBean.RowsBean> rowsBeanList = response.isOk() ? response.getData().getRows() : null;
                refreshLoadeState(adapter, response, rowsBeanList, isRefresh, 10);
            }

            @Override
            public void onError(Throwable e) {
                error(e, isRefresh);
            }
        });
    }

    private void getCarDetail(FreightDetailVehicleListBean.RowsBean item) {
        startProgressDialog();
        // The detail is keyed by the order's carrier id plus the tapped row's member id.
        HttpMethods.getInstance().getFreightDetailsVehicle(getToken(), order.getDemindCarrierId(), item.getMemberId(), new CallBack<BaseResponse<List<FreightDetailVehicleBean>>>() {
            @Override
            public void onNext(BaseResponse<List<FreightDetailVehicleBean>> listBaseResponse) {
                // On success the dialog gets both the tapped row and the returned list; otherwise
                // the server message is toasted. The progress dialog is stopped in both cases.
                if (listBaseResponse.isOk()) {
                    carFreightDetailDialog = new FreightDetailDialog(getActivity(), item, listBaseResponse.getData());
                    carFreightDetailDialog.show();
                } else {
                    showShortToast(listBaseResponse.getMsg());
                }
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    public static void start(Activity activity, OrderListBean.RowsBean orderBean) {
        Intent intent = new Intent(activity, FreightDetailListActivity.class);
        intent.putExtra(ORDER, orderBean);
        activity.startActivity(intent);
    }

    @Override
    protected void initListener() {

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
    protected void initLoadingPageContente(LoadingPage loadingPage) {
        initDefaultEmptyLoadePage(loadingPage);
    }
}
