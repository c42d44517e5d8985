/*
 * Lists the user's bound bank cards page by page. Depending on the type extra, tapping a card
 * either opens it for unbinding or returns it to the screen that asked. Each request fetches ten
 * rows using the page counter inherited from BaseLoadingPageActivity, and refreshLoadeState
 * receives the adapter, the response and the rows. A pull-to-refresh, a load-more request and a
 * successful AddCardResult each call getNetData; the event also first resets the list to page one.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.mine.BankCarListBean;
import com.jalrolin.transport.mine.adapter.BankCardListAdapter;
import com.jalrolin.transport.mine.bean.AddCardResult;
import com.jalrolin.transport.mine.bean.BankCardListBean;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.view.LoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的银行卡. Type 0 lists the bound cards and opens one to unbind it; type 1 picks a card, posts it
 * on EventBus to the screen that asked and closes. Either way 添加 in the title opens BankCardAddActivity.
 */
public class BankCardActivity extends BaseLoadingPageActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TYPE = "type";
    /**
     * A value of 1 means pick mode. Any other value, including the default 0 when the extra is
     * missing, means manage mode.
     */
    private int type;
    private BankCardListAdapter adapter;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent(activity, BankCardActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The type is read here because the title text depends on it, and the item click set up in
        // initData branches on it later.
        type = getIntent().getIntExtra(TYPE, 0);
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true, type == 1 ? "选择银行卡" : "我的银行卡",
                R.color.utilsColorPrimary, true, "添加", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BankCardAddActivity.start(getActivity());
                    }
                });
    }

    @Override
    protected void initData() {
        adapter = new BankCardListAdapter();
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The rows are BankCarListBean.RowsBean, the HttpMethods model, not the RxHttp
                // BankCardListBean row that pick also posts.
                BankCarListBean.RowsBean card = (BankCarListBean.RowsBean) adapter.getItem(position);
                if (type == 1) {
                    pick(card);
                } else {
                    BankCardUnbindActivity.start(getActivity(), card);
                }
            }
        });
        getNetData(true);
    }

    /**
     * GetMoneyActivity and PutMoneyBankCardActivity take the row as it is; BillDetailActivity takes
     * the same server row as the RxHttp model of this list.
     */
    private void pick(BankCarListBean.RowsBean card) {
        // The card is posted twice as two different classes, so subscribers of either type receive
        // it. The second object is a JSON round-trip copy, so only the fields whose names match
        // BankCardListBean.DataBean.RowsBean carry over: cardId, bankNo, idCard and custName. The
        // screen finishes after both posts.
        EventBus.getDefault().post(card);
        Gson gson = new Gson();
        EventBus.getDefault().post(gson.fromJson(gson.toJson(card), BankCardListBean.DataBean.RowsBean.class));
        finish();
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        // The page size 10 appears both in this request and in refreshLoadeState below, so keep
        // the two values equal.
        HttpMethods.getInstance().getBankCarList(getToken(), page, 10, new CallBack<BaseResponse<BankCarListBean>>() {
            @Override
            public void onNext(BaseResponse<BankCarListBean> response) {
                // A non-ok response passes null rows, leaving refreshLoadeState to act on the
                // response itself.
                List<BankCarListBean.RowsBean> rows = response.isOk() ? response.getData().getRows() : null;
                refreshLoadeState(adapter, response, rows, isRefresh, 10);
            }

            @Override
            public void onError(Throwable e) {
                error(e, isRefresh);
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
        // false marks this call as an append of the next page rather than a refresh; the same flag
        // reaches refreshLoadeState and error.
        getNetData(false);
    }

    /**
     * BankCardUnbindActivity posts this after a card is unbound, BankCardAddActivity after one is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cardChange(AddCardResult result) {
        if (result.isSuccess) {
            // page is reset to 1 so the reload starts at the first page instead of continuing from
            // the last one loaded.
            isAutoRefresh = true;
            page = 1;
            getNetData(true);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_account_detail_list;
    }

    @Override
    protected void initLoadingPageContente(LoadingPage loadingPage) {
        initDefaultEmptyLoadePage(loadingPage);
    }
}
