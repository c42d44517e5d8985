/*
 * Lists system-recommended vehicles ten per page inside a LoadingPage, and lets the user call a
 * vehicle or add it after a confirmation dialog. initData builds the adapter, loads page 1 and
 * registers on EventBus. getNetData sends the inherited page number with a size of 10 and picks
 * the page state from each reply. A successful addCar posts AddCardResult(true); every registered
 * fragment, this one included, then resets to page 1 and reloads.
 */
package com.jalrolin.transport.contact.fragment;

import android.view.View;

import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageFragment;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.mine.MyCarListBean;
import com.jalrolin.transport.contact.activity.CarInfoSysActivity;
import com.jalrolin.transport.contact.adapter.CarSysListAdapter;
import com.jalrolin.transport.mine.bean.AddCardResult;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.view.LoadingPage;
import com.jalrolin.view.MyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统推荐
 */
public class CarSysFragment extends BaseLoadingPageFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled by getNetData's replies; created in initAdapter before the first request.
     */
    private CarSysListAdapter adapter;

    @Override
    protected View initView() {
        view = View.inflate(getActivity(), R.layout.main_fr_car_list, null);
        initLoadingPage();
        return view;
    }

    @Override
    protected void initLoadingPage() {
        // The base class builds and attaches the LoadingPage; only the empty-state action and its
        // texts are set here.
        super.initLoadingPage();
        loadingPage.setEmptyClickListener(new LoadingPage.ClickListener() {
            @Override
            public void click() {
                // The empty-state button reloads from page 1 with isAutoRefresh false, unlike
                // carListChange, which sets it true.
                page=1;
                isAutoRefresh=false;
                refreshData();
            }
        });
        // Empty-state texts: no system-recommended vehicles yet, tap the button below to refresh,
        // and the button label "refresh".
        loadingPage.showEmptyBt("您暂时还没有系统推荐车辆信息", "点击下方按钮刷新", "刷新");

    }

    @Override
    protected int getDataViewId() {
        return R.layout.main_fr_car_contact;
    }

    @Override
    protected void initData() {
        initAdapter();
        getNetData(true);
        // Registered after the first load starts, so AddCardResult posts from earlier are not
        // received.
        EventBus.getDefault().register(this);
    }

    private void initAdapter() {
        adapter = new CarSysListAdapter();
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //item 点击事件
                MyCarListBean.CarBean car = (MyCarListBean.CarBean) adapter.getItem(position);
                // A row tap opens the vehicle's detail screen by its memberId.
                CarInfoSysActivity.start(getActivity(), car.getMemberId());
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyCarListBean.CarBean car = (MyCarListBean.CarBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_call: {
                        // Calls use the mobile field, while iv_add goes through a confirmation
                        // dialog before any request.
                        PhoneNumUtil.toPhone(getActivity(), car.getMobile());
                        break;
                    }

                    case R.id.iv_add: {
                        showAddHint(car);
                        break;
                    }
                }
            }
        });
    }

    private void showAddHint(final MyCarListBean.CarBean car) {
        // Asks for confirmation first. Cancel does nothing, and OK sends the add request with the
        // vehicle's memberId.
        MyDialog.remindOkCancle(getActivity(), "是否要添加车牌号“" + car.getPlateNumber() + "”的车辆?", new MyDialog.DialogOkCancleInterface() {
            @Override
            public void okCallBack(Object obj) {
                // OK sends the add request with the vehicle's memberId.
                addCar(car.getMemberId());
            }

            @Override
            public void cancleCallBack(Object obj) {
            }
        });
    }


    @Override
    protected void refreshData() {
        // The base refresh runs before a request with isRefresh true replaces the list.
        super.refreshData();
        getNetData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more asks for the next page, using the page value the inherited code holds, with
        // the same size of 10.
        getNetData(false);
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        // Page size 10 here must match the 10 given to setListData below, since both describe the
        // same page.
        HttpMethods.getInstance().getSysCarList( getToken(), page, 10, new CallBack<BaseResponse<MyCarListBean>>() {

            @Override
            public void onNext(BaseResponse<MyCarListBean> data) {
                // An empty page shows the empty state only on a refresh; an empty load-more still
                // counts as success and goes to setListData.
                if (data.isOk()) {
                    //空界面
                    if (data.getData().getRows().size() == 0 && isRefresh) {
                        loadEmpty();
                    } else
                        loadSuccess();
                    setListData(adapter, isRefresh, 10, data.getData().getRows());
                } else {
                    // A reply that is not ok shows the error page and toasts the server message.
                    loadError();
                    showShortToast(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e,isRefresh);
            }
        });
    }

    @Override
    protected boolean isNeedLazyLoad() {
        // Answers false to the base class's lazy-load hook for this fragment.
        return false;
    }

    private void addCar(String memberId) {
        HttpMethods.getInstance().addCar(getToken(), memberId, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData data) {
                // The server message is toasted whether or not the add worked.
                SmartToast.show(data.getMsg());
                if (data.isOk()) {
                    // Only an ok reply posts AddCardResult(true), which makes every registered car
                    // list, this one included, reload from page 1.
                    EventBus.getDefault().post(new AddCardResult(true));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed request toasts the exception message and posts no event.
                SmartToast.show(e.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each AddCardResult, including the one this fragment posts; only
     * isSuccess resets page to 1 and reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void carListChange(AddCardResult result) {
        if (result.isSuccess) {
            isAutoRefresh = true;
            page = 1;
            refreshData();
        }
    }

}
