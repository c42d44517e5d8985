/*
 * Shows the result screen for real-name approval and decides where the user goes when it closes.
 * The caller passes an int extra through start. toNextActivity compares that extra with
 * LONGIN_CODE: on a match it opens MainActivity and finishes the other activities, otherwise it
 * only finishes this screen. The close button and the back key both go through toNextActivity. An
 * EventBus approval result on the main thread can end the screen earlier.
 */
package com.jalrolin.transport.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.transport.R;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.bean.eventBus.RealNameApproveResult;
import com.jalrolin.transport.utils.net.CheckApproveStateUtil;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.MActivityManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApproveStateActivity extends MyBaseActivity {
    /**
     * A caller passes this code to start when the screen follows login, so that closing it leads
     * to the main screen.
     */
    public static final int LONGIN_CODE = 1001;
    private static final String CODE = "code";
    private Button btClose;
    private int code;

    @Override
    protected void initView() {
        btClose = findViewById(R.id.bt_close);
    }

    @Override
    protected void initData() {
        // The value falls back to -1 when the extra is absent. That matches no code, so closing
        // the screen just finishes it.
        code = getIntent().getIntExtra(CODE, -1);
    }

    @Override
    protected void initListener() {
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_approve_state;
    }

    public void close() {
        toNextActivity();
    }

    public static void start(Activity activity, int code) {
        Intent intent = new Intent(activity, ApproveStateActivity.class);
        intent.putExtra(CODE, code);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super already finishes this screen, and toNextActivity may then open MainActivity in its
        // place.
        super.onBackPressed();
        toNextActivity();
    }

    private void toNextActivity() {
        if (code == LONGIN_CODE) {
            MainActivity.start(getActivity());
            // This runs after MainActivity starts, so only MainActivity is left in the managed
            // stack.
            MActivityManager.getInstance().finishOtherActivity(MainActivity.class);
        } else {
            finish();
        }
    }

    /**
     * 实名审核完成时调用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void approveResult(final RealNameApproveResult result) {
        LogUtils.e(TAG, "审核状态自动刷新");
        // On a pass the main screen opens. Otherwise the approval state is checked again with
        // empty callbacks. In both cases this screen finishes.
        if (result.isPass()) {
            MainActivity.start(getActivity());
            showShortToast("审核通过");
        } else {
            CheckApproveStateUtil.check(getActivity(), new CheckApproveStateUtil.StateCallBack() {
                @Override
                public void approveOk(boolean isCompany) {

                }

                @Override
                public void inApprove() {

                }
            });
        }
        finish();
    }
}
