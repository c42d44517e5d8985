/*
 * Shows one transport receipt fetched by its id and lets the user correct the unloading weight,
 * the two times, the settlement photo and the bank card before submitting it again. The caller
 * passes the id and an owner type through start; initData reads both, shows or hides two rows by
 * type, and loads the receipt in getNetData. The response fills bill and the card fields, then
 * bindView fills the views and updateTitle may add an edit toggle. The isEdit flag gates the card,
 * time and photo pickers. On confirm, a newly picked photo is uploaded first, then next validates
 * the fields and posts the form.
 */
package com.jalrolin.transport.myOrder.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.transport.R;
import com.jalrolin.transport.base.ShowImageActivity;
import com.jalrolin.transport.bean.eventBus.BillListRefresh;
import com.jalrolin.transport.bean.myInterface.UploadCallback;
import com.jalrolin.transport.bean.order.BillListBean;
import com.jalrolin.transport.mine.activity.BankCardActivity;
import com.jalrolin.transport.mine.bean.BankCardListBean;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.transport.utils.net.UploadUtil;
import com.jalrolin.transport.utils.rxhttp.RxBaseM;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.MyImageUtils;
import com.jalrolin.utils.StringUtils;
import com.bigkoo.pickerview.dataPicker.DatePickUtil;
import com.bigkoo.pickerview.dataPicker.ResultHandler;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.param.RxHttp;

/**
 * <pre>
 * desc   : 运输票据详情界面
 * </pre>
 */
public class BillDetailActivity extends MyBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the receipt id; the owner-type key is a literal that start and initData
     * must spell the same way.
     */
    private static final String RECEIPT_ID = "receipt_id";
    private TextView tvWeightStart;
    private TextView tvTimeStart;
    private TextView tvTimeEnd;
    /**
     * The only typed input on the screen; editModel enables it only while editing.
     */
    private EditText tvWeightEnd;
    private TextView tvPlanteNumber;
    private TextView tvFreight;
    private TextView tvCheckState;
    private ImageView ivBillStart;
    private ImageView ivBillEnd;
    private LinearLayout llCheckState;
    private TextView tvRemark;
    private Button btn_bill_detail_ok;
    private RelativeLayout bill_detail_bank_card_rel;
    private TextView tv_bank_card;
    private LinearLayout tv_time_start_lin;
    private LinearLayout tv_time_end_line;
    /**
     * Read from the intent in initData; only the exact value "B" hides the two rows and can enable
     * editing.
     */
    private String carguoOwnerType;

    /**
     * BillListActivity passes "" as the type, so a receipt opened from the list shows both rows
     * and offers no editing.
     */
    public static void start(Activity mActivity, String receiptId, String carguoOwnerType) {
        Intent intent = new Intent(mActivity, BillDetailActivity.class);
        intent.putExtra(RECEIPT_ID, receiptId);
        intent.putExtra("carguoOwnerType", carguoOwnerType);
        mActivity.startActivity(intent);
    }

    private String receiptId;
    /**
     * Starts as an empty bean and is replaced by the server's data in getNetData, so photo taps
     * before the response arrive read from this empty bean.
     */
    private BillListBean.RowsBean bill = new BillListBean.RowsBean();
    private String lytAuditState;
    private String auditState;
    /**
     * Flipped only by the title's edit button; it gates the bank card row, both time rows and
     * picking a new settlement photo.
     */
    private boolean isEdit = false;
    /**
     * Holds the masked number after loading, but the raw number after a card is picked in change.
     */
    private String bankNo;
    private String custName;
    private String idCard;
    /**
     * Sent as "cardId" in next; comes from the loaded receipt or from the card picked in change.
     */
    private String cardId;
    /**
     * Local path of a newly picked settlement photo; when it is non-empty, confirming uploads the
     * photo before submitting.
     */
    private String image_path_paper_licences;
    /**
     * Sent as "receiptFile"; seeded with the receipt's existing file and replaced by the id an
     * upload returns.
     */
    private String imagePathPaperLicencesFileId;
    /**
     * Request code for the image picker, matched again in onActivityResult.
     */
    private int CODE_PAPER_LICENSE = 1001;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_bill_detail;
    }

    @Override
    protected void initView() {
        tvWeightStart = findViewById(R.id.tv_weight_start);
        tvTimeStart = findViewById(R.id.tv_time_start);
        ivBillStart = findViewById(R.id.iv_bill_start);
        tvWeightEnd = findViewById(R.id.tv_weight_end);
        tvTimeEnd = findViewById(R.id.tv_time_end);
        ivBillEnd = findViewById(R.id.iv_bill_end);
        tvPlanteNumber = findViewById(R.id.tv_plante_number);
        tvFreight = findViewById(R.id.tv_freight);
        llCheckState = findViewById(R.id.ll_check_state);
        tvCheckState = findViewById(R.id.tv_check_state);
        tvRemark = findViewById(R.id.tv_remark);
        btn_bill_detail_ok = findViewById(R.id.btn_bill_detail_ok);
        bill_detail_bank_card_rel = findViewById(R.id.bill_detail_bank_card_rel);
        tv_bank_card = findViewById(R.id.tv_bank_card);
        tv_time_start_lin = findViewById(R.id.tv_time_start_lin);
        tv_time_end_line = findViewById(R.id.tv_time_end_line);
        // The picked card comes back through the change subscriber, not through onActivityResult.
        bill_detail_bank_card_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit) {
                    LogUtils.d("编辑模式下才能去选择银行卡");
                    BankCardActivity.start(BillDetailActivity.this, 1);
                }
            }
        });
        tv_time_start_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit) {
                    chooseData(tvTimeStart);

                }
            }
        });
        tv_time_end_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit) {
                    chooseData(tvTimeEnd);
                }
            }
        });
        // With no new photo, next submits with the existing file id; otherwise next runs from the
        // upload's success callback, after the new id is stored.
        btn_bill_detail_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (image_path_paper_licences == null || image_path_paper_licences.equals("")) {
                    next();
                } else {
                    uploadImage();
                }
            }
        });
    }

    @Override
    protected void initData() {
        receiptId = getIntent().getStringExtra(RECEIPT_ID);
        // A missing extra gives null, which the check below treats the same as "".
        carguoOwnerType = getIntent().getStringExtra("carguoOwnerType");
        LogUtils.d("经理人-运输票据-所属运单类型：" + carguoOwnerType);
        initNormalTitle("运输票据");
        tv_yfs_line = findViewById(R.id.tv_yfs_line);
        tv_ccpj_line = findViewById(R.id.tv_ccpj_line);
        // Only exactly "B" hides the rows; null, "" or any other value shows them. For example,
        // the "" passed by the list leaves both visible.
        if (!TextUtils.isEmpty(carguoOwnerType)) {
            if (carguoOwnerType.equals("B")) {
                tv_yfs_line.setVisibility(View.GONE);
                tv_ccpj_line.setVisibility(View.GONE);
            } else {
                tv_yfs_line.setVisibility(View.VISIBLE);
                tv_ccpj_line.setVisibility(View.VISIBLE);
            }
        } else {
            tv_yfs_line.setVisibility(View.VISIBLE);
            tv_ccpj_line.setVisibility(View.VISIBLE);
        }
        startProgressDialog();
        getNetData(true);
    }

    /**
     * The caller sets isEdit before calling this, so the row listeners already see the new mode.
     */
    private void editModel(boolean isEdit) {
        if (isEdit) {
            RxToast.showToast("进入编辑模式");
            // While editing, the title's right button stays shown, so tapping it again leaves edit
            // mode.
            FitTitleUtils.getInstance().getRightButton().setVisibility(View.VISIBLE);
            tvWeightEnd.setEnabled(true);
            btn_bill_detail_ok.setVisibility(View.VISIBLE);
        } else {
            FitTitleUtils.getInstance().getRightButton().setVisibility(View.VISIBLE);
            tvWeightEnd.setEnabled(false);
            btn_bill_detail_ok.setVisibility(View.GONE);
        }
    }

    private void bindView() {
        tvPlanteNumber.setText(bill.getPlateNumber());
        tvFreight.setText(bill.getSumFreight());
        tvWeightStart.setText(bill.getPrimaryWeight());
        tvTimeStart.setText(bill.getPrimaryTime());
        // Both photos are loaded by joining a fixed files prefix with the photo name stored on the
        // receipt.
        GlideUtil.showRoundCornerImg(getActivity(), "http://203.0.113.10/files/" + bill.getPrimaryReceiptPhoto(),
                ivBillStart, 6);
        tvWeightEnd.setText(bill.getWeight());
        tvTimeEnd.setText(bill.getArrivalTime());
        GlideUtil.showRoundCornerImg(getActivity(), "http://203.0.113.10/files/" + bill.getReceiptPhoto(), ivBillEnd,
                6);
        // The platform audit state takes precedence: with lytAuditState "R" and auditState "A",
        // the text is yellow, not gray. The shown text is auditStateDesc in every case.
        int color;
        if (bill.getLytAuditState().equals("R")) {
            color = getResources().getColor(R.color.utils_yellow);
        } else if (bill.getAuditState().equals("A")) {
            color = getResources().getColor(R.color.utils_gray_6);
        } else {
            color = getResources().getColor(R.color.utils_blue_6);
        }
        tvCheckState.setTextColor(color);
        tvCheckState.setText(bill.getAuditStateDesc());
        tvRemark.setText(bill.getLytAuditRemark());
        // After a load this is the masked number computed in getNetData.
        tv_bank_card.setText(bankNo);
    }

    @Override
    protected void initListener() {
        ivBillStart.setOnClickListener(this);
        ivBillEnd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The loading photo can only be viewed. The settlement photo opens the image picker in
        // edit mode and is viewed otherwise.
        switch (v.getId()) {
            case R.id.iv_bill_start:
                ShowImageActivity.start(getActivity(), "出厂票据", bill.getPrimaryReceiptPhoto());
                break;
            case R.id.iv_bill_end:
                if (isEdit) {
                    MyImageUtils.openImageSelect(CODE_PAPER_LICENSE, BillDetailActivity.this, 1);
                } else {
                    ShowImageActivity.start(getActivity(), "结算票据", bill.getReceiptPhoto());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When receiveImg returns an empty value, the path stored earlier is kept.
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, CODE_PAPER_LICENSE,
                ivBillEnd))) {
            image_path_paper_licences = MyImageUtils.receiveImg(requestCode, resultCode, data, CODE_PAPER_LICENSE,
                    ivBillEnd);
        }
    }

    @Override
    protected void getNetData(final boolean isRefresh) {
        super.getNetData(isRefresh);
        LogUtils.e("票据Id=" + receiptId);
        HttpMethods.getInstance().getReceiptDetail(getToken(), receiptId, new CallBack<BaseResponse<BillListBean
                .RowsBean>>() {
            @Override
            public void onNext(BaseResponse<BillListBean.RowsBean> billListBeanBaseResponse) {
                // The progress dialog from initData is stopped whether or not the response is ok.
                if (billListBeanBaseResponse.isOk()) {
                    bill = billListBeanBaseResponse.getData();
                    lytAuditState = billListBeanBaseResponse.getData().getLytAuditState();
                    auditState = billListBeanBaseResponse.getData().getAuditState();
                    bankNo = StringUtils.getHideBankCardNum(bill.getBankCardNo());
                    custName = bill.getCustName();
                    idCard = bill.getIdCard();
                    cardId = bill.getCardId();
                    // Seeding the file id lets a submit without a new photo resend the existing
                    // receipt file.
                    imagePathPaperLicencesFileId = bill.getReceiptFile();
                    // updateTitle runs after the audit states above are set, because it reads
                    // them.
                    bindView();
                    updateTitle();
                } else {
                    showShortToast(billListBeanBaseResponse.getMsg());
                }
                stopProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(BillListRefresh event) {
        if (event.isSuccess) {
            page = 1;
            isAutoRefresh = true;
            refreshData();
        }
    }

    private void updateTitle() {
        // The edit button is added only when carguoOwnerType is "B", lytAuditState is not "B" and
        // auditState is not "Q". Opened from the bill list with "" or with no type, this screen
        // never offers editing.
        if ("B".equals(carguoOwnerType) && !lytAuditState.equals("B") && !auditState.equals("Q")) {
            FitTitleUtils.getInstance().initTitle(getActivity(), getRootView(), true,
                    "运输票据", R.color.maincolorPrimary,
                    true, "编辑", new View.OnClickListener() {
                        // Each tap flips isEdit and applies the new mode, so the same button
                        // enters and leaves editing.
                        @Override
                        public void onClick(View view) {
                            if (isEdit) {
                                isEdit = false;
                                editModel(false);
                            } else {
                                isEdit = true;
                                editModel(true);
                            }

                        }
                    });
        }


    }


    /**
     * The picker's value s is written as s + ":00"; an empty result leaves the field unchanged.
     */
    private void chooseData(final TextView et) {
        DatePickUtil.startDatePicker(getActivity(), new ResultHandler() {
            @Override
            public void handle(String s) {
                if (!TextUtils.isEmpty(s)) {
                    if (et != null) {
                        et.setText(s + ":00");
                    }
                }
            }
        });
    }

    private LinearLayout tv_yfs_line;
    private LinearLayout tv_ccpj_line;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void change(BankCardListBean.DataBean.RowsBean dataBean) {
        LogUtils.d("从银行卡页面回调回来的选择银行卡信息：" + JSON.toJSONString(dataBean));
        cardId = dataBean.getCardId();
        bankNo = dataBean.getBankNo();  //bankNo 银行卡号
        idCard = dataBean.getIdCard();
        custName = dataBean.getCustName();
        tv_bank_card.setText(StringUtils.getHideBankCardNum(bankNo));
    }

    /**
     * Turns the picked path into multipart parts. On success it stores the returned id and
     * continues into next, which opens its own progress dialog.
     */
    private void uploadImage() {
        startProgressDialog();
        // 得到一个multipartBody
        List<MultipartBody.Part> parts = MyImageUtils.filesToMultipartBodyParts(image_path_paper_licences);
        UploadUtil.upload(BillDetailActivity.this, getToken(), parts, new UploadCallback() {
            @Override
            public void success(String fileId) {
                stopProgressDialog();
                imagePathPaperLicencesFileId = fileId;
                next();
            }
        });
    }

    /**
     * Checks the start time, the end time and the weight in that order and stops at the first
     * empty one with a toast. The times are sent as the displayed text.
     */
    private void next() {
        String startTime, endTime, weight;
        startTime = tvTimeStart.getText().toString().trim();
        endTime = tvTimeEnd.getText().toString().trim();
        weight = tvWeightEnd.getText().toString().trim();
        String demindVehicleId = bill.getDemindVehicleId();
        if (TextUtils.isEmpty(startTime)) {
            RxToast.showToast("请选择出厂时间");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            RxToast.showToast("请选择卸货时间");
            return;
        }
        if (TextUtils.isEmpty(weight)) {
            RxToast.showToast("请输入卸货吨数");
            return;
        }
        startProgressDialog();
        // RxLife.asOnMain delivers results on the main thread and ties the request to this
        // activity's lifecycle.
        RxHttp.postForm("/member/demindCarrier/uploadReceipt.html")
                .add("demindVehicleId", demindVehicleId)
                .add("startMoveTime", startTime)
                .add("stopMoveTime", endTime)
                .add("weight", weight)
                .add("receiptFile", imagePathPaperLicencesFileId)
                .add("cardId", cardId)
                .asObject(RxBaseM.class)
                .as(RxLife.asOnMain(this))
                .subscribe(new Consumer<RxBaseM>() {
                    @Override
                    public void accept(RxBaseM rxBaseM) throws Exception {
                        stopProgressDialog();
                        LogUtils.d("修改成功：" + JSON.toJSONString(rxBaseM));
                        // Only code "1" shows the server message and closes the screen; any other
                        // code just stops the dialog and leaves the form open.
                        if (rxBaseM.getCode().equals("1")) {
                            RxToast.showToast(rxBaseM.getMsg());
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only logged, and the form stays open for another try.
                        stopProgressDialog();
                        LogUtils.d("修改失败：" + throwable.getLocalizedMessage());
                    }
                });
    }
}
