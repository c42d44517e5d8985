/*
 * Lists the vehicles returned by the invite-vehicle request for one order, paged ten at a time by
 * the order's carrier id. start passes the order and a dealing flag; initData reads both, wires
 * row and icon taps, and loads the first page. The flag and the order's carrier mode decide
 * whether an add-vehicle menu appears; that menu opens vehicle selection for the same carrier id.
 * Refresh, load-more and a successful ChangeCarStateResult event all reload through getNetData
 * using the inherited page counter.
 */
package com.jalrolin.transport.myOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.home.CarListBean;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.bean.home.TakeOrderParams;
import com.jalrolin.transport.home.activity.ChoiceCarActivity;
import com.jalrolin.transport.myOrder.adapter.InvitationCarListAdapter;
import com.jalrolin.transport.myOrder.bean.ChangeCarStateResult;
import com.jalrolin.transport.utils.CallServiceCustomerUtils;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleToolBarUtils;
import com.jalrolin.view.LoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InvatationCarListActivity extends BaseLoadingPageActivity implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {


    private static final String ORDER = "order";

    /**
     * Intent extra key for the dealing flag; initData defaults it to false when the extra is
     * absent.
     */
    private static final String DEALING = "dealing";
    private OrderListBean.RowsBean order;

    private InvitationCarListAdapter adapter;
    private String demindId;
    private double carryWeight;
    private boolean dealing;

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_invitation_car;
    }

    @Override
    protected void initView() {
        new FitTitleToolBarUtils(getRootView(), getActivity()).initTitle("邀请中车辆", R.color.maincolorPrimary, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only when dealing is true and the order's carrier mode is
        // IsPublic.no. For example, a dealing order with a public carrier mode gets no menu items
        // at all.
        if (dealing) {
            if (order.getVehicleCarrierMode() == TakeOrderParams.IsPublic.no) {
                getMenuInflater().inflate(R.menu.main_add_car, menu);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_service_customer:
                CallServiceCustomerUtils.callKeFuTel(getActivity());
                break;
            case R.id.action_add:
                // Integer.parseInt needs getVehicleNum to hold an integer string: "2" passes 2,
                // and anything non-numeric throws.
                ChoiceCarActivity.start(getActivity(), order.getDemindCarrierId(), 1, null, null, null, Integer.parseInt(order.getVehicleNum()));
                break;
        }
        return true;
    }

    @Override
    protected void initData() {
        order = (OrderListBean.RowsBean) getIntent().getSerializableExtra(ORDER);
        // dealing must be read before the menu is built, since onCreateOptionsMenu checks it.
        dealing = getIntent().getBooleanExtra(DEALING, false);

        demindId = order.getDemindId();
        carryWeight = Double.parseDouble(order.getCarryWeight());

        adapter = new InvitationCarListAdapter();
        // Row taps open vehicle info by member id. The icon taps below open a single-vehicle
        // location from the whole row, or a route history from its demand vehicle id.
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CarListBean.RowsBean listBean = (CarListBean.RowsBean) adapter.getItem(position);
                CarInfoTranActivity.start(getActivity(), listBean.getMemberId());
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CarListBean.RowsBean listBean = (CarListBean.RowsBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_location:
                        CarLocationSingleActivity.start(getActivity(), listBean);
                        break;
                    case R.id.iv_route_line:
                        CarHistoryRouteActivity.start(getActivity(), listBean.getDemindVehicleId());
                        break;
                }
            }
        });
        getNetData(true);
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        HttpMethods.getInstance().getInviteVehicleList(getToken(), order.getDemindCarrierId(), page + "", "10", new CallBack<BaseResponse<List<CarListBean.RowsBean>>>() {
            @Override
            public void onNext(BaseResponse<List<CarListBean.RowsBean>> responseBody) {
                // Here the response data is already the row list, so it is passed on as is,
                // together with the response and the page size 10 used in the request.
                List<CarListBean.RowsBean> data = responseBody.getData();
                refreshLoadeState(adapter, responseBody, data, isRefresh, 10);
            }

            @Override
            public void onError(Throwable e) {
                error(e, isRefresh);
            }
        });
    }

    public static void start(Activity activity, OrderListBean.RowsBean order, boolean dealing) {
        Intent intent = new Intent(activity, InvatationCarListActivity.class);
        intent.putExtra(ORDER, order);
        intent.putExtra(DEALING, dealing);
        activity.startActivity(intent);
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
        // The button is looked up here rather than kept in a field; it opens the map of all
        // vehicles for this order's carrier id.
        findViewById(R.id.tv_location_in_tran).setOnClickListener(this);
    }

    /**
     * Main-thread subscriber: a successful ChangeCarStateResult resets paging to page 1 and
     * reloads, and failed results are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCarResult(ChangeCarStateResult changeCarStateResult) {
        if (changeCarStateResult.isSuccess()) {
            page = 1;
            isAutoRefresh = true;
            getNetData(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location_in_tran:
                CarLocationNetAllActivity.start(getActivity(), order.getDemindCarrierId());
                break;
        }
    }

    @Override
    protected void initLoadingPageContente(LoadingPage loadingPage) {
        initDefaultEmptyLoadePage(loadingPage);
    }
}
