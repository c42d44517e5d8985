/*
 * Shows the wallet screen: it sets a white-text title on a transparent bar, finds the rows, sends
 * each row's tap to its own screen and fetches the balance again each time the page resumes. The
 * last balance from the server is shown with a yuan sign and kept in a field so the put-money
 * screen can receive it. initListener attaches listeners to views that initView finds, so initView
 * has to run first.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.mine.BalanceBean;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleWhiteText;
import com.jalrolin.view.ItemView;

/**
 * Description 我的钱包
 **/
public class WalletActivity extends MyBaseActivity implements View.OnClickListener {
    private FrameLayout flGetMoney;
    private FrameLayout flPutMoney;
    private RelativeLayout rlBankCard;
    private RelativeLayout rlAccountDetail;
    private TextView tvMoney;
    private ItemView getMonegRecord;
    /**
     * Last balance string from the server; it stays null until the first successful reply, so a
     * put-money tap before then passes null on.
     */
    private String balance;

    public static void start(Activity activity) {
        Intent starter = new Intent(activity, WalletActivity.class);
        activity.startActivity(starter);
    }

    @Override
    protected void initView() {
        new FitTitleWhiteText(getRootView(), getActivity()).initTitle("我的钱包", R.color.utils_transparent, true);
        flGetMoney = findViewById(R.id.fl_get_money);
        flPutMoney = findViewById(R.id.fl_put_money);
        rlBankCard = findViewById(R.id.rl_bank_card);
        rlAccountDetail = findViewById(R.id.rl_account_detail);
        tvMoney = findViewById(R.id.tv_money);
        getMonegRecord = findViewById(R.id.get_moneg_record);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        flGetMoney.setOnClickListener(this);
        flPutMoney.setOnClickListener(this);
        rlBankCard.setOnClickListener(this);
        rlAccountDetail.setOnClickListener(this);
       getMonegRecord.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        // Besides returning the layout, this also calls setImgTransparent whenever the base class
        // asks for the layout id.
        setImgTransparent();
        return R.layout.activity_wallet;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_get_money:
                GetMoneyActivity.start(getActivity());
                break;
            case R.id.fl_put_money:
                PutMoneyActivity.start(getActivity(), balance);
                break;
            case R.id.rl_bank_card:
                //跳转到银行卡页面
                BankCardActivity.start(getActivity(), 0);
                break;
            case R.id.rl_account_detail:
                //跳转到账户明细
                AccountDetailListActivity.start(getActivity());
                break;
            case R.id.get_moneg_record:
                DrawRecodeActivity.start(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initData refreshes the shown balance whenever the user
        // comes back from another screen, such as one of the money screens opened from this page.
        getBalance();
    }

    private void getBalance() {
        HttpMethods.getInstance().getBalance(getToken(), new CallBack<BaseResponse<BalanceBean>>() {
            @Override
            public void onNext(BaseResponse<BalanceBean> model) {
                // On success both the field and the label change, so a balance of 120.00 shows as
                // ¥120.00; on a refused request only the server message is toasted and the old
                // balance stays.
                if (model.isOk()) {
                    balance = model.getData().getBalance();
                    tvMoney.setText("¥" + balance);
                } else {
                    showShortToast(model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures go to the base class's error handler and leave the label as it was.
                error(e);
            }
        });
    }

    @Override
    public boolean getStateBarIsDark() {
        return false;
    }
}
