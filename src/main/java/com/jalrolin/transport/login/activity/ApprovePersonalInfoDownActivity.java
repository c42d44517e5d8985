/*
 * Lets a personal carrier correct a real-name submission, prefilled from a RealNameBean passed in
 * the launch intent. initData fills the text fields, keeps the previously stored file ids, loads
 * the stored thumbnails and shows the audit remark. On submit, checkData validates the text, and
 * upload re-sends only the ID card photos the user has replaced, overwriting the matching stored
 * ids. uploadInfo then submits the form. A main-thread RealNameApproveResult handler opens the
 * main screen when the result passes and closes this screen in every case.
 */
package com.jalrolin.transport.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.transport.R;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.base.ShowImageActivity;
import com.jalrolin.transport.bean.base.RealNameBean;
import com.jalrolin.transport.bean.eventBus.RealNameApproveResult;
import com.jalrolin.transport.bean.myInterface.UploadCallback;
import com.jalrolin.transport.utils.UserUtils;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.transport.utils.net.UploadUtil;
import com.jalrolin.utils.CardNumUtils;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.MyImageUtils;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.filter.EditTextFilter;
import com.jalrolin.view.CustomRoundAngleImageView;
import com.jalrolin.view.GradationScrollView;

import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 承运人审核，个人
 */
public class ApprovePersonalInfoDownActivity extends MyBaseActivity implements GradationScrollView.ScrollViewListener {
    private GradationScrollView scrollView;
    private EditText etContact;//姓名
    private EditText etPhone;//电话
    private Button btnNext;
    private ImageView ivCardFace;
    private ImageView ivCardBack;
    private ImageView ivTransportQulified;
    private EditText etCardNumber;

    private static final int CARD_FACE_CODE = 1001;
    private static final int CARD_BACK_CODE = 1002;
    private static final int QULIFIED_CODE = 1003;
    /**
     * Intent extra key written by start and read in initData; both sides must use the same key.
     */
    private static final String REAL_NAME = "real_name";
    /**
     * Tags passed to the upload helpers so their callbacks know which id field a returned file id
     * overwrites; these are separate from the request codes above.
     */
    private static final int CAR_FACE = 1;
    private static final int CAR_BACK = 2;
    private static final int TRANSPORT = 3;

    /**
     * Paths of newly picked photos; they stay null until the user picks a replacement for that
     * slot.
     */
    private String image_path_card_face;
    private String image_path_card_back;
    private String image_path_qulified;
    /**
     * Start out as the ids stored in the bean and are overwritten only when a replacement photo
     * uploads successfully.
     */
    private String cardFaceFileId;
    private String cardBackFileId;
    /**
     * Kept as fields rather than locals because uploadInfo takes no arguments and reads them after
     * the asynchronous uploads finish.
     */
    private String contact;
    private String phone;
    private String cardNumber;
    private CustomRoundAngleImageView ivShowExmpleCard1;
    private CustomRoundAngleImageView ivShowExmpleCard2;
    private RealNameBean realName;
    private View title;

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_approve_personal_info;
    }

    @Override
    protected void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initNormalTitle(R.string.utils_tn_carrier_personal_real_name_down);
        title = FitTitleUtils.getInstance().getTitle();
        scrollView = findViewById(R.id.scroll_view);
        etContact = findViewById(R.id.et_3);
        etPhone = findViewById(R.id.et_4);
        btnNext = findViewById(R.id.btn_next);
        ivCardFace = findViewById(R.id.iv_card_face);
        ivCardBack = findViewById(R.id.iv_card_back);
        ivTransportQulified = findViewById(R.id.iv_qulified);
        etCardNumber = findViewById(R.id.et_card_number);
        ivShowExmpleCard1 = findViewById(R.id.iv_show_exmple_card1);
        ivShowExmpleCard2 = findViewById(R.id.iv_show_exmple_card2);
        EditTextFilter.filterOnlyText(etContact, "联系人姓名", 15);
        EditTextFilter.filterLength(etPhone, "联系电话", 11);
    }

    @Override
    protected void initData() {
        // The screen must be started through start with a non-null bean, because the following
        // lines dereference it at once.
        realName = (RealNameBean) getIntent().getSerializableExtra(REAL_NAME);

        etContact.setText(realName.getContactName());
        etPhone.setText(realName.getTelephone());
        etCardNumber.setText(realName.getCertNo());

        // Preloading the stored ids means a resubmit without new photos still sends the previously
        // uploaded files.
        cardFaceFileId = realName.getIdcardpositiveFile();
        cardBackFileId = realName.getIdcardreverseFile();

        // Each stored thumbnail path is appended to a fixed server base URL and loaded into its
        // card view with GlideUtil.
        GlideUtil.showImage(getActivity(), "http://203.0.113.10/app/" + realName.getIdcardpositiveThumb(),ivCardFace);
        GlideUtil.showImage(getActivity(), "http://203.0.113.10/app/" + realName.getIdcardreverseThumb(),ivCardBack);

        // Shows the audit remark carried in the bean to the user on entry.
        remind(realName.getAuditRemark());
    }


    @Override
    protected void initListener() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });
        ivCardFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyImageUtils.openImageSelect(CARD_FACE_CODE, ApprovePersonalInfoDownActivity.this, 1);
            }
        });
        ivCardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyImageUtils.openImageSelect(CARD_BACK_CODE, ApprovePersonalInfoDownActivity.this, 1);
            }
        });
        ivTransportQulified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyImageUtils.openImageSelect(QULIFIED_CODE, ApprovePersonalInfoDownActivity.this, 1);
            }
        });
        ivShowExmpleCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowImageActivity.start(getActivity(), "身份证正面样例", R.drawable.main_img_exmple_card_positive);
            }
        });
        ivShowExmpleCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowImageActivity.start(getActivity(), "身份证反面样例", R.drawable.main_img_exmple_card_negative);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty result from receiveImg counts as a pick for that code; an empty one leaves
        // the earlier path unchanged.
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, CARD_FACE_CODE, ivCardFace))) {
            image_path_card_face = MyImageUtils.receiveImg(requestCode, resultCode, data, CARD_FACE_CODE, ivCardFace);
        }
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, CARD_BACK_CODE, ivCardBack))) {
            image_path_card_back = MyImageUtils.receiveImg(requestCode, resultCode, data, CARD_BACK_CODE, ivCardBack);
        }
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, QULIFIED_CODE, ivTransportQulified))) {
            image_path_qulified = MyImageUtils.receiveImg(requestCode, resultCode, data, QULIFIED_CODE, ivTransportQulified);
        }
    }


    /**
     * 检查数据
     */
    private void checkData() {
        // Written to fields so uploadInfo can read them later, even though it is called from
        // upload callbacks.
        contact = etContact.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        cardNumber = etCardNumber.getText().toString().trim();
        // Same text checks as a first submission, but photos are not required here because the
        // stored ids are sent when no replacement is picked.
        if (StringUtils.isEmpty(contact)) {
            showShortToast("请填写联系人姓名");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            showShortToast("请填写联系人电话");
            return;
        }
        if (StringUtils.isEmpty(cardNumber)) {
            showShortToast("请填写身份证号");
            return;
        }
        if (!CardNumUtils.check(cardNumber)) {
            showShortToast("请填写正确的身份证号");
            return;
        }
        // The dialog opened here is closed in uploadInfo's response or error handler.
        startProgressDialog();
        upload();
    }

    /**
     * 上传图片
     */
    private void upload() {
        List<MultipartBody.Part> cardFaceParts = MyImageUtils.filesToMultipartBodyParts(image_path_card_face);
        List<MultipartBody.Part> cardBackParts = MyImageUtils.filesToMultipartBodyParts(image_path_card_back);
        // The four branches cover each combination of replaced photos. For example, if only the
        // back photo was replaced, cardFaceParts is null and cardBackParts is not.
        // uploadOneImg(cardBackParts, CAR_BACK) then overwrites only cardBackFileId and keeps the
        // stored front id.
        if (cardFaceParts == null && cardBackParts == null) {
            uploadInfo();
        } else if (cardFaceParts != null && cardBackParts != null) {
            uploadTwoImg(cardFaceParts, CAR_FACE, cardBackParts, CAR_BACK);
        } else if (cardFaceParts != null && cardBackParts == null) {
            uploadOneImg(cardFaceParts, CAR_FACE);
        } else if (cardBackParts != null && cardFaceParts == null) {
            uploadOneImg(cardBackParts, CAR_BACK);
        }
    }

    /**
     * 上传一张图片
     *
     * @param squareCode 标识
     */
    private void uploadOneImg(List<MultipartBody.Part> parts, final int squareCode) {
        // After the upload succeeds, the tag decides which id field takes the new id, and then the
        // form is submitted.
        UploadUtil.upload(getActivity(), getToken(), parts, new UploadCallback() {
            @Override
            public void success(String fileId) {
                switch (squareCode) {
                    case CAR_FACE:
                        cardFaceFileId = fileId;
                        break;
                    case CAR_BACK:
                        cardBackFileId = fileId;
                        break;
                }
                uploadInfo();
            }
        });
    }


    /**
     * 上传两张图片
     *
     * @param cardFaceCode 正面标识
     * @param cardBackCode 反面标识
     */
    private void uploadTwoImg(List<MultipartBody.Part> parts1, final int cardFaceCode, final List<MultipartBody.Part> parts2, final int cardBackCode) {
        // The first upload's id goes to the field named by the first tag. The second upload starts
        // only from the first one's success callback, and uploadInfo runs only after both ids are
        // in place.
        UploadUtil.upload(getActivity(), getToken(), parts1, new UploadCallback() {
            @Override
            public void success(String fileId) {
                switch (cardFaceCode) {
                    case CAR_FACE:
                        cardFaceFileId = fileId;
                        break;
                    case CAR_BACK:
                        cardBackFileId = fileId;
                        break;
                }
                UploadUtil.upload(getActivity(), getToken(), parts2, new UploadCallback() {
                    @Override
                    public void success(String fileId) {
                        switch (cardBackCode) {
                            case CAR_FACE:
                                cardFaceFileId = fileId;
                                break;
                            case CAR_BACK:
                                cardBackFileId = fileId;
                                break;
                        }
                        uploadInfo();
                    }
                });
            }
        });
    }


    private void uploadInfo() {
        // Reads contact, phone, cardNumber and both id fields from instance state set earlier by
        // checkData and the upload callbacks.
        HttpMethods.getInstance().submitPersonalRealname("P", cardNumber, phone, contact,
                cardFaceFileId, cardBackFileId,
                getToken(),
                new CallBack<ResponseNoData>() {
                    @Override
                    public void onNext(ResponseNoData o) {
                        // The server message is shown whatever the outcome. Only an ok response
                        // caches the user, opens the state screen and finishes; the dialog is
                        // stopped in both branches.
                        showShortToast(o.getMsg());
                        if (o.isOk()) {
                            saveData("", contact);
                            ApproveStateActivity.start(getActivity(), ApproveStateActivity.LONGIN_CODE);
                            finish();
                        }
                        stopProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        error(e);
                        stopProgressDialog();
                    }
                });
    }

    /**
     * 缓存user数据
     */
    private void saveData(String certName, String contactName) {
        // Updates the cached user with certificate type "P" and approval state "A" and persists it
        // with saveUser.
        UserUtils.getInstance().getUser()
                .setCertName(certName)
                .setContactName(contactName)
                .setCertType("P")
                .setCheckApproveState("A")
                .saveUser();
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
    }

    /**
     * The bean goes into the intent under REAL_NAME, where initData reads it back.
     */
    public static void start(Activity activity, RealNameBean realNameBean) {
        Intent intent = new Intent(activity, ApprovePersonalInfoDownActivity.class);
        intent.putExtra(REAL_NAME, realNameBean);
        activity.startActivity(intent);
    }

    /**
     * Runs on the main thread so the toast and activity changes are allowed. A passing result
     * shows a toast and opens the main screen, and this screen finishes whether or not the result
     * passed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void approveResult(RealNameApproveResult result) {
        LogUtils.e(TAG, "收到回调消息");
        if (result.isPass()) {
            showShortToast("审核通过");
            MainActivity.start(getActivity());
        }
        finish();
    }
}
