/*
 * Shows a paged list of receipt-audit rows for one demand and carrier, using the same flow as the
 * sibling fragment but passing the filter string "A,B,C,D" to HttpMethods.getReceiptAudit. The ids
 * come in through the arguments bundle and are read in onCreateView. The adapter and its listeners
 * are set up in onActivityCreated. Becoming visible triggers the refresh listener, which resets
 * page and reloads page 1 through initData. Reaching the list's end raises page and appends
 * through initDataMore, until page reaches the pageCount recorded by the last page-1 response.
 */
package com.jalrolin.transport.myOrder.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.order.BillListBean;
import com.jalrolin.transport.myOrder.activity.BillDetailActivity;
import com.jalrolin.transport.myOrder.adapter.BillAdapterYang;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.Constant;
import com.jalrolin.view.LazyLoadFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class BillStatus3FragmentYang extends LazyLoadFragment {

    private EasyRecyclerView main_fr_all_bill_rv;
    private BillAdapterYang mBillAdapterYang;
    private String demindId;
    private String carguoOwnerType;
    private String demindCarrierId;
    private LinearLayout empty_layout;
    private TextView tv_empty_des;
    private TextView tv_click;
    private Button bt_add;
    /**
     * The number of the last page fetched, starting at 1; refresh sets it back to 1, and each
     * accepted load-more trigger adds one.
     */
    private int page = 1;
    private BillListBean billListBean;
    /**
     * Set only by initData's success path; while it is still 0, any load-more trigger takes the
     * no-more branch, since page is at least 1.
     */
    private int pageCount;
    private List<BillListBean.RowsBean> rowsBeans = new ArrayList<>();

    /**
     * The keys written here must match the ones onCreateView reads; a mismatch leaves the matching
     * field null for every request.
     */
    public static BillStatus3FragmentYang newInstance(String demindId, String demindCarrierId, String carguoOwnerType) {

        Bundle args = new Bundle();
        args.putString("demindId", demindId);
        args.putString("demindCarrierId", demindCarrierId);
        args.putString("carguoOwnerType", carguoOwnerType);
        BillStatus3FragmentYang fragment = new BillStatus3FragmentYang();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The arguments are read on every view creation, so the ids are restored when the view is
        // rebuilt.
        Bundle args = getArguments();
        if (args != null) {
            demindId = args.getString("demindId");
            carguoOwnerType = args.getString("carguoOwnerType");
            demindCarrierId = args.getString("demindCarrierId");
        }
        View view = View.inflate(getActivity(), R.layout.main_fr_all_bill, null);
        main_fr_all_bill_rv = view.findViewById(R.id.main_fr_all_bill_rv);
        empty_layout = view.findViewById(R.id.empty_layout);
        tv_empty_des = view.findViewById(R.id.tv_empty_des);
        tv_click = view.findViewById(R.id.tv_click);
        bt_add = view.findViewById(R.id.bt_add);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run after onCreateView, because it uses main_fr_all_bill_rv, and before any fetch,
        // because both fetch callbacks write to the adapter it creates.
        initRecycleView();
        LogUtils.d("BillStatus3FragmentYang onActivityCreated");
    }

    private void initRecycleView() {
        //设置下拉刷新进度条的颜色值
        main_fr_all_bill_rv.getSwipeToRefresh().setColorSchemeColors(Constant.freshColor);
        main_fr_all_bill_rv.
                setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerDecoration decoration = new DividerDecoration(R.color.divider_color, RxImageTool.px2dp(2), 0, 0);
        decoration.setDrawLastItem(false);//设置不绘制最后一个item分隔线
        decoration.setDrawHeaderFooter(false);//设置不绘制Header/Footer分隔线
        mBillAdapterYang =
                new BillAdapterYang(getActivity());
        main_fr_all_bill_rv.setAdapterWithProgress(mBillAdapterYang);
        //下拉刷新
        main_fr_all_bill_rv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.d("下拉刷新");
                // Resetting to 1 keeps the paging state in step with the page-1 data that initData
                // is about to load.
                page = 1;
                initData();
            }
        });
        //点击事件
        mBillAdapterYang.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.d("点击了第" + position + "个");
                BillListBean.RowsBean item = mBillAdapterYang.getItem(position);
                if (item.getAuditState().equals("A")) {
                    BillDetailActivity.start(getActivity(), item.getReceiptId(), carguoOwnerType);
                } else {
                    BillDetailActivity.start(getActivity(), item.getReceiptId(), carguoOwnerType);
                }
            }
        });
        //正在加载更多
        mBillAdapterYang.setMore(R.layout.rv_view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                LogUtils.d("加载更多方法执行");
                // When page reaches pageCount, only the no-more footer is set and no request is
                // made. With pageCount 3, the first two triggers fetch pages 2 and 3.
                if (page >= pageCount) {
                    mBillAdapterYang.setNoMore(R.layout.utils_layout_page_empty);
                } else {
                    // This increment must come before initDataMore, which turns the current field
                    // value into its page argument.
                    page++;
                    initDataMore();
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
        mBillAdapterYang.addAll(rowsBeans);

    }

    /**
     * Requests page 1 only. On success it either shows the empty layout, when pageCount is 0, or
     * replaces the whole list with the returned rows.
     */
    protected void initData() {
        HttpMethods.getInstance().getReceiptAudit("1", "10", getToken(), demindId, demindCarrierId, "A,B,C,D", new CallBack<BaseResponse<BillListBean>>() {
            @Override
            public void onNext(BaseResponse<BillListBean> billListBeanBaseResponse) {
                billListBean = billListBeanBaseResponse.getData();
                // pageCount is stored before the branch, so load-more uses the new total even when
                // the result is empty.
                pageCount = billListBean.getPageCount();
                if (pageCount == 0) {
                    main_fr_all_bill_rv.setRefreshing(false);
                    showEmptyLayout();
                } else {
                    rowsBeans = billListBean.getRows();
                    //停止刷新
                    main_fr_all_bill_rv.setRefreshing(false);
                    main_fr_all_bill_rv.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                    // Clearing first is what makes this a replace: if a refresh follows two
                    // load-more pages, the list drops back to page 1 alone.
                    mBillAdapterYang.removeAll();
                    mBillAdapterYang.addAll(rowsBeans);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The spinner stops and a toast shows; the rows already shown are left in place.
                main_fr_all_bill_rv.setRefreshing(false);
                RxToast.showToast("网络请求失败，请联系管理员处理。");
            }
        });
    }

    protected void initDataMore() {
        // Uses the page value the load-more listener has just raised; a successful result is added
        // to the end of the adapter's rows.
        HttpMethods.getInstance().getReceiptAudit(String.valueOf(page), "10", getToken(), demindId, demindCarrierId, "A,B,C,D", new CallBack<BaseResponse<BillListBean>>() {
            @Override
            public void onNext(BaseResponse<BillListBean> billListBeanBaseResponse) {
                mBillAdapterYang.addAll(billListBeanBaseResponse.getData().getRows());
            }

            @Override
            public void onError(Throwable e) {
                RxToast.showToast("网络请求失败，请联系管理员处理。");

            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        LogUtils.d("BillStatusFragmentYang 第一次进来");
    }

    /**
     * 当Fragment对用户的可见性发生了改变的时候就会回调此方法
     *
     * @param isVisibleToUser true：这个Fragment对用户可见 false:对用户不可见
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);
        // Each time this tab becomes visible, the call also invokes the refresh listener, so the
        // list is always reloaded from page 1 on becoming visible, not only the first time.
        if (isVisibleToUser) {
            LogUtils.i("BillStatus3FragmentYang 可见");
            main_fr_all_bill_rv.setRefreshing(true, true);
        } else {
            LogUtils.i("BillStatus3FragmentYang 不可见");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.i("BillStatus3FragmentYang 销毁");
    }

    /**
     * The list is hidden and the empty layout shown; its button calls initData directly, and a
     * later nonempty response restores the list and hides this layout.
     */
    private void showEmptyLayout() {
        main_fr_all_bill_rv.setVisibility(View.GONE);
        empty_layout.setVisibility(View.VISIBLE);
        tv_empty_des.setText("暂无数据");
        tv_click.setVisibility(View.GONE);
        bt_add.setText("刷新");
        // Setting the listener again replaces the earlier one, so one click sends a single request
        // however often this layout was shown.
        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }
}
