/*
 * Shows one push message, identified by the member push id that start puts in the intent. initData
 * reads that id and requests the message detail. On success the title, push time and content are
 * filled in and the card is made visible. Otherwise the card is hidden and the server message is
 * shown.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.mine.PushDetailBean;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;

public class MessageDetailActivity extends MyBaseActivity {

    private TextView tvTitle;
    private TextView tvMessage;
    private CardView cardView;
    /**
     * Intent extra key used by both start and initData; the id only arrives if both use it.
     */
    private static final String MEMBER_PUSH_ID = "member_push_id";
    private String memberPushId;
    private TextView tvTime;

    @Override
    protected void initView() {
        initNormalTitle("消息详情");
        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        tvTime = findViewById(R.id.tv_time);
        cardView = findViewById(R.id.card_view);
    }

    @Override
    protected void initData() {
        // Without the extra this is null, and it is still sent in the request.
        memberPushId = getIntent().getStringExtra(MEMBER_PUSH_ID);
        getData();
    }

    private void getData() {
        HttpMethods.getInstance().pushDetail(getToken(), memberPushId, new CallBack<BaseResponse<PushDetailBean>>() {
            @Override
            public void onNext(BaseResponse<PushDetailBean> response) {
                if (response.isOk()){
                    tvTitle.setText(response.getData().getTitle());
                    tvTime.setText(response.getData().getPushTime());
                    tvMessage.setText(response.getData().getContent());
                    // Visibility is set in both branches, so the card always reflects the latest
                    // response.
                    cardView.setVisibility(View.VISIBLE);
                }else {
                    cardView.setVisibility(View.GONE);
                    showShortToast(response.getMsg());

                }

            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_message_detail;
    }

    @Override
    protected void initListener() {

    }

    public static void start(Activity activity, String memberPushId) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra(MEMBER_PUSH_ID, memberPushId);
        activity.startActivity(intent);

    }
}
