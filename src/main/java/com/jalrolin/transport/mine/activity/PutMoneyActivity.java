/*
 * Lets the user top up an account balance. The current balance arrives as an intent extra. The
 * user enters an amount and picks one of three pay channels, and the pay button validates the
 * amount before branching on the chosen channel. The WeChat and Alipay paths first request an
 * order from the server through HttpMethods and hand the returned order to the matching SDK
 * helper. The bank-card path passes the amount on to PutMoneyBankCardActivity. Alipay reports its
 * outcome through a PayCallBack, while the WeChat outcome arrives later as a BaseResp delivered by
 * EventBus to wxPayCallback.
 */
package com.jalrolin.transport.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolin.Content.InputLength;
import com.jalrolin.Content.PayMode;
import com.jalrolin.Content.RechargeMode;
import com.jalrolin.Content.WeChatPayResult;
import com.jalrolin.base.BaseActivity;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.transport.R;
import com.jalrolin.transport.base.MyApplication;
import com.jalrolin.transport.bean.base.PayOrderInfo;
import com.jalrolin.transport.bean.base.WxOrderInfoBean;
import com.jalrolin.transport.utils.AliPay.AfterPayOrderResult;
import com.jalrolin.transport.utils.AliPay.AliPayUtil;
import com.jalrolin.transport.utils.AliPay.PayCallBack;
import com.jalrolin.transport.utils.WxPayUtil;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.filter.EditTextFilter;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PutMoneyActivity extends MyBaseActivity {
	
	/**
	 * Intent extra key shared by start() and initData(); the balance string passed in is only
	 * displayed, never used in any calculation.
	 */
	private static final String BALANCE = "balance";
	private RelativeLayout rlBankCardPay;
	private ImageView iv2;
	private CheckBox cbBankCardPay;
	private RelativeLayout rlWeAliPay;
	private ImageView iv3;
	private CheckBox cbAliPay;
	private RelativeLayout rlWeChatPay;
	private ImageView iv1;
	private CheckBox cbWeChatPay;
	private TextView tvPayNow;
	private EditText etMoney;
	private TextView tvBalance;
	
	/**
	 * At most one of these three flags is true at a time, because initPayMode clears all of them
	 * before setting the one for the tapped row; all false means no channel has been picked yet.
	 */
	private boolean mWeChatPay = false;
	private boolean mAliPay = false;
	private boolean mBankCardPay = false;
	/**
	 * Trimmed text of the amount field. isCanPut refreshes it on each pay tap, and wxPay, aliPay
	 * and the bank-card hand-off read it afterwards.
	 */
	private String amount;
	private String balance;
	
	protected void initView() {
		initNormalTitle("充值");
		
		rlBankCardPay = findViewById(R.id.rl_bank_card_pay);
		iv2 = findViewById(R.id.iv2);
		cbBankCardPay = findViewById(R.id.cb_bank_card_pay);
		rlWeAliPay = findViewById(R.id.rl_we_ali_pay);
		iv3 = findViewById(R.id.iv3);
		cbAliPay = findViewById(R.id.cb_ali_pay);
		rlWeChatPay = findViewById(R.id.rl_we_chat_pay);
		iv1 = findViewById(R.id.iv1);
		cbWeChatPay = findViewById(R.id.cb_we_chat_pay);
		tvPayNow = findViewById(R.id.tv_pay_now);
		etMoney = findViewById(R.id.et_money);
		tvBalance = findViewById(R.id.tv_balance);
		
		// Restricts the amount field to decimal input bounded by InputLength.maxMoney, with a
		// field label passed along.
		EditTextFilter.filterDouble(etMoney, InputLength.maxMoney, "金额");
    }
	
	protected void initData() {
		// If the extra is absent, getStringExtra returns null and the label shows the text null.
		balance = getIntent().getStringExtra(BALANCE);
		tvBalance.setText("可用余额:" + balance + "元");
	}
	
	protected void initListener() {
		rlWeChatPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initPayMode(rlWeChatPay);
			}
		});
		rlBankCardPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initPayMode(rlBankCardPay);
			}
		});
		rlWeAliPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initPayMode(rlWeAliPay);
			}
		});
		tvPayNow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Validation runs first so that amount is fresh. The flags are then tested in a
				// fixed order, though initPayMode ensures at most one is set.
				if (!isCanPut()) return;
				if (mWeChatPay) {
					//微信充值
					wxPay();
				} else if (mAliPay) {
					//支付宝充值
					aliPay();
				} else if (mBankCardPay) {
					//银行卡充值
					PutMoneyBankCardActivity.start(getActivity(), amount);
				} else {
					showShortToast("请选择充值方式");
				}
			}
		});
	}
	
	/**
	 * Acts like a radio group over the three rows: every checkbox and flag is reset, then the one
	 * matching the tapped row's id is turned on. An id outside the three cases leaves everything
	 * cleared.
	 */
	private void initPayMode(RelativeLayout layout) {
		cbWeChatPay.setChecked(false);
		cbAliPay.setChecked(false);
		cbBankCardPay.setChecked(false);
		
		mWeChatPay = false;
		mAliPay = false;
		mBankCardPay = false;
		
		switch (layout.getId()) {
			case R.id.rl_we_chat_pay:
				cbWeChatPay.setChecked(true);
				mWeChatPay = true;
				break;
			case R.id.rl_we_ali_pay:
				cbAliPay.setChecked(true);
				mAliPay = true;
				break;
			case R.id.rl_bank_card_pay:
				cbBankCardPay.setChecked(true);
				mBankCardPay = true;
				break;
		}
	}
	
	/**
	 * Returns true only for a non-empty amount that parses above zero. For example, "0" or "0.00"
	 * gives the invalid-amount toast, and an empty field gives the empty-amount toast. Stores the
	 * trimmed text in amount as a side effect.
	 */
	private boolean isCanPut() {
		amount = etMoney.getText().toString().trim();
		if (!StringUtils.isEmpty(amount)) {
			if (Double.parseDouble(amount) > 0) {
				return true;
			} else {
				showShortToast("请输入有效金额");
			}
		} else {
			showShortToast("充值金额不能为空");
		}
		return false;
	}
	
	private void wxPay() {
		// Asks the server for a WeChat order using the session token, the amount and the current
		// user type. On success the order data goes to WxPayUtil, and the payment result comes
		// back later through wxPayCallback rather than here.
		HttpMethods.getInstance().wxRecharge(getToken(),amount,PayMode.WXPAY, MyApplication.userType.getUerType(),
				new CallBack<BaseResponse<WxOrderInfoBean>>() {
					@Override
					public void onNext(BaseResponse<WxOrderInfoBean> response) {
						if (response.isOk()){
							WxPayUtil.getInstance().payV2(response.getData());
						} else {
							// The server rejected the order request, so its message is shown and
							// no payment starts.
							showShortToast(response.getMsg());
						}
					}
					
					@Override
					public void onError(Throwable e) {
						error(e);
					}
				});
	}
	
	private void aliPay() {
		
		// Same server round trip as wxPay but with the Alipay recharge mode; the order string from
		// PayOrderInfo.getResponse() is handed to AliPayUtil together with this activity.
		HttpMethods.getInstance().aliRecharge(getToken(),amount,RechargeMode.ALI_PAY, MyApplication.userType.getUerType(),
				new CallBack<BaseResponse<PayOrderInfo>>() {
					@Override
					public void onNext(BaseResponse<PayOrderInfo> response) {
						if (response.isOk()){
							AliPayUtil.getInstance().payV2(getActivity(), response.getData().getResponse(), new PayCallBack() {
								@Override
								public void success(AfterPayOrderResult result) {
									paySuccess();
								}
								
								@Override
								public void faild() {
									// Failure and error from the Alipay helper are handled
									// identically, leaving this screen open so the user can try
									// again.
									SmartToast.show("充值失败");
								}
								
								@Override
								public void error() {
									SmartToast.show("充值失败");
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
				});
	}
	
	/**
	 * Shared end point for Alipay and WeChat success: shows the toast, then closes the top-up
	 * screen.
	 */
	private void paySuccess() {
		showShortToast("充值成功");
		finish();
	}
	
	@Override
	protected int getLayoutId() {
		// Applies the transparent styling as a side effect of supplying the layout id.
		setImgTransparent();
		return R.layout.main_activity_put_money;
	}
	
	public static void start(BaseActivity activity, String balance) {
		Intent intent = new Intent(activity, PutMoneyActivity.class);
		intent.putExtra(BALANCE, balance);
		activity.startActivity(intent);
	}
	
	/**
	 * Runs on the main thread for any BaseResp posted on EventBus while this activity is
	 * registered. It logs the response fields and treats only WeChatPayResult.SUCCESS as a
	 * completed top-up; every other code shows the failure toast.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void wxPayCallback(BaseResp response){
		LogUtils.e(TAG, "errCode=" + response.errCode + "   errStr=" + response.errStr + "   transaction=" +
				response.transaction + "   openId=" + response.openId);
		if (response.errCode == WeChatPayResult.SUCCESS) {
			paySuccess();
		} else {
			SmartToast.show("充值失败");
		}
	}

}
