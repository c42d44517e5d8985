/*
 * Lists the user's bills in pages of ten, using rvList, page and the load-state helpers inherited
 * from the base loading-page activity. initData builds the adapter and an item click that opens
 * AccountDetailActivity for the tapped row, then loads the first page. Refresh and load-more both
 * go through getNetData, passing true or false. Each response goes to refreshLoadeState along with
 * the refresh flag and the page size.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.mine.AccountListBean;
import com.jalrolin.transport.mine.adapter.AccountListAdapter;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.view.LoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

/**
 * 账目明细
 */
public class AccountDetailListActivity extends BaseLoadingPageActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    private AccountListAdapter adapter;

    @Override
    protected void initView() {
        initNormalTitle("账目明细");
    }

    @Override
    protected void initData() {
        adapter = new AccountListAdapter();
        BaseAdapterUtils.initRecylerAdapter(adapter,rvList,this,new OnItemClickListener(){
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AccountListBean.RowsBean rowsBean = (AccountListBean.RowsBean) adapter.getItem(position);
                // The item is cast to the row type the adapter holds and passed whole, and start
                // then serializes it into the intent.
                AccountDetailActivity.start(getActivity(),rowsBean);
            }
        });
        getNetData(true);
    }

    @Override
    protected void getNetData(boolean isRefresh) {
        // The base call runs before the request, so any state it sets for the refresh flag is
        // already in place when page is read below.
        super.getNetData(isRefresh);
        // The literal 10 is used twice, here and in refreshLoadeState, so keep the two values
        // equal.
        HttpMethods.getInstance().getBillList(getToken(), page, 10, new CallBack<BaseResponse<AccountListBean>>() {
            @Override
            public void onNext(BaseResponse<AccountListBean> accountListBeanBaseResponse) {
                // A failed response carries no data; refreshLoadeState then shows its message.
                List<AccountListBean.RowsBean> rows = accountListBeanBaseResponse.isOk() ? accountListBeanBaseResponse.getData().getRows() : null;
                refreshLoadeState(adapter,accountListBeanBaseResponse,rows,isRefresh,10);
            }

            @Override
            public void onError(Throwable e) {
                // Errors also carry the refresh flag, just as the success path does.
                error(e,isRefresh);
            }
        });
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Pull-to-refresh always reloads as a refresh, after the base class's own refresh
        // handling.
        getNetData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this as the list nears its end, and false marks it as a next-page
        // request.
        getNetData(false);
    }


    /**
     * 打开当前Activity
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AccountDetailListActivity.class));
    }



    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_account_detail_list;
    }



    @Override
    protected void initListener() {

    }

    @Override
    protected void initLoadingPageContente(LoadingPage loadingPage) {
        initDefaultEmptyLoadePage(loadingPage);
    }

}
