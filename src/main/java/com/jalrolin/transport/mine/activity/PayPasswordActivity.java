/*
 * Settings hub for the payment password. Every onResume asks the server, through
 * CheckPayPasswordUtil, whether a password exists and shows either the set row or the change and
 * forget rows. Each row click first checks the account's approval state through
 * CheckApproveStateUtil. Only approveOk opens the set, change or forget screen, while inApprove
 * shows a toast and goes nowhere. Because the query repeats on resume, coming back from a child
 * screen refreshes which rows are visible.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.transport.R;
import com.jalrolin.transport.utils.net.CheckApproveStateUtil;
import com.jalrolin.transport.utils.net.CheckPayPasswordUtil;

public class PayPasswordActivity extends MyBaseActivity implements View.OnClickListener {
    private LinearLayout llChangePayPassword;
    private RelativeLayout rlSetPayPassword;
    private RelativeLayout rlChangePayPassword;
    private RelativeLayout rlForgetPayPassword;

    public static void start(Activity activity) {

        Intent starter = new Intent(activity, PayPasswordActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected void initView() {
        initNormalTitle("设置");
        llChangePayPassword = findViewById(R.id.ll_change_pay_password);
        rlChangePayPassword = findViewById(R.id.rl_change_pay_password);
        rlForgetPayPassword = findViewById(R.id.rl_forget_pay_password);
        rlSetPayPassword = findViewById(R.id.rl_set_pay_password);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not once, so after the set screen finishes the rows switch to
        // change and forget without a restart.
        getNetData(true);
    }

    @Override
    protected void getNetData(boolean isRefresh) {
        super.getNetData(isRefresh);
        // success reveals the change and forget rows and hides the set row, and noPassword reveals
        // the set row; the starting visibility comes from the layout.
        CheckPayPasswordUtil.check(getActivity(), getToken(), new CheckPayPasswordUtil.CheckCallBack2() {
            @Override
            public void success() {
                llChangePayPassword.setVisibility(View.VISIBLE);
                rlForgetPayPassword.setVisibility(View.VISIBLE);
                rlSetPayPassword.setVisibility(View.GONE);
            }

            @Override
            public void noPassword() {
                rlSetPayPassword.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initListener() {
        // Listeners go on the three rows, which are already found by initView when this runs.
        rlSetPayPassword.setOnClickListener(this);
        rlChangePayPassword.setOnClickListener(this);
        rlForgetPayPassword.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_pay_password;
    }

    @Override
    public void onClick(View v) {
        // Every branch is gated by the same approval check, so an account under review can reach
        // none of the three screens.
        switch (v.getId()) {
            case R.id.rl_set_pay_password:
                CheckApproveStateUtil.check(getActivity(), new CheckApproveStateUtil.StateCallBack() {
                    @Override
                    public void approveOk(boolean isCompany) {
                        setPayPassword();
                    }

                    @Override
                    public void inApprove() {
                        showShortToast("您的资料正在审核中,该功能暂时不能使用");
                    }
                });

                break;
            case R.id.rl_change_pay_password:
                CheckApproveStateUtil.check(getActivity(), new CheckApproveStateUtil.StateCallBack() {
                    @Override
                    public void approveOk(boolean isCompany) {
                        PayPasswordChangeActivity.start(getActivity());
                    }

                    @Override
                    public void inApprove() {
                        showShortToast("您的资料正在审核中,该功能暂时不能使用");
                    }
                });

                break;
            case R.id.rl_forget_pay_password:
                CheckApproveStateUtil.check(getActivity(), new CheckApproveStateUtil.StateCallBack() {
                    @Override
                    public void approveOk(boolean isCompany) {
                        // The forget path checks again that a password exists before opening the
                        // reset screen. Only the success callback is handled here, so no screen
                        // opens for any other result.
                        CheckPayPasswordUtil.check(getActivity(), getToken(), new CheckPayPasswordUtil.CheckCallBack() {
                            @Override
                            public void success() {
                                PayPasswordForgetActivity.start(getActivity());
                            }
                        });
                    }

                    @Override
                    public void inApprove() {
                        showShortToast("您的资料正在审核中,该功能暂时不能使用");
                    }
                });

                break;
        }
    }

    /**
     * Opened only after the approval check in onClick has passed.
     */
    private void setPayPassword() {
        PayPasswordSetActivity.start(getActivity());
    }
}
