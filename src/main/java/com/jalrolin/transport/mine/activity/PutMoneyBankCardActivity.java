/*
 * Second step of a bank-card top-up. It shows the amount passed in by PutMoneyActivity, lets the
 * user pick a card via BankCardActivity, and gates the next button on a card having been chosen.
 * The chosen card does not come back as an activity result. It arrives instead as a
 * BankCarListBean.RowsBean posted on EventBus and handled by getCard, which stores it and labels
 * the bank row.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.mine.BankCarListBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PutMoneyBankCardActivity extends MyBaseActivity implements View.OnClickListener {
	
	/**
	 * Extra key shared by start() and initData() for the amount string.
	 */
	private static final String MONEY = "money";
	private TextView tv1;
	private TextView tvBank;
	private Button btNext;
	private TextView tvMoney;
	private String money;
	/**
	 * Null until getCard receives a card; the bt_next branch checks it.
	 */
	private BankCarListBean.RowsBean card;
	
	@Override
	protected void initView() {
		initNormalTitle("充值");
		tvBank = findViewById(R.id.tv_bank);
		btNext = findViewById(R.id.bt_next);
		tvMoney = findViewById(R.id.tv_money);
	}
	
	@Override
	protected void initData() {
		money = getIntent().getStringExtra(MONEY);
		tvMoney.setText("￥" + money);
		
	}
	
	@Override
	protected void initListener() {
		tvBank.setOnClickListener(this);
		btNext.setOnClickListener(this);
	}
	
	@Override
	protected int getLayoutId() {
		setImgTransparent();
		return R.layout.main_activity_bank_card_put_money;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_bank:
				// Opens the card list passing 1; any selection comes back through the EventBus
				// handler getCard, not through onActivityResult.
				BankCardActivity.start(getActivity(), 1);
				break;
			case R.id.bt_next:
				if (card == null) {
					showShortToast("请选择银行卡");
				} else {
					showShortToast("调起银联支付");
				}
				break;
		}
	}
	
	public static void start(Activity activity, String money) {
		Intent intent = new Intent(activity, PutMoneyBankCardActivity.class);
		intent.putExtra(MONEY, money);
		activity.startActivity(intent);
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void getCard(BankCarListBean.RowsBean card){
		// A null event is ignored, so any earlier selection is kept.
		if (card == null) return;
		this.card = card;
		String bankNo = card.getBankNo();
		// The label is the bank type name followed by the last four characters of the card number;
		// for example, a number ending 6789 shows as Name(6789).
		tvBank.setText(card.getBankTypeName()  + "(" + bankNo.substring(bankNo.length()-4, bankNo.length()) + ")");
	}
}
