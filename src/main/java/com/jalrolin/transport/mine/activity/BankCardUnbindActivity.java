/*
 * Shows one bound bank card and, after the user confirms, asks the server to unbind it. The card
 * bean arrives as an intent extra that start writes and initData reads back. Its card id and the
 * session token are sent by unbindBankCard. An ok reply posts an AddCardResult event and closes
 * the screen; any other reply only shows the server message.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.mine.BankCarListBean;
import com.jalrolin.transport.mine.bean.AddCardResult;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleUtils;

import org.greenrobot.eventbus.EventBus;

public class BankCardUnbindActivity extends MyBaseActivity {


    private TextView tvTitleName;
    private TextView tvBankName;
    private TextView tvBankType;
    private TextView tvBankNumber;
    private Button btUnbind;

    /**
     * Set once in initData from the intent extra. The labels and the unbind request all read it
     * without a null check, so the activity has to be opened through start with a card.
     */
    private BankCarListBean.RowsBean card;

    private static final String CARD = "card";
    public static void start(Activity activity, BankCarListBean.RowsBean bean) {
        Intent intent = new Intent(activity, BankCardUnbindActivity.class);
        intent.putExtra(CARD, bean);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(),
                true,
                "银行卡",
                R.color.utils_transparent);
        // The title view is taken from the helper right after initTitle builds it. initData writes
        // the bank name into it, so initView has to run before initData.
        tvTitleName = FitTitleUtils.getInstance().getTvTitleName();

        tvBankName = findViewById(R.id.tv_bank_name);
        tvBankType = findViewById(R.id.tv_bank_type);
        tvBankNumber = findViewById(R.id.tv_bank_number);
        btUnbind = findViewById(R.id.bt_unbind);

    }

    @Override
    protected void initData() {
        card = (BankCarListBean.RowsBean) getIntent().getSerializableExtra(CARD);
        tvTitleName.setText(card.getBankTypeName());
        tvBankName.setText(card.getBankTypeName());
        tvBankNumber.setText(card.getBankNoHind());
        tvBankType.setText("持卡人姓名:"+card.getCustName());

    }

    @Override
    protected void initListener() {
        btUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                remindOKCancel("确定要解绑此银行卡吗？",1);
            }
        });
    }


    @Override
    protected void remindOk(int arg) {
        // arg is not inspected, so every call here starts the unbind request once the base
        // handling has run.
        super.remindOk(arg);
        unbindBankCard();

    }

    private void unbindBankCard() {
        HttpMethods.getInstance().unbindBankCard(getToken(), card.getCardId(), new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData t) {
                // Only an ok reply posts the event and finishes. Otherwise the screen stays open
                // on the same card, so the unbind can be tried again.
                if (t.isOk()){
                    showShortToast("解绑成功");
                    //发消息
                    EventBus.getDefault().post(new AddCardResult(true));
                    finish();
                }else{
                    showShortToast(t.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                BankCardUnbindActivity.this.error(e);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // setImgTransparent runs as a side effect of asking for the layout, before the layout id
        // is returned.
        setImgTransparent();
        return R.layout.main_activity_unbind_card;
    }


}
