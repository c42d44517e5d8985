/*
 * Shows a paged list of recommended vehicles fetched from the server, ten rows per request, inside
 * a loading page with an empty-state refresh button. Tapping a row opens the detail screen for
 * that row's member id. The add icon asks for confirmation and then posts the member id to the
 * server, while the call icon passes the row's mobile number to PhoneNumUtil.toPhone. A successful
 * add is broadcast on EventBus as an AddCardResult, which this fragment also receives in
 * carListChange to reload from page one, so registration in initData and unregistration in
 * onDestroy must stay paired.
 */
package com.jalrolin.transport.contact.fragment;

import android.view.View;

import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageFragment;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.mine.MyCarListBean;
import com.jalrolin.transport.contact.activity.CarInfoSysActivity;
import com.jalrolin.transport.contact.adapter.CarSysListAdapter;
import com.jalrolin.transport.mine.bean.AddCardResult;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.transport.utils.rxhttp.RxBaseM;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.view.LoadingPage;
import com.jalrolin.view.MyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * description：系统推荐车辆列表
 */

public class CarSysFragment2 extends BaseLoadingPageFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private CarSysListAdapter adapter;

    @Override
    protected View initView() {
        // The layout is inflated without a parent and stored in the inherited view field before
        // initLoadingPage runs.
        view = View.inflate(getActivity(), R.layout.main_fr_car_list, null);
        initLoadingPage();
        return view;
    }

    @Override
    protected void initLoadingPage() {
        super.initLoadingPage();
        loadingPage.setEmptyClickListener(new LoadingPage.ClickListener() {
            @Override
            public void click() {
                // Resetting page to 1 and clearing isAutoRefresh makes the empty-state button
                // reload the first page as a user-driven refresh, unlike the automatic one used
                // after an add.
                page = 1;
                isAutoRefresh = false;
                refreshData();
            }
        });

        loadingPage.showEmptyBt("您暂时还没有系统推荐车辆信息", "点击下方按钮刷新", "刷新");
    }

    @Override
    protected void initData() {
        initAdapter();
        // The first page is requested before EventBus registration, so an AddCardResult posted
        // afterwards triggers a separate reload from page 1.
        getNetData(true);
        EventBus.getDefault().register(this);
    }

    private void initAdapter() {
        adapter = new CarSysListAdapter();
        // Passing this fragment as the load-more listener means reaching the list end calls
        // onLoadMoreRequested.
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyCarListBean.CarBean carBean = (MyCarListBean.CarBean) adapter.getItem(position);
                // The detail screen is keyed by the row's member id, not its plate number.
                CarInfoSysActivity.start(getActivity(), carBean.getMemberId());
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyCarListBean.CarBean carBean = (MyCarListBean.CarBean) adapter.getItem(position);
                // Child clicks are told apart by view id; any other id is ignored.
                switch (view.getId()) {
                    case R.id.iv_add://添加
                        showAddHint(carBean);
                        break;
                    case R.id.iv_call://电话
                        PhoneNumUtil.toPhone(getActivity(), carBean.getMobile());
                        break;
                }
            }
        });
    }

    private void showAddHint(final MyCarListBean.CarBean car) {
        // Confirming calls addCar with the same row; cancelling does nothing.
        MyDialog.remindOkCancle(getActivity(), "是否要添加车牌号“" + car.getPlateNumber() + "”的车辆?", new MyDialog.DialogOkCancleInterface() {
            @Override
            public void okCallBack(Object object) {
                addCar(car);
            }

            @Override
            public void cancleCallBack(Object object) {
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
        // Passing false makes setListData treat the rows as a further page rather than a
        // replacement.
        getNetData(false);
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        // Requests the current page with a page size of 10; the same 10 is passed to setListData
        // below, so the two must change together.
        HttpMethods.getInstance().getSysCarList(getToken(), page, 10, new CallBack<BaseResponse<MyCarListBean>>() {
            @Override
            public void onNext(BaseResponse<MyCarListBean> baseResponse) {
                if (baseResponse.isOk()) {
                    // Only an empty refresh shows the empty state; an empty later page still
                    // counts as success, e.g. page 3 returning 0 rows keeps the rows already
                    // shown.
                    if (baseResponse.getData().getRows().size() == 0 && isRefresh) {
                        loadEmpty();
                    } else {
                        loadSuccess();
                    }
                    // Runs after the state switch in both the empty and non-empty cases.
                    setListData(adapter, isRefresh, 10, baseResponse.getData().getRows());
                } else {
                    // A response that is not ok shows the error state plus the server message as a
                    // toast.
                    loadError();
                    showShortToast(baseResponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e, isRefresh);
            }
        });
    }

    /**
     * 添加到我的车辆
     */
    private void addCar(MyCarListBean.CarBean car) {
        startProgressDialog();
        // Sends the row's member id as a form field; RxLife ties the subscription to the data view
        // and delivers results on the main thread.
        RxHttp.postForm("/member/memberVehicle/selectV.html")
                .add("memberId", car.getMemberId())
                .asObject(RxBaseM.class)
                .as(RxLife.asOnMain(getDataView()))
                .subscribe(new Consumer<RxBaseM>() {
                    @Override
                    public void accept(RxBaseM bean) throws Exception {
                        // The progress dialog is stopped first in both callbacks, so it closes
                        // whatever the outcome.
                        stopProgressDialog();
                        RxToast.showToast(bean.getMsg());
                        if (bean.isOk()) {
                            // The message is toasted whether or not the add worked, but only an ok
                            // result is broadcast.
                            EventBus.getDefault().post(new AddCardResult(true));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        stopProgressDialog();
                        RxToast.showToast(throwable.getLocalizedMessage());
                    }
                });
    }

    @Override
    protected int getDataViewId() {
        return R.layout.main_fr_car_contact;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 车辆列表改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void carListChange(AddCardResult addCardResult) {
        // A failed result is ignored; a successful one reloads page 1 as an automatic refresh.
        if (addCardResult.isSuccess) {
            isAutoRefresh = true;
            page = 1;
            refreshData();
        }
    }
}
