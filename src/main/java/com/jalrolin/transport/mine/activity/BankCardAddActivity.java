/*
 * Binds a new bank card for the logged-in user. The bank is picked, not typed: each tap on the
 * type field fetches the card-type list, opens a picker, and keeps the chosen row in bankType. On
 * bind, checkData trims and validates the fields, then sends the cardholder, the chosen bank's
 * name, the ID number, the card number and the bank type code. An ok answer posts
 * AddCardResult(true) on EventBus, which BankCardActivity uses to reload its list, and then closes
 * this screen.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.utils.PickViewStyleUtil;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.mine.BankCardTypeBean;
import com.jalrolin.transport.mine.bean.AddCardResult;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.CardNumUtils;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.filter.EditTextFilter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 添加银行卡: cardholder, ID number, card number and the bank picked from the server's card types.
 * custName is the cardholder (the card rows show it as 持卡人姓名), name the picked bank's name.
 */
public class BankCardAddActivity extends MyBaseActivity {

    private EditText etCustName;
    private EditText etIdCard;
    private EditText etBankNo;
    private TextView tvBankType;
    /**
     * bankType stays null until the picker reports a choice, and checkData refuses to bind while
     * it is null. It keeps the whole row so that both the name and the type code can be sent.
     */
    private BankCardTypeBean.RowsBean bankType;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BankCardAddActivity.class));
    }

    @Override
    protected void initView() {
        initNormalTitle("添加银行卡");
        etCustName = findViewById(R.id.et_cust_name);
        etIdCard = findViewById(R.id.et_id_card);
        etBankNo = findViewById(R.id.et_bank_no);
        tvBankType = findViewById(R.id.tv_bank_type);
        // Only the cardholder field has an input filter, capped at 15 characters. The ID and card
        // number fields rely entirely on checkData.
        EditTextFilter.filterOnlyText(etCustName, "持卡人姓名", 15);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        tvBankType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickBankType();
            }
        });
        findViewById(R.id.bt_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });
    }

    /**
     * Each tap fetches the card types and opens the picker on them (a row's toString is its name).
     */
    private void pickBankType() {
        // No list is cached, so every tap makes one request and the picker always shows the
        // current server list.
        HttpMethods.getInstance().getCardTypeList(getToken(), new CallBack<BaseResponse<List<BankCardTypeBean.RowsBean>>>() {
            @Override
            public void onNext(final BaseResponse<List<BankCardTypeBean.RowsBean>> response) {
                // A non-ok answer shows the server message and opens no picker, so bankType keeps
                // any earlier choice.
                if (!response.isOk()) {
                    showShortToast(response.getMsg());
                    return;
                }
                OptionsPickerView picker = PickViewStyleUtil.setStyle(getActivity(), new OptionsPickerView.Builder(getActivity(),
                        new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                // options1 indexes the same list passed to setPicker, so the index
                                // and the row line up. The other two indices are unused because
                                // only one column is set.
                                bankType = response.getData().get(options1);
                                tvBankType.setText(bankType.getBankTypeName());
                            }
                        })).build();
                picker.setPicker(response.getData());
                picker.show();
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure.
     */
    private void checkData() {
        String custName = etCustName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        String bankNo = etBankNo.getText().toString().trim();
        if (StringUtils.isEmpty(custName)) {
            showShortToast("请填写持卡人姓名");
            return;
        }
        // The ID number is checked twice, first for being empty and then with CardNumUtils.check.
        // The card number is only checked for being empty.
        if (StringUtils.isEmpty(idCard)) {
            showShortToast("请填写身份证号");
            return;
        }
        if (!CardNumUtils.check(idCard)) {
            showShortToast("请填写正确的身份证号");
            return;
        }
        if (StringUtils.isEmpty(bankNo)) {
            showShortToast("请填写银行卡号");
            return;
        }
        // Bank type is checked last, so the field messages appear before the user is asked to pick
        // a bank.
        if (bankType == null) {
            showShortToast("请选择银行卡类型");
            return;
        }
        startProgressDialog();
        // Argument order: cardholder, bank name, ID number, card number, bank type code. The bank
        // name is the same text shown in tvBankType.
        HttpMethods.getInstance().bindBankCard(getToken(), custName, bankType.getBankTypeName(), idCard, bankNo,
                bankType.getBankType(), new CallBack<ResponseNoData>() {
                    @Override
                    public void onNext(ResponseNoData data) {
                        stopProgressDialog();
                        // The server message is shown for both outcomes. On failure the screen
                        // stays open with its inputs kept.
                        showShortToast(data.getMsg());
                        if (data.isOk()) {
                            // BankCardActivity's cardChange reloads its list on this event, so the
                            // new card is listed when the user returns.
                            EventBus.getDefault().post(new AddCardResult(true));
                            finish();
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
        return R.layout.main_activity_add_bank_card;
    }
}
