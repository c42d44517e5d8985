/*
 * Shows the signed-in member's "C" car list inside a LoadingPage whose state is empty, loaded or
 * error, with no header buttons of its own. initView inflates the outer layout and builds the
 * LoadingPage; its success view holds the refreshable RecyclerView. initData creates the adapter,
 * starts the first request and registers on EventBus. Every reload, whether refresh, load-more,
 * error retry or event, goes through getNetData, and onDestroy unregisters from the bus.
 */
package com.jalrolin.transport.contact.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageFragment;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.content.AgreeState;
import com.jalrolin.transport.bean.content.InvitationMan;
import com.jalrolin.transport.bean.mine.MyCarListBean;
import com.jalrolin.transport.contact.activity.AddCarActivity;
import com.jalrolin.transport.contact.activity.CarInfoAddMeActivity;
import com.jalrolin.transport.contact.activity.CarInfoMeAddActivity;
import com.jalrolin.transport.contact.adapter.CarFriendListAdapter;
import com.jalrolin.transport.mine.bean.AddCardResult;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.SPUtils;
import com.jalrolin.view.LoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友车联网
 */
public class CarFriendFragment2 extends BaseLoadingPageFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Created in initAdapter before the first getNetData in initData, so each reply has an adapter
     * to fill.
     */
    private CarFriendListAdapter adapter;

    @Override
    protected View initView() {
        // The root must exist before initLoadingPage, which looks up ll_content in it.
        view = View.inflate(getActivity(), R.layout.main_fr_car_list_friend2, null);
        initLoadingPage();
        return view;
    }

    @Override
    protected void initLoadingPage() {
        // LoadingPage takes its content from onCreateSuccessView, which sets up refresh and the
        // RecyclerView on dataView.
        loadingPage = new LoadingPage(getActivity()) {
            @Override
            public View onCreateSuccessView() {
                dataView = View.inflate(getActivity(), R.layout.main_fr_car_contact, null);
                initRefresh(true, dataView);
                initRecyclerView(dataView);
                return dataView;
            }
        };
        // The LoadingPage is added to fill ll_content of the outer layout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 17);
        LinearLayout llContent = view.findViewById(R.id.ll_content);
        llContent.addView(loadingPage, layoutParams);
        loadingPage.setErrorClickListener(new LoadingPage.ClickListener() {
            @Override
            public void click() {
                // A tap on the error page reloads from scratch and sets the same isAutoRefresh
                // flag as carListChange.
                isAutoRefresh = true;
                getNetData(true);
            }
        });
        loadingPage.setEmptyClickListener(new LoadingPage.ClickListener() {
            @Override
            public void click() {
                // The empty-state button is the only way to add a car from this screen.
                AddCarActivity.start(getActivity());
            }
        });
        // Empty-state texts: no vehicle information yet, tap the button below to add one, and the
        // button label "add vehicle".
        loadingPage.showEmptyBt("您暂时还没有车辆信息", "点击下方按钮去添加", "添加车辆");
    }

    @Override
    protected int getDataViewId() {
        return R.layout.main_fr_car_contact;
    }

    @Override
    protected void initData() {
        initAdapter();
        getNetData(true);
        // Registration comes after the first request starts, so earlier AddCardResult posts are
        // not received.
        EventBus.getDefault().register(this);
    }

    private void initAdapter() {
        adapter = new CarFriendListAdapter();
        // Row taps and iv_see_info taps both call showCarDetail, so they always open the same
        // screen.
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //item 点击事件
                MyCarListBean.CarBean car = (MyCarListBean.CarBean) adapter.getItem(position);
                showCarDetail(car);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyCarListBean.CarBean car = (MyCarListBean.CarBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_call: {
                        // Dials the car's telephone field.
                        PhoneNumUtil.toPhone(getActivity(), car.getTelephone());
                        break;
                    }

                    case R.id.iv_see_info: {
                        //查看详情
                        showCarDetail(car);
                        break;
                    }

                }
            }
        });
    }

    /**
     * CarInfoAddMeActivity opens only for a car that is not agreed and whose originator is a
     * vehicle; all other cars open CarInfoMeAddActivity with true.
     */
    private void showCarDetail(MyCarListBean.CarBean car) {
        boolean isAgree = AgreeState.isAgree(car.getSts());//是否是同意状态
        boolean isNeedVerification = InvitationMan.isVehicle(car.getOriginator());//是否是车主请求(true:车方 false:货公司等客方)
        if (isAgree) {
            // 我加人
                    CarInfoMeAddActivity.start(getActivity(), car, true);
        } else if (isNeedVerification) {
            // 人加我
                    CarInfoAddMeActivity.start(getActivity(), car);
        } else {
                    CarInfoMeAddActivity.start(getActivity(), car, true);
        }
    }


    @Override
    protected void refreshData() {
        // The base refresh runs before a fresh request with isRefresh true replaces the list.
        super.refreshData();
        getNetData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The request is identical to a refresh; only the isRefresh flag given to the empty check
        // and to setListData changes.
        getNetData(false);
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        // No page number is sent: the reply is the whole "C" list for the stored member id.
        HttpMethods.getInstance().getMyCarList("C", SPUtils.getMemberId(getContext()), getToken(), new CallBack<BaseResponse<List<MyCarListBean.CarBean>>>() {

            @Override
            public void onNext(BaseResponse<List<MyCarListBean.CarBean>> data) {
                // An ok but empty reply shows the empty state only on a refresh. Otherwise the
                // page shows success, and the list goes to setListData in both cases.
                if (data.isOk()) {
                    //空界面
                    if (data.getData().size() == 0 && isRefresh) {
                        loadEmpty();
                    } else
                        loadSuccess();
                    // The whole list came, so no next page is asked for.
                    setListData(adapter, isRefresh, Integer.MAX_VALUE, data.getData());
                } else {
                    // A reply that is not ok shows the retryable error page and toasts the server
                    // message.
                    loadError();
                    showShortToast(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Request failures go to the base error handling with the refresh flag.
                error(e, isRefresh);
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
     * Receives AddCardResult on the main thread, for example from CarSysFragment.addCar. Only a
     * successful result resets page to 1 and reloads.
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
