/*
 * Shows a paged list of the vehicles carrying one order, fetched ten at a time from the server
 * using the order's carrier id. start passes the order as a serializable extra, and initData reads
 * it. The menu, the list request and the fleet-location button all use that order.
 * Pull-to-refresh, load-more and a successful ChangeCarStateResult event all go through
 * getNetData, which uses the page counter inherited from the base loading-page activity.
 */
package com.jalrolin.transport.myOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.home.CarListBean;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.bean.home.TakeOrderParams;
import com.jalrolin.transport.home.activity.ChoiceCarActivity;
import com.jalrolin.transport.myOrder.adapter.CarryCarListAdapter;
import com.jalrolin.transport.myOrder.bean.ChangeCarStateResult;
import com.jalrolin.transport.utils.CallServiceCustomerUtils;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleToolBarUtils;
import com.jalrolin.utils.Utils;
import com.jalrolin.view.LoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarryCarListActivity extends BaseLoadingPageActivity implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {


    /**
     * Intent extra key written by start and read back in initData; both must use this same key or
     * the order arrives as null.
     */
    private static final String ORDER = "order";

    private OrderListBean.RowsBean order;

    private CarryCarListAdapter adapter;
    private String demindId;
    private double carryWeight;
    private Button tvLocationInTran;

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_carry_car;
    }

    @Override
    protected void initView() {
        new FitTitleToolBarUtils(getRootView(), getActivity()).initTitle("承运车辆", R.color.maincolorPrimary, true);
        tvLocationInTran = findViewById(R.id.tv_location_in_tran);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The order's carrier mode picks the menu resource: IsPublic.yes gets the public menu and
        // any other value gets the private one. This depends on initData having already set order.
        LogUtils.i(JSON.toJSONString(order));
        if (order.getVehicleCarrierMode() == TakeOrderParams.IsPublic.yes) {
            getMenuInflater().inflate(R.menu.main_carry_car_list_public, menu);
        } else {
            getMenuInflater().inflate(R.menu.main_carry_car_list_private, menu);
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
                // Integer.parseInt needs getVehicleNum to hold an integer string: "3" gives 3, but
                // "3.0" throws NumberFormatException.
                ChoiceCarActivity.start(getActivity(), order.getDemindCarrierId(), 1, null, null, null, Integer.parseInt(order.getVehicleNum()));
                break;
        }
        return true;
    }

    @Override
    protected void initData() {
        // The menu, both requests and the location button all dereference this value later, so the
        // activity needs the extra that start sets.
        order = (OrderListBean.RowsBean) getIntent().getSerializableExtra(ORDER);
        demindId = order.getDemindId();
        carryWeight = Double.parseDouble(order.getCarryWeight());

        adapter = new CarryCarListAdapter(getActivity());
        // Row taps open vehicle info keyed by the row's member id. Items are cast to
        // CarListBean.RowsBean, the type the list request supplies.
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CarListBean.RowsBean listBean = (CarListBean.RowsBean) adapter.getItem(position);
                CarInfoTranActivity.start(getActivity(), listBean.getMemberId());
            }
        });

        // Child taps are dispatched by view id: the location icon passes the whole row, the route
        // icon passes only its demand vehicle id, and other ids are ignored.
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
        // Requests the current page with a fixed size of 10. The same 10 is handed to
        // refreshLoadeState below so both use the same page size.
        HttpMethods.getInstance().getOrderVehiclesList(getToken(), order.getDemindCarrierId(), page + "", "10", new CallBack<BaseResponse<CarListBean>>() {
            @Override
            public void onNext(BaseResponse<CarListBean> responseBody) {
                // A response that is not OK is treated as having no rows, so getRows is read only
                // from a successful response.
                List<CarListBean.RowsBean> data = responseBody.isOk() ? responseBody.getData().getRows() : null;
                refreshLoadeState(adapter, responseBody, data, isRefresh, 10);

                // The fleet-location button hides only when a refresh yields no rows, which
                // includes a failed status turned into null above. A load-more that returns
                // nothing leaves it visible, because earlier pages are still shown.
                if (Utils.listIsEmpty(data) && isRefresh) {
                    tvLocationInTran.setVisibility(View.GONE);
                } else {
                    tvLocationInTran.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e, isRefresh);
                // On a network error the button is hidden whether this was a refresh or a
                // load-more.
                tvLocationInTran.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void initListener() {
        tvLocationInTran.setOnClickListener(this);
    }

    public static void start(Activity activity, OrderListBean.RowsBean order) {
        Intent intent = new Intent(activity, CarryCarListActivity.class);
        intent.putExtra(ORDER, order);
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

    /**
     * Runs on the main thread when a ChangeCarStateResult is posted. On success it resets paging
     * to page 1 and reloads, so the list reflects the changed vehicle state; a failed result is
     * ignored.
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
