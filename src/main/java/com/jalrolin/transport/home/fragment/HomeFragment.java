/*
 * Shows the home screen: a banner, a sort bar with a search entry, and a paged, refreshable list
 * of WAIT_TAKE orders. initView builds the views and the loading page, and initData then sets the
 * default sort, binds HomeOrderAdapter and fetches the first page. Every fetch goes through
 * getNetData, which reads the shared sort, searchParam and page fields. Sort clicks, error retries
 * and EventBus events for order changes or new search filters reset those fields and fetch again.
 */
package com.jalrolin.transport.home.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrolin.Content.CommContent;
import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageFragment;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.OrderSearchParam;
import com.jalrolin.transport.bean.eventBus.OrderChangeResult;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.home.adapter.HomeOrderAdapter;
import com.jalrolin.transport.myOrder.activity.OrderSearchActivity;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.UiUtil;
import com.jalrolin.view.LoadingPage;
import com.jalrolin.view.SortView;
import com.jalrolin.view.banner.BannerItem;
import com.jalrolin.view.banner.BannerView;
import com.jalrolin.view.banner.BannerViewFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseLoadingPageFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    private HomeOrderAdapter adapter;

    private String menberId;
    private SortView sortView;

    /**
     * Built once by initSortView; the positions reported by the sort callback index into this
     * list.
     */
    private List<SortView.SortBean> sortList;

    //当前的排序
    private SortView.SortBean sort;
    //筛选
    private OrderSearchParam searchParam = new OrderSearchParam(OrderSearchParam.WAIT_TAKE);
    private View viewStateBar;

    @Override
    protected View initView() {
        view = View.inflate(getActivity(), R.layout.main_fr_home, null);
        initBanner();
        sortView = view.findViewById(R.id.sort_view);
        initLoadingPage();
        sortView.setTextSize(14);
        sortView.setImgSize(15, 18);
        viewStateBar = view.findViewById(R.id.view_state_bar);
        initStateBar();


        return view;
    }

    /**
     * 状态栏高度
     */
    private void initStateBar() {
        int statusBarHeight = UiUtil.getStatusBarHeight(getContext());
        ViewGroup.LayoutParams layoutParams = viewStateBar.getLayoutParams();
        // Sizing the spacer to the status bar height pushes the content below the status bar.
        layoutParams.height = statusBarHeight;
        viewStateBar.setLayoutParams(layoutParams);
    }

    /**
     * 初始化顶部Banner
     */
    private void initBanner() {
        List<BannerItem> mList = new ArrayList<>();
        // One BannerItem is made per CommContent.banner entry, so an empty array gives the banner
        // an empty list.
        for (int i = 0; i < CommContent.banner.length; i++) {
            BannerItem item = new BannerItem();
            item.image = CommContent.banner[i];
            mList.add(item);
        }

        BannerView bannerView = view.findViewById(R.id.banner1);

        bannerView.setViewFactory(new BannerViewFactory(getActivity()));
        bannerView.setDataList(mList);
        bannerView.start();
    }

    @Override
    protected void initLoadingPage() {
        // The success view built here inflates the layout from getDataViewId and sets up
        // pull-to-refresh and the list inside it.
        loadingPage = new LoadingPage(getActivity()) {
            @Override
            public View onCreateSuccessView() {
                dataView = View.inflate(getActivity(), getDataViewId(), null);
                //下拉刷新
                initRefresh(true, dataView);
                initRecyclerView(dataView);
                return dataView;
            }
        };

        LinearLayout.LayoutParams l_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT, 17);
        LinearLayout llLoadingPage = view.findViewById(R.id.ll_loading_page);
        llLoadingPage.addView(loadingPage, l_params);

        //错误界面点击，重试
        loadingPage.setErrorClickListener(new LoadingPage.ClickListener() {
            @Override
            public void click() {
                // A retry sets isAutoRefresh before fetching with isRefresh true, as the event
                // handlers below also do.
                isAutoRefresh = true;
                getNetData(true);
            }
        });

        initDefaultEmptyLoadePage();

    }


    @Override
    protected void initData() {
        //初始化顶部排序数据
        initSortView();

        //初始化适配器
        adapter = new HomeOrderAdapter(getActivity());
        //初始化RecyclerView
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, null);


        // initSortView must already have set sort here, because getNetData reads sort.getValue().
        getNetData(true);
        // EventBus rejects a second registration of the same subscriber, so this registration
        // pairs with the single unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化排序区域的数据
     */
    private void initSortView() {
        sortList = new ArrayList<>();
        SortView.SortBean sortBean;
        for (int i = 0; i < CommContent.sortTitles.length; i++) {
            // Only index 1 is built with the extra true flag and stored in sort, which makes it
            // the starting sort. CommContent.sortTitles therefore needs at least two entries or
            // sort stays null, and sortValues must be at least as long as sortTitles.
            if (i == 1) {
                sort = new SortView.SortBean(CommContent.sortTitles[i], CommContent.sortValues[i], true);
                sortList.add(sort);
            } else {
                sortBean = new SortView.SortBean(CommContent.sortTitles[i], CommContent.sortValues[i]);

                sortList.add(sortBean);
            }
        }
        sortView.setSortList(sortList);

        sortView.setCallback(new SortView.Callback() {
            @Override
            public void search() {
                // Opens the search screen with the current filters, so it starts from whatever
                // orderSearch last stored.
                OrderSearchActivity.start(getActivity(), "全部运单", searchParam);
            }

            @Override
            public void sort(int position) {
                sort = sortList.get(position);
                page = 1;
                // Unlike the event handlers, a sort the user picks sets isAutoRefresh to false
                // before refreshData runs super.refreshData and then getNetData(true).
                isAutoRefresh = false;
                refreshData();
            }

        }
        );
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        // The page size is sent as the string 10, and the same 10 goes to refreshLoadeState, so
        // change both together.
        HttpMethods.getInstance().carrierOrderList(getToken(),
                sort.getValue(),
                searchParam,
                page + "", "10",
                new CallBack<BaseResponse<OrderListBean>>() {

                    @Override
                    public void onNext(BaseResponse<OrderListBean> response) {

                        // A failed response carries no data; refreshLoadeState then shows its message.
                        List<OrderListBean.RowsBean> list = response.isOk() ? response.getData().getRows() : null;
                        refreshLoadeState(adapter, response, list, isRefresh, 10);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // error receives the same isRefresh flag that the request was made with.
                        error(e, isRefresh);
                    }


                });
    }


    @Override
    protected int getDataViewId() {
        return R.layout.utils_include_refresh_rv;
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        getNetData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Passes isRefresh false, unlike every other fetch in this class, which all pass true.
        getNetData(false);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery once the fragment is destroyed; without it, the
        // bus would keep a reference to the fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode lets both handlers touch views and adapter state directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderChange(OrderChangeResult orderChangeResult) {
        // Failed order changes are ignored, and a successful one reloads from page 1 with the
        // current sort and filters.
        if (orderChangeResult.isSuccess) {
            //刷新数据
            isAutoRefresh = true;
            page = 1;
            getNetData(true);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void orderSearch(OrderSearchParam searchParam) {
        // Only search parameters of type WAIT_TAKE, the type this fragment creates, are handled. Others
        // are ignored.
        if (searchParam.getType() == OrderSearchParam.WAIT_TAKE) {
            // The received parameter replaces the field, so later pages, sorts and refreshes keep
            // using these filters until the next search event.
            sortView.setSearchSelected(searchParam.isSearch());
            isAutoRefresh = true;
            page = 1;
            this.searchParam = searchParam;
            getNetData(true);
        }

    }
}
