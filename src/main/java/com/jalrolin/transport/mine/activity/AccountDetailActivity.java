/*
 * Shows one bill row passed in through the launching intent: start packs the row as a serializable
 * extra, and initData reads it back and fills in the serial number, time, amount and name.
 * initData then chooses which extra rows to reveal by bill type. Recharge and withdrawal bills
 * fetch a detail record from the server and fill pay mode or bank card in the callback, while any
 * other type shows the demand number taken straight from the row. Tapping the order-number block
 * opens the order screen for the row's carrier id. MyCallback reads accountDetail, so it relies on
 * an earlier deposit or clearing fetch having stored it.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolin.Content.AccountType;
import com.jalrolin.Content.PayMode;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.bean.mine.AccountDetail;
import com.jalrolin.transport.bean.mine.AccountListBean;
import com.jalrolin.transport.myOrder.activity.OrderDetailCompleteActivity;
import com.jalrolin.transport.myOrder.activity.OrderDetailDealingActivity;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;

/**
 * 账单详情
 */
public class AccountDetailActivity extends MyBaseActivity {

    /**
     * Intent extra key shared by start, which writes the row, and initData, which reads it back,
     * so both sides must use this same key.
     */
    private static final String ACCOUNT_DETAIL="account_detail";
    private TextView tvAccountDes;
    private TextView tvMoney;
    private RelativeLayout rlDemindNumber;
    private LinearLayout llOrderNumber;
    private TextView tvOrderNumber;
    private RelativeLayout rlFlowNumber;
    private TextView tvFlowNumber;
    private RelativeLayout rlCreateTime;
    private TextView tvCreateTime;
    private RelativeLayout rlPayMode;
    private TextView tvPayMode;
    private RelativeLayout rlBankCardNumber;
    private TextView tvBankCardNumber;
    private RelativeLayout rlMoneySource;
    private TextView tvMoneySource;
    private RelativeLayout rlPlantNumber;
    private TextView tvPlantNumber;
    private View.OnClickListener onClickListener;
    /**
     * Set only by the deposit and clearing fetches, and only on a successful response; it stays
     * null in every other case.
     */
    private AccountDetail accountDetail;
    /**
     * The bill row received from the intent. Every fetch sends its bill id, while the click
     * handlers pass its carrier id instead.
     */
    private AccountListBean.RowsBean account;


    /**
     * 启动当前Activity
     */
    public static void start(Activity activity, AccountListBean.RowsBean account){
        Intent intent =new Intent(activity,AccountDetailActivity.class);
        // The row must be Serializable, because initData reads it with getSerializableExtra and
        // casts it back to RowsBean.
        intent.putExtra(ACCOUNT_DETAIL,account);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        initNormalTitle("账单详情");
        tvAccountDes = findViewById(R.id.tv_account_des);
        tvMoney = findViewById(R.id.tv_money);
        rlDemindNumber = findViewById(R.id.rl_demind_number);
        llOrderNumber = findViewById(R.id.ll_order_number);
        tvOrderNumber = findViewById(R.id.tv_order_number);
        rlFlowNumber = findViewById(R.id.rl_flow_number);
        tvFlowNumber = findViewById(R.id.tv_flow_number);
        rlCreateTime = findViewById(R.id.rl_create_time);
        tvCreateTime = findViewById(R.id.tv_create_time);
        rlPayMode = findViewById(R.id.rl_pay_mode);
        tvPayMode = findViewById(R.id.tv_pay_mode);
        rlBankCardNumber = findViewById(R.id.rl_bank_card_number);
        tvBankCardNumber = findViewById(R.id.tv_bank_card_number);
        rlMoneySource = findViewById(R.id.rl_money_source);
        tvMoneySource = findViewById(R.id.tv_money_source);
        rlPlantNumber = findViewById(R.id.rl_plant_number);
        tvPlantNumber = findViewById(R.id.tv_plant_number);
    }

    @Override
    protected void initData() {
        // Cast back from the extra written by start. If the activity is launched without that
        // extra, account is null and the lines below throw.
        account = (AccountListBean.RowsBean) getIntent().getSerializableExtra(ACCOUNT_DETAIL);

        tvFlowNumber.setText(account.getSerialNumber());
        tvCreateTime.setText(account.getCreateTime());
        // The currency sign is joined by string concatenation, so an amount of 12.5 shows as
        // ￥12.5.
        tvMoney.setText("￥"+account.getAmount());
        tvAccountDes.setText(account.getBillName());
        // equals is called on getBillType, so a null bill type throws here. Recharge is checked
        // before withdrawal, and every other type falls through to the order-number row.
        if(account.getBillType().equals(AccountType.BALANCE_RECHARGE)){ //充值
            getRechargeData();
        }else if(account.getBillType().equals(AccountType.BALANCE_DRAW)){ //提现
            getBalanceDrawData();
        }else{
            // Non-balance bills need no request, because the demand number comes from the list row
            // itself.
            rlDemindNumber.setVisibility(View.VISIBLE);
            tvOrderNumber.setText(account.getDemindNum());
        }


    }


    /**
     * 获取账单详情-订金
     */
    private void getDepositAccount(){
        // On success the detail is kept in accountDetail and the demand number row is revealed. On
        // failure only the server message is toasted.
        HttpMethods.getInstance().getDepositAccount(getToken(), account.getBillId(), new CallBack<BaseResponse<AccountDetail>>() {
            @Override
            public void onNext(BaseResponse<AccountDetail> baseResponse) {
                    if(baseResponse.isOk()) {
                        accountDetail = baseResponse.getData();
                        rlDemindNumber.setVisibility(View.VISIBLE);
                        tvOrderNumber.setText(baseResponse.getData().getDemindNum());
                    }else{
                        showShortToast(baseResponse.getMsg());
                    }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    /**
     * 获取账单详情-清分
     */
    private void getInformationAccount(){
        // Works like the deposit fetch, but also reveals the plate number and money source rows,
        // filling them from the detail's plate number and contact name.
        HttpMethods.getInstance().getInformationAccount(getToken(), account.getBillId(), new CallBack<BaseResponse<AccountDetail>>() {
            @Override
            public void onNext(BaseResponse<AccountDetail> baseResponse) {
                    if(baseResponse.isOk()) {
                        accountDetail = baseResponse.getData();
                            rlDemindNumber.setVisibility(View.VISIBLE);
                            tvOrderNumber.setText(baseResponse.getData().getDemindNum());
                            rlPlantNumber.setVisibility(View.VISIBLE);
                            rlMoneySource.setVisibility(View.VISIBLE);
                            tvMoneySource.setText(accountDetail.getContactName());
                            tvPlantNumber.setText(accountDetail.getPlateNumber());
                    }else{
                        showShortToast(baseResponse.getMsg());
                    }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    /**
     * 获取提现详情
     */
    private void getBalanceDrawData(){
        // Reveals both the pay-mode and bank-card rows and fills the card row from getBankNo. The
        // response is not stored in accountDetail.
        HttpMethods.getInstance().getBalanceDrawDetail(getToken(), account.getBillId(), new CallBack<BaseResponse<AccountDetail>>() {
            @Override
            public void onNext(BaseResponse<AccountDetail> baseResponse) {
                    if(baseResponse.isOk()){
                        rlPayMode.setVisibility(View.VISIBLE);
                        rlBankCardNumber.setVisibility(View.VISIBLE);
                        tvBankCardNumber.setText(baseResponse.getData().getBankNo());
                    }else{
                        showShortToast(baseResponse.getMsg());
                    }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });

    }

    /**
     * 获取充值详情
     */
    private void getRechargeData(){
        HttpMethods.getInstance().getBalanceRechargeDetail(getToken(), account.getBillId(), new CallBack<BaseResponse<AccountDetail>>() {
            @Override
            public void onNext(BaseResponse<AccountDetail> baseResponse) {
                    if(baseResponse.isOk()){
                        rlPayMode.setVisibility(View.VISIBLE);
                        String payMode = baseResponse.getData().getPayMode();
                        // equals is called on the server value, so a null pay mode throws. A code
                        // matching none of the three constants leaves the row visible with its
                        // text unchanged.
                        if(payMode.equals(PayMode.UNI)){
                            tvPayMode.setText("银联");
                        }else if (payMode.equals(PayMode.ALI_PAY)){
                            tvPayMode.setText("支付宝");
                        }else if (payMode.equals(PayMode.WXPAY)){
                            tvPayMode.setText("微信");
                        }
                    }else{
                        showShortToast(baseResponse.getMsg());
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
        // Runs as a side effect each time the layout id is requested.
        setImgTransparent(getActivity());
        return R.layout.main_activity_account_detail;
    }

    @Override
    protected void initListener() {

        // llOrderNumber is assigned in initView, so this listener relies on initView having run
        // first. The click sends the carrier id, not the bill id.
        llOrderNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountOrderDetailActivity.startActivity(getActivity(),account.getDemindCarrierId());
            }
        });


    }

    /**
     * 订金支付的监听器
     */
    class DepositPayListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Deposit payment and deposit refund both open the same dealing-state order screen.
            showOrderDetail();
        }
    }

    /**
     * 订金回退的监听器
     */
    class DepositBackListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            showOrderDetail();

        }
    }

    /**
     * 清分的监听器
     */
    class InformationListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            getInformationOrder();

        }
    }

    /**
     * 订金详情
     */
    private void showOrderDetail(){
        // Opens the dealing-state order detail for the bill row's carrier id.
        OrderDetailDealingActivity.startActivity(getActivity(),account.getDemindCarrierId());
    }

    private void getInformationOrder(){


    }

    /**
     * Holds a type code given at construction. On success it copies the demand id from
     * accountDetail into the fetched order, then opens the completed-order screen, passing only
     * the carrier id.
     */
    class MyCallback implements CallBack<BaseResponse<OrderListBean.RowsBean>>{
        int typeCode;

        public MyCallback(int typeCode){
            this.typeCode = typeCode;
        }

        @Override
        public void onNext(BaseResponse<OrderListBean.RowsBean> rowsBeanBaseResponse) {
            if(rowsBeanBaseResponse.isOk()){
                // accountDetail must already be set by a deposit or clearing fetch, otherwise this
                // dereference throws.
                rowsBeanBaseResponse.getData().setDemindId(accountDetail.getDemindId());
                OrderDetailCompleteActivity.startActivity(getActivity(),account.getDemindCarrierId());
            }else {
                showShortToast(rowsBeanBaseResponse.getMsg());
            }
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }
    }
}
