/*
 * Lists the user's push messages ten per page, with an unread count shown above them. onResume
 * reloads from page 1, which also makes the first load, because initData only sets up the adapter
 * and row clicks. Each successful response updates the unread header through getHerderText, and
 * the rows go to refreshLoadeState. Tapping a row opens MessageDetailActivity for that row's
 * member push id.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.jalrolin.adapter.BaseAdapterUtils;
import com.jalrolin.base.BaseLoadingPageActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.mine.PushListBean;
import com.jalrolin.transport.mine.adapter.MessageAdapter;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.view.LoadingPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class MessageListActivity extends BaseLoadingPageActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    private MessageAdapter messageAdapter;
    /**
     * Looked up in initData rather than initView, and first written by a response in getNetData.
     */
    private TextView unReadMsg;

    @Override
    protected void initView() {
        initNormalTitle("我的消息");

    }

    @Override
    protected void initData() {
        unReadMsg = findViewById(R.id.tv_msg_count);
        messageAdapter = new MessageAdapter();
        BaseAdapterUtils.initRecylerAdapter(messageAdapter, rvList, this, new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to the row type the adapter is filled with, taken from the
                // pushData rows.
                PushListBean.RowsBean item = (PushListBean.RowsBean) adapter.getItem(position);
                MessageDetailActivity.start(getActivity(),item.getMemberPushId());
            }
        });
        messageAdapter.closeLoadAnimation();
    }

    /**
     * Reloading on every resume means the rows and unread count reflect any change made while
     * another screen was on top.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page =1;
        isAutoRefresh=true;
        getNetData(true);
    }

    @Override
    protected void getNetData(final boolean isRefresh) {

        HttpMethods.getInstance().pushList(getToken(), page, 10, new CallBack<BaseResponse<PushListBean>>() {
            @Override
            public void onNext(BaseResponse<PushListBean> response) {
                if (response.isOk()){
                    // The header changes only on success; a failed response leaves the previous
                    // count showing.
                    unReadMsg.setText(Html.fromHtml(getHerderText(response.getData().getUnReadPushCount().getUnReadPush())));
                }

                // The rows come from pushData, a different part of the response than the unread
                // count.
                List<PushListBean.RowsBean> rows = response.isOk() ? response.getData().getPushData().getRows() : null;
                refreshLoadeState(messageAdapter,response,rows,isRefresh,10);
            }

            @Override
            public void onError(Throwable e) {
                error(e,isRefresh);
            }
        });
    }

    public String getHerderText (int count){
        // Builds HTML with grey text around the count. The count's colour is the int returned by
        // getColor, inserted as it stands. With a count of 3, for example, the 3 sits between the
        // two grey segments.
        return "<font color=\"#666666\">您有</font><font color="+getResources().getColor(R.color.utils_yellow)+">"+count+"</font><font color=\"#666666\">条未读消息</font>";
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_message;
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        getNetData(true);
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,MessageListActivity.class));
    }
    @Override
    public void onLoadMoreRequested() {
        getNetData(false);
    }

    @Override
    protected void initLoadingPageContente(LoadingPage loadingPage) {
        initDefaultEmptyLoadePage(loadingPage);
    }
}
