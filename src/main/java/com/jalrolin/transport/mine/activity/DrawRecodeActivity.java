/*
 * Shows the account's withdrawal records as a paged list of ten per request. initData sets up the
 * adapter and loads the first page. A pull-to-refresh (refreshData) and a load-more
 * (onLoadMoreRequested) both go through getNetData, which hands the rows to the base class's
 * refreshLoadeState. The inherited page counter selects which page is requested.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.mine.DrawListBean;
import com.jalrolin.transport.mine.adapter.DrawRecodeListAdapter;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.view.LoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class DrawRecodeActivity extends BaseLoadingPageActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private DrawRecodeListAdapter adapter;
    @Override
    protected void initView() {
        initNormalTitle("提现记录");
    }

    @Override
    protected void initData() {
        adapter = new DrawRecodeListAdapter();
        // The click handler is empty, so tapping a row has no effect.
        BaseAdapterUtils.initRecylerAdapter(adapter, rvList, this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        getNetData(true);
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        // The base implementation runs before the request on every load, for refreshes and for
        // load-more alike.
        super.getNetData(isRefresh);

        HttpMethods.getInstance().getDrawList(getToken(), page,10, new CallBack<BaseResponse<DrawListBean>>() {
            @Override
            public void onNext(BaseResponse<DrawListBean> response) {
                // On failure the rows are null and only the response is left for the state
                // handling. The same page size of 10 as in the request is passed on.
                List<DrawListBean.RowsBean> rows = response.isOk() ? response.getData().getRows() : null;
                refreshLoadeState(adapter,response,rows,isRefresh,10);
            }

            @Override
            public void onError(Throwable e) {
                error(e,isRefresh);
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
        getNetData(false);
    }

    @Override
    protected void initListener() {

    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,DrawRecodeActivity.class));
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        // Uses the account-detail list layout for this screen.
        return R.layout.main_activity_account_detail_list;
    }

    @Override
    protected void initLoadingPageContente(LoadingPage loadingPage) {
        initDefaultEmptyLoadePage(loadingPage);
    }
}
