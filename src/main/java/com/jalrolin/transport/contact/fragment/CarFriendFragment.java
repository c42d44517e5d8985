/*
 * Shows the signed-in member's "C" car list inside a LoadingPage that can be empty, loaded or in
 * error, with header buttons to add a car or open the system car screen. initView inflates the
 * outer layout and builds the LoadingPage, whose success view holds the refreshable RecyclerView.
 * initData then wires the buttons and the adapter, starts the first request and registers on
 * EventBus. Refresh, load-more, error retry and event-driven reloads all go through getNetData,
 * whose reply picks the page state and fills the adapter; onDestroy unregisters from the bus.
 */
package com.jalrolin.transport.contact.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.jalrolin.transport.contact.activity.CarSysActivity;
import com.jalrolin.transport.contact.adapter.CarFriendListAdapter;
import com.jalrolin.transport.mine.bean.AddCardResult;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.SPUtils;
import com.jalrolin.utils.UiUtil;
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
public class CarFriendFragment extends BaseLoadingPageFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Header text that opens CarSysActivity; its click listener is set in initData, not initView.
     */
    private TextView tvSystom;
    /**
     * Header text that opens AddCarActivity, the same screen as the empty-state button.
     */
    private TextView tvAdd;
    /**
     * Built in initAdapter, which initData runs before the first getNetData, so every reply has an
     * adapter to fill.
     */
    private CarFriendListAdapter adapter;

    @Override
    protected View initView() {
        // The inherited root view must exist before initLoadingPage, because that method looks up
        // ll_content inside it.
        view = View.inflate(getActivity(), R.layout.main_fr_car_list_friend, null);
        tvSystom = view.findViewById(R.id.tv_systom);
        tvAdd = view.findViewById(R.id.tv_add);
        initLoadingPage();
        return view;
    }

    @Override
    protected void initLoadingPage() {
        // LoadingPage gets its content from onCreateSuccessView, which sets up refresh and the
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
        // The LoadingPage fills ll_content in both directions; it is added here, so the outer
        // layout must already be inflated.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 17);
        LinearLayout llContent = view.findViewById(R.id.ll_content);
        llContent.addView(loadingPage, layoutParams);
        loadingPage.setErrorClickListener(new LoadingPage.ClickListener() {
            @Override
            public void click() {
                // An error-page tap reloads from scratch with isRefresh true and sets the same
                // isAutoRefresh flag as carListChange.
                isAutoRefresh = true;
                getNetData(true);
            }
        });
        loadingPage.setEmptyClickListener(new LoadingPage.ClickListener() {
            @Override
            public void click() {
                // On an empty list the button leads to adding a car, as tvAdd does.
                AddCarActivity.start(getActivity());
            }
        });
        // Empty-state texts: no vehicle information yet, tap the button below to add one, and the
        // button label "add vehicle".
        loadingPage.showEmptyBt("您暂时还没有车辆信息", "点击下方按钮去添加", "添加车辆");
        // Runs last, after the LoadingPage is built and attached, because it reads a view from the
        // data view.
        fit();
    }

    /**
     * Sets view_state_bar's height to the status bar height from UiUtil and writes the params
     * back, so the layout uses the new height.
     */
    private void fit() {
        View viewStateBar = getDataView().findViewById(R.id.view_state_bar);
        LinearLayout.LayoutParams layoutStateParams = (LinearLayout.LayoutParams) viewStateBar.getLayoutParams();
        layoutStateParams.height = UiUtil.getStatusBarHeight(getContext());
        viewStateBar.setLayoutParams(layoutStateParams);
    }

    @Override
    protected int getDataViewId() {
        return R.layout.main_fr_car_contact;
    }

    @Override
    protected void initData() {
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddCarActivity.start(getActivity());
            }
        });
        tvSystom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarSysActivity.start(getActivity());
            }
        });
        initAdapter();
        // The first load starts before EventBus registration, so an AddCardResult posted before
        // this point does not reach this fragment.
        getNetData(true);
        EventBus.getDefault().register(this);
    }

    private void initAdapter() {
        adapter = new CarFriendListAdapter();
        // Tapping a row and tapping its iv_see_info icon both lead to showCarDetail, so the two
        // always open the same screen.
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
     * Only a car that is not in the agreed state and whose originator is a vehicle opens
     * CarInfoAddMeActivity. Every other car, agreed or not, opens CarInfoMeAddActivity with true.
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
        // The base refresh runs first, then a fresh request with isRefresh true replaces the list.
        super.refreshData();
        getNetData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more sends the same request as a refresh; only the isRefresh flag given to the
        // empty check and to setListData differs.
        getNetData(false);
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        // This request sends no page number: the reply is the whole "C" list for the user
        // identified by the stored member id and token.
        HttpMethods.getInstance().getMyCarList("C", SPUtils.getMemberId(getContext()), getToken(), new CallBack<BaseResponse<List<MyCarListBean.CarBean>>>() {

            @Override
            public void onNext(BaseResponse<List<MyCarListBean.CarBean>> data) {
                // An ok reply with no cars shows the empty state only on a refresh; an empty
                // load-more still counts as success. Either way the list then goes to setListData.
                if (data.isOk()) {
                    //空界面
                    if (data.getData().size() == 0 && isRefresh) {
                        loadEmpty();
                    } else
                        loadSuccess();
                    // The whole list came, so no next page is asked for.
                    setListData(adapter, isRefresh, Integer.MAX_VALUE, data.getData());
                } else {
                    // A reply that is not ok shows the error page, whose tap retries, and toasts
                    // the server message.
                    loadError();
                    showShortToast(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures of the request itself go to the base error handling with the same
                // refresh flag.
                error(e, isRefresh);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the fragment stops getting AddCardResult
        // events once destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each AddCardResult on the default bus, such as the one
     * CarSysFragment.addCar posts after a successful add. Only a result with isSuccess set resets
     * page to 1 and reloads the list.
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
