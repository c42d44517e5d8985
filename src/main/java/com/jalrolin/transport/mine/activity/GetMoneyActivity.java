/*
 * Withdraws money from the account balance to a chosen bank card. initData fetches the balance,
 * which fills the three amount labels and is kept for later checks. The card arrives as an
 * EventBus event; the card row opens BankCardActivity with argument 1. check validates the card,
 * the balance and the amount, then runs CheckPayPasswordUtil, and PayPop submits the withdrawal
 * only from that check's success callback. Tapping the total label copies the withdrawable amount
 * into the input.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.Content.InputLength;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.mine.BalanceBean;
import com.jalrolin.transport.bean.mine.BankCarListBean;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.CheckPayPasswordUtil;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.transport.view.PayPop;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.filter.EditDoubleInputFilter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GetMoneyActivity extends MyBaseActivity implements View.OnClickListener {
    private TextView tvTotleMoney;
    private EditText etMoney;
    private LinearLayout llBankCard;
    private Button btNext;
    private ImageView ivBankLogo;
    private TextView tvCardType;
    private TextView tvCardNumber;
    private TextView tvBalance;
    private TextView tvCanUseMoney;
    private TextView tvLockMoney;
    /**
     * Stays null until getBalance succeeds. check and the total-label click both test for null
     * before using it.
     */
    private BalanceBean balance;

    @Override
    protected void initView() {
        initNormalTitle("提现");
        btNext = findViewById(R.id.bt_next);
        tvTotleMoney = findViewById(R.id.tv_totle_money);
        etMoney = findViewById(R.id.et_money);
        // The money filter caps the amount input at InputLength.maxMoney.
        EditDoubleInputFilter.getInstance().setFilter(etMoney,InputLength.maxMoney,"金额");
        llBankCard = findViewById(R.id.ll_bank_card);
        ivBankLogo = findViewById(R.id.iv_bank_logo);
        tvCardType = findViewById(R.id.tv_card_type);
        tvCardNumber = findViewById(R.id.tv_card_number);
        tvBalance = findViewById(R.id.tv_balance);
        tvCanUseMoney = findViewById(R.id.tv_can_use_money);
        tvLockMoney = findViewById(R.id.tv_lock_money);
    }

    @Override
    protected void initData() {
        getBalance();

    }

    private void getBalance() {
        HttpMethods.getInstance().getBalance(getToken(), new CallBack<BaseResponse<BalanceBean>>() {
            @Override
            public void onNext(BaseResponse<BalanceBean> response) {
                // On a response that is not ok, nothing is shown and balance stays null, so check
                // refuses to go on.
                if (response.isOk()) {
                    balance = response.getData();
                    tvCanUseMoney.setText("当前可用余额为:" + balance.getDrawAmounts() + "元");
                    tvTotleMoney.setText("总金额:" + balance.getBalance() + "元");
                    tvLockMoney.setText("锁定金额:" + balance.getLockAmounts() + "元");

                }

            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    private void check() {
        // The checks run in order: card, then balance, then the entered text. Only the first one
        // that fails is reported.
        if (card ==null){
            showShortToast("请选择提现银行卡");
            return;
        }

        if (balance == null) {
            showShortToast("未获取到余额数据，请检查网络");
            return;
        }
        String amountText = etMoney.getText().toString().trim();
        if (StringUtils.isEmpty(amountText)) {
            showShortToast("请输入提现金额");
            return;
        }
        double amount = Double.parseDouble(amountText);
        // Zero is refused as well as negative amounts.
        if (amount <= 0) {
            showShortToast("提现金额不能小于0");
            return;
        }
        // The limit is the withdrawable amount, not the total. For example, with drawAmounts
        // "120.50", an entry of 120.5 passes and 120.51 is refused.
        if (amount > Double.parseDouble(balance.getDrawAmounts())) {
            showShortToast("金额已超过可提现金额");
            return;
        }
        // The pay-password check comes before any withdrawal request; PayPop is only reached
        // through its success callback.
        CheckPayPasswordUtil.check(getActivity(), getToken(), new CheckPayPasswordUtil.CheckCallBack() {
            @Override
            public void success() {
                // The amount is read from the field again when the callback runs, rather than
                // reusing the text checked above.
                String amountText = etMoney.getText().toString().trim();
                PayPop.getInstance().getMoney(getActivity(), btNext, amountText, card.getCardId(), getToken(), new PayPop.PayCallBack() {
                    @Override
                    public void success(ResponseNoData data) {
                        showShortToast(data.getMsg());
                        // The server message is shown in every case, but only an ok result closes
                        // this screen.
                        if (data.isOk()) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        error(e);
                    }
                });
            }
        });



    }

    @Override
    protected void initListener() {

        llBankCard.setOnClickListener(this);
        btNext.setOnClickListener(this);
        tvTotleMoney.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_get_money;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_totle_money:
                if (balance != null) {
                    // Fills the input with the withdrawable amount, not with the total balance
                    // that the label shows.
                    etMoney.setText(balance.getDrawAmounts());
                }
                break;
            case R.id.ll_bank_card:
                // Opens the card list with argument 1. This screen only learns of a card through
                // getCard.
                BankCardActivity.start(getActivity(), 1);
                break;
            case R.id.bt_next:
                check();
                break;
        }
    }

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,GetMoneyActivity.class));
    }
    /**
     * Null until a card event arrives; check refuses to go on without it.
     */
    private BankCarListBean.RowsBean card;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCard(BankCarListBean.RowsBean card) {
        // A null event is ignored, so an earlier choice is kept.
        if (card != null) {
            this.card = card;
            tvCardType.setText(card.getBankTypeName());
            tvCardNumber.setText(card.getBankNoHind());
            // The logo URL is built by appending the card's icon name to a fixed file base
            // address.
            GlideUtil.showCircleLogo(getActivity(), "http://203.0.113.1/files/" + card.getBankTypeIcon(), ivBankLogo);

        }
    }
}
