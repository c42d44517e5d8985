/*
 * Collects the deposit for a cargo order by balance, Alipay or WeChat Pay, then opens vehicle
 * selection or the payment result screen. initData reads the order and mode from the Intent and
 * fetches the amount and information fee. The pay button dispatches on the checked radio button.
 * TYPE_TAKE_ORDER sends the full take-order data with PaySituation.FIRST; any other type sends the
 * existing carrier-order ID with PaySituation.SECOND. Every successful path ends in paySuccess,
 * and WeChat results arrive later through the EventBus subscriber wxPayCallback.
 */
package com.jalrolin.transport.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrolin.Content.PayMode;
import com.jalrolin.Content.PayOrderType;
import com.jalrolin.Content.PaySituation;
import com.jalrolin.Content.WeChatPayResult;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.base.DepositBean;
import com.jalrolin.transport.bean.base.PayOrderInfo;
import com.jalrolin.transport.bean.base.WxOrderInfoBean;
import com.jalrolin.transport.bean.eventBus.OrderChangeResult;
import com.jalrolin.transport.bean.home.OrderListBean;
import com.jalrolin.transport.bean.home.PaySuccessBean;
import com.jalrolin.transport.bean.home.TakeOrderParams;
import com.jalrolin.transport.utils.AliPay.AfterPayOrderResult;
import com.jalrolin.transport.utils.AliPay.AliPayUtil;
import com.jalrolin.transport.utils.AliPay.PayCallBack;
import com.jalrolin.transport.utils.WxPayUtil;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.CheckPayPasswordUtil;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.transport.view.PayPop;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 缴纳保证金：余额（支付密码）、支付宝或微信。
 * TYPE_PAY_DEPOSIT 为已接运单补缴（二次支付），TYPE_TAKE_ORDER 为接单时首次支付。
 */
public class PayDepositActivity extends MyBaseActivity {
    /**
     * Default mode when the Intent has no type; it pays for a carrier order that already exists.
     */
    public static final int TYPE_PAY_DEPOSIT = 0;
    /**
     * Pays while taking the order. On a balance payment the server returns the new carrier-order
     * ID, which is copied onto order.
     */
    public static final int TYPE_TAKE_ORDER = 1;
    private static final String ORDER = "order";
    private static final String TYPE = "type";
    private OrderListBean.RowsBean order;
    private int type;
    /**
     * Amount to charge, filled only when getDeposit succeeds; it is null until then.
     */
    private String money;
    /**
     * Information fee from the same response; only the first-time payment requests send it.
     */
    private String informationFee;
    private TextView tvMoney;
    private RadioGroup rgPayMode;
    private Button btPay;

    public static void start(Activity activity, OrderListBean.RowsBean order, int type) {
        Intent intent = new Intent(activity, PayDepositActivity.class);
        intent.putExtra(ORDER, order);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        initNormalTitle("缴纳保证金");
        tvMoney = findViewById(R.id.tv_money);
        rgPayMode = findViewById(R.id.rg_pay_mode);
        btPay = findViewById(R.id.bt_pay);
    }

    @Override
    protected void initData() {
        order = (OrderListBean.RowsBean) getIntent().getSerializableExtra(ORDER);
        // A missing extra gives TYPE_PAY_DEPOSIT. The pay methods test only for TYPE_TAKE_ORDER,
        // so any other int also behaves as TYPE_PAY_DEPOSIT.
        type = getIntent().getIntExtra(TYPE, TYPE_PAY_DEPOSIT);
        startProgressDialog();
        // The button is enabled only in the success branch. On an error or a failed response it
        // keeps its state from the layout.
        HttpMethods.getInstance().getDeposit(getToken(), order.getDemindId(), order.getDemindCarrierId(), new CallBack<BaseResponse<DepositBean>>() {
            @Override
            public void onNext(BaseResponse<DepositBean> response) {
                stopProgressDialog();
                if (response.isOk()) {
                    money = response.getData().getAmount();
                    informationFee = response.getData().getInformationFee();
                    tvMoney.setText("￥" + money);
                    // 取到金额后才能支付
                    btPay.setEnabled(true);
                } else {
                    showShortToast(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                stopProgressDialog();
                error(e);
            }
        });
    }

    @Override
    protected void initListener() {
        btPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked ID that matches no case, including -1 when nothing is selected, makes
                // the click do nothing.
                switch (rgPayMode.getCheckedRadioButtonId()) {
                    case R.id.rb_balance:
                        // Balance payment goes through the pay-password check first, and
                        // balancePay runs only from its success callback.
                        CheckPayPasswordUtil.check(getActivity(), getToken(), new CheckPayPasswordUtil.CheckCallBack() {
                            @Override
                            public void success() {
                                balancePay();
                            }
                        });
                        break;
                    case R.id.rb_ali_pay:
                        aliPay();
                        break;
                    case R.id.rb_wx_pay:
                        wxPay();
                        break;
                }
            }
        });
    }

    private void balancePay() {
        // A first-time payment hands the whole take-order form to the pop-up; the other branch
        // passes only the IDs, amount and carrying mode.
        if (type == TYPE_TAKE_ORDER) {
            PayPop.getInstance().showPayDepositWindow(getActivity(), btPay, money, getToken(), order.getDemindId(),
                    order.getCarryWeight(), informationFee, order.getFreight(), order.getVehicleNum(), order.getRemark(),
                    order.getCarrierVerificationCode(), order.getVehicleCarrierMode(), order.getInformationFeeState(),
                    new PayPop.PayCallBack2() {
                        @Override
                        public void success(BaseResponse<PaySuccessBean> responseBean) {
                            if (responseBean.isOk()) {
                                // Stores the newly created carrier-order ID on order, so
                                // paySuccess can pass it to the next screen.
                                order.setDemindCarrierId(responseBean.getData().getDemindCarrierId());
                                paySuccess(PayMode.BALANCE, responseBean.getMsg());
                            } else {
                                showShortToast(responseBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            error(e);
                        }
                    });
        } else {
            // The carrier order already exists here, so its ID replaces the take-order fields.
            PayPop.getInstance().showPayDepositWindow2(getActivity(), btPay, getToken(), order.getDemindId(),
                    order.getDemindCarrierId(), money, order.getVehicleCarrierMode(), new PayPop.PayCallBack() {
                        @Override
                        public void success(ResponseNoData responseNoData) {
                            if (responseNoData.isOk()) {
                                paySuccess(PayMode.BALANCE, responseNoData.getMsg());
                            } else {
                                showShortToast(responseNoData.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            error(e);
                        }
                    });
        }
    }

    private void aliPay() {
        // One callback serves both payment situations; only the request below differs.
        CallBack<BaseResponse<PayOrderInfo>> callBack = new CallBack<BaseResponse<PayOrderInfo>>() {
            @Override
            public void onNext(BaseResponse<PayOrderInfo> response) {
                if (response.isOk()) {
                    // Hands the server-built order string to the Alipay SDK.
                    AliPayUtil.getInstance().payV2(getActivity(), response.getData().getResponse(), new PayCallBack() {
                        @Override
                        public void success(AfterPayOrderResult afterPayOrderResult) {
                            // Alipay gives no server message, so the hint is null and the result
                            // screen shows that line empty.
                            paySuccess(PayMode.ALI_PAY, null);
                        }

                        @Override
                        public void error() {
                        }

                        @Override
                        public void faild() {
                        }
                    });
                } else {
                    showShortToast(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        };
        // First payment: PaySituation.FIRST together with weight, freight, informationFee, vehicle
        // count, remark and verification code.
        if (type == TYPE_TAKE_ORDER) {
            HttpMethods.getInstance().aliPay(getToken(), PayMode.ALI_PAY, PayOrderType.DESPITE, order.getDemindId(),
                    order.getCarryWeight(), order.getFreight(), informationFee, order.getVehicleNum(), order.getRemark(),
                    PaySituation.FIRST, money, order.getCarrierVerificationCode(), order.getVehicleCarrierMode(),
                    order.getInformationFeeState(), callBack);
        } else {
            // Second payment: PaySituation.SECOND with the existing carrier-order ID and the
            // amount only.
            HttpMethods.getInstance().aliPay2(getToken(), PayMode.ALI_PAY, PayOrderType.DESPITE, order.getDemindId(),
                    order.getDemindCarrierId(), PaySituation.SECOND, money, order.getVehicleCarrierMode(), callBack);
        }
    }

    private void wxPay() {
        // Mirrors the Alipay callback, but success only launches WeChat; the outcome comes back
        // through wxPayCallback.
        CallBack<BaseResponse<WxOrderInfoBean>> callBack = new CallBack<BaseResponse<WxOrderInfoBean>>() {
            @Override
            public void onNext(BaseResponse<WxOrderInfoBean> response) {
                if (response.isOk()) {
                    // 支付结果由 WXPayEntryActivity 通过 EventBus 发回 wxPayCallback
                    WxPayUtil.getInstance().payV2(response.getData());
                } else {
                    showShortToast(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        };
        if (type == TYPE_TAKE_ORDER) {
            // Same split as aliPay, but here vehicleNum comes before freight and informationFee in
            // the argument list.
            HttpMethods.getInstance().wxPayDeposit(getToken(), PayMode.WXPAY, PayOrderType.DESPITE, order.getDemindId(),
                    order.getCarryWeight(), order.getVehicleNum(), order.getFreight(), informationFee, order.getRemark(),
                    PaySituation.FIRST, money, order.getCarrierVerificationCode(), order.getVehicleCarrierMode(),
                    order.getInformationFeeState(), callBack);
        } else {
            HttpMethods.getInstance().wxPayDeposit2(getToken(), PayMode.WXPAY, PayOrderType.DESPITE, order.getDemindId(),
                    order.getDemindCarrierId(), PaySituation.SECOND, money, order.getVehicleCarrierMode(), callBack);
        }
    }

    /**
     * Runs on the main thread because it shows toasts and starts activities. It receives every
     * BaseResp posted on the default bus while this activity is subscribed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayCallback(BaseResp response) {
        // Any code other than WeChatPayResult.SUCCESS shows the same failure toast and keeps the
        // screen open.
        if (response.errCode == WeChatPayResult.SUCCESS) {
            paySuccess(PayMode.WXPAY, null);
        } else {
            showShortToast("支付失败");
        }
    }

    /**
     * 指定车辆承运的运单先去邀请车辆，ChoiceCarActivity 邀请成功后再打开支付结果页
     */
    private void paySuccess(String payMode, String hint) {
        // Posts OrderChangeResult(true) before navigating, so subscribers hear of the change even
        // though this activity finishes right after.
        EventBus.getDefault().post(new OrderChangeResult(true));
        TakeOrderParams.IsPublic isPublic = order.getVehicleCarrierMode();
        // Only IsPublic.no goes to ChoiceCarActivity; yes and null both go to PaySuccessActivity.
        if (isPublic == TakeOrderParams.IsPublic.no) {
            // parseInt throws NumberFormatException when vehicleNum is null or not a whole number.
            // For example "2" gives 2, but "2.0" throws.
            ChoiceCarActivity.start(getActivity(), order.getDemindCarrierId(), 0, payMode, money, hint,
                    Integer.parseInt(order.getVehicleNum()));
        } else {
            PaySuccessActivity.start(getActivity(), order.getDemindCarrierId(), payMode, money, hint, isPublic);
        }
        // Finishing removes the payment screen, so going back from the next screen does not return
        // to it.
        finish();
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_pay_deposit;
    }
}
