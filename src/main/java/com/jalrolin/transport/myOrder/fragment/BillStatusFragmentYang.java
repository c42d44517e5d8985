/*
 * Shows a paged list of bill rows fetched with getReceiptAudit, filtered by the demand id, carrier
 * id and 票据状态 read from the fragment arguments. onActivityCreated builds the list and starts a
 * pull-to-refresh. The refresh listener resets page and calls initData to load page 1, and
 * reaching the list end calls initDataMore for each further page until pageCount is reached. page,
 * pageCount and rowsBeans are shared by these callbacks. A matching FinishActivityModel event, the
 * empty-layout button and each return to visibility also reload page 1.
 */
package com.jalrolin.transport.myOrder.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.model.FinishActivityModel;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.order.BillListBean;
import com.jalrolin.transport.myOrder.activity.BillDetailActivity;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.Constant;
import com.jalrolin.view.LazyLoadFragment;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BillStatusFragmentYang extends LazyLoadFragment {

    private EasyRecyclerView main_fr_all_bill_rv;
    private BillAdapterYang mBillAdapterYang;
    private String demindId;
    private String carguoOwnerType;
    private String demindCarrierId;
    /**
     * Bill-status filter sent with every request; setData also switches on it, so every row in one
     * fragment shows the same status image.
     */
    private String 票据状态;
    private LinearLayout empty_layout;
    private TextView tv_empty_des;
    private TextView tv_click;
    private Button bt_add;


    /**
     * Puts the filter values into the argument bundle, which the fragment keeps across
     * re-creation; onCreateView reads them back under the same keys.
     */
    public static BillStatusFragmentYang newInstance(String demindId, String demindCarrierId, String carguoOwnerType, String 票据状态, String mode) {
        Bundle args = new Bundle();
        args.putString("demindId", demindId);
        args.putString("demindCarrierId", demindCarrierId);
        args.putString("carguoOwnerType", carguoOwnerType);
        args.putString("票据状态", 票据状态);
        args.putString("mode", mode);
        BillStatusFragmentYang fragment = new BillStatusFragmentYang();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // With no bundle the filter fields stay null.
        if (bundle != null) {
            demindId = bundle.getString("demindId");
            carguoOwnerType = bundle.getString("carguoOwnerType");
            demindCarrierId = bundle.getString("demindCarrierId");
            票据状态 = bundle.getString("票据状态");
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
        initRecycleView();
        LogUtils.d("BillStatusFragmentYang onActivityCreated");
        // The second true makes EasyRecyclerView also call the refresh listener, so this both
        // shows the spinner and starts the page-1 load in onRefresh.
        main_fr_all_bill_rv.setRefreshing(true, true);
        // Registered here and unregistered in onDestroyView, so eventBusShiJian receives events
        // only while the view exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Last page requested. onRefresh and eventBusShiJian reset it to 1, and onMoreShow raises it
     * before each initDataMore call.
     */
    private int page = 1;

    private void initRecycleView() {
        main_fr_all_bill_rv.getSwipeToRefresh().setColorSchemeColors(Constant.freshColor);
        main_fr_all_bill_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        final DividerDecoration itemDecoration = new DividerDecoration(R.color.divider_color, RxImageTool.px2dp(2), 0, 0);
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        mBillAdapterYang = new BillAdapterYang(getActivity());
        main_fr_all_bill_rv.setAdapterWithProgress(mBillAdapterYang);
        main_fr_all_bill_rv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.d("下拉刷新");
                // Resetting before initData makes the next load-more ask for page 2 after a
                // refresh.
                page = 1;
                initData();
            }
        });
        mBillAdapterYang.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtils.d("点击了第" + position + "个");
                BillListBean.RowsBean item = mBillAdapterYang.getItem(position);
                // Opens the detail screen for the tapped row's receipt id, passing the owner type
                // taken from the arguments.
                BillDetailActivity.start(getActivity(), item.getReceiptId(), carguoOwnerType);

            }
        });
        mBillAdapterYang.setMore(R.layout.rv_view_more, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                LogUtils.d("加载更多方法执行");
                // pageCount comes from the last initData response. It is 0 until one arrives, so
                // load-more stops at once (1 >= 0). The check runs before the increment: with
                // pageCount 3, pages 2 and 3 are requested before stopMore.
                if (page >= pageCount) {
                    mBillAdapterYang.stopMore();
                } else {
                    page++;
                    initDataMore();
                }


            }

            @Override
            public void onMoreClick() {

            }
        });

        // On first build rowsBeans is still the empty list from its initializer, so this adds no
        // rows; the first rows arrive through initData.
        mBillAdapterYang.addAll(rowsBeans);
    }

    private BillListBean billListBean;
    /**
     * Total page count from the latest initData response. It is 0 until a response arrives, and
     * also when the server reports no rows.
     */
    private int pageCount;
    private List<BillListBean.RowsBean> rowsBeans = new ArrayList<>();

    protected void initData() {
        // Always asks for page "1" with 10 rows, whatever the page field holds, so each call
        // rebuilds the list from the start.
        HttpMethods.getInstance().getReceiptAudit("1", "10", getToken(), demindId, demindCarrierId, 票据状态, new CallBack<BaseResponse<BillListBean>>() {
            @Override
            public void onNext(BaseResponse<BillListBean> getReceiptAuditBaseResponse) {
                billListBean = getReceiptAuditBaseResponse.getData();

                pageCount = billListBean.getPageCount();
                // Zero pages means there is nothing to show. The spinner stops and the empty
                // layout replaces the list, while the adapter keeps any rows it already had.
                if (pageCount == 0) {
                    main_fr_all_bill_rv.setRefreshing(false);
                    showEmptyLayout();

                } else {
                    rowsBeans = billListBean.getRows();
                    main_fr_all_bill_rv.setRefreshing(false);
                    main_fr_all_bill_rv.setVisibility(View.VISIBLE);
                    empty_layout.setVisibility(View.GONE);
                    // Clearing before addAll keeps rows from an earlier load from showing twice
                    // after a refresh.
                    mBillAdapterYang.removeAll();
                    mBillAdapterYang.addAll(rowsBeans);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Only the spinner is stopped here; the list and the empty layout keep whatever
                // state they had.
                main_fr_all_bill_rv.setRefreshing(false);
                RxToast.showToast("网络请求失败，请联系管理员处理。");
            }
        });
    }

    protected void initDataMore() {
        // Sends the page field, which onMoreShow has already raised; the first load-more after a
        // refresh sends 2.
        HttpMethods.getInstance().getReceiptAudit(String.valueOf(page), "10", getToken(), demindId, demindCarrierId, 票据状态, new CallBack<BaseResponse<BillListBean>>() {
            @Override
            public void onNext(BaseResponse<BillListBean> getReceiptAuditBaseResponse) {
                // Appends after the rows already shown; pageCount is not updated here, so the stop
                // point stays as the last initData set it.
                mBillAdapterYang.addAll(getReceiptAuditBaseResponse.getData().getRows());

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

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            LogUtils.i("BillStatusFragmentYang 可见");
            // The list reloads page 1 through the refresh listener every time the fragment becomes
            // visible, not just the first time.
            main_fr_all_bill_rv.setRefreshing(true, true);
        } else {
            LogUtils.i("BillStatusFragmentYang 不可见");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        LogUtils.i("BillStatusFragmentYang 销毁");
    }

    /**
     * An inner (non-static) class, so its view holders can read the fragment's 票据状态 field while
     * binding.
     */
    public class BillAdapterYang extends RecyclerArrayAdapter<BillListBean.RowsBean> {

        private Context mContext;

        public BillAdapterYang(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new BillAdapterYangViewHolder(parent);
        }

        private class BillAdapterYangViewHolder extends BaseViewHolder<BillListBean.RowsBean> {
            ImageView iv_bill;
            TextView tv_transport_account;
            TextView tv_data;
            TextView tv_name;
            ImageView piaoju_status_img;

            public BillAdapterYangViewHolder(ViewGroup parent) {
                super(parent, R.layout.main_item_bill);
                iv_bill = $(R.id.iv_bill);
                tv_transport_account = $(R.id.tv_transport_account);
                tv_data = $(R.id.tv_data);
                tv_name = $(R.id.tv_name);
                piaoju_status_img = $(R.id.piaoju_status_img);

            }

            @Override
            public void setData(BillListBean.RowsBean data) {
                super.setData(data);
                // The row's thumbnail path is appended to a fixed base URL and loaded as a rounded
                // image.
                GlideUtil.showRoundCornerPortrait(mContext, "http://203.0.113.10/dazong/" + data.getVehiclephotoThumb(), iv_bill);
                tv_name.setText(data.getCustName());
                tv_transport_account.setText(data.getPlateNumber());
                tv_data.setText(data.getCreateTime());


                // The icon follows the fragment filter, not the row. "A" and "B" share one image,
                // and any other value leaves the image view as it was.
                switch (票据状态) {

                    case "D":

                        piaoju_status_img.setImageResource(R.drawable.kai_piao_zhong_icon);
                        break;
                    case "A":

                        piaoju_status_img.setImageResource(R.drawable.main_img_bill_wait_check);
                        break;

                    case "P":
                        piaoju_status_img.setImageResource(R.drawable.main_img_bill_wait_pay);
                        break;
                    case "B":
                        piaoju_status_img.setImageResource(R.drawable.main_img_bill_wait_check);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * The refresh button reloads page 1; rows that come back show the list again.
     */
    private void showEmptyLayout() {
        main_fr_all_bill_rv.setVisibility(View.GONE);
        empty_layout.setVisibility(View.VISIBLE);
        tv_empty_des.setText("暂无数据");
        tv_click.setVisibility(View.GONE);
        bt_add.setText("刷新");

        // Each time the empty layout is shown, a new listener replaces the previous one.
        bt_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusShiJian(FinishActivityModel finishActivityModel) {
        //接收到界面关闭事件
        if (finishActivityModel.isFinishView()) {
            LogUtils.i("接收到关闭页面事件：" + finishActivityModel.getViewString());
            // Only this view string triggers a reload; other finish events are only logged.
            if (finishActivityModel.getViewString().equals("刷新票据列表页")) {

                page = 1;
                initData();

            }
        }

    }

}
