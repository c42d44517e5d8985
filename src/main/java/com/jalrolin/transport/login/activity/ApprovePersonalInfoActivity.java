/*
 * Collects a personal carrier's real-name details (contact name, phone, ID card number) and two ID
 * card photos, then submits them for approval. Photos are picked through the image selector, and
 * the chosen paths come back in onActivityResult keyed by request code. The next button runs
 * checkData, which validates the inputs and uploads the front photo first. The back photo is
 * uploaded only from the front upload's success callback, so both file ids are set before
 * uploadInfo sends the form. A successful response caches the user as certificate type "P" with
 * approval state "A", opens the approval state screen and closes this one.
 */
package com.jalrolin.transport.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.transport.R;
import com.jalrolin.transport.base.ShowImageActivity;
import com.jalrolin.transport.bean.myInterface.UploadCallback;
import com.jalrolin.transport.utils.UserUtils;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.transport.utils.net.UploadUtil;
import com.jalrolin.utils.CardNumUtils;
import com.jalrolin.utils.MyImageUtils;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.filter.EditTextFilter;
import com.jalrolin.view.CustomRoundAngleImageView;
import com.jalrolin.view.GradationScrollView;
import com.example.VoicePriority;
import com.example.partvoice.utils.VoiceUtils;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 承运人审核，个人
 */
public class ApprovePersonalInfoActivity extends MyBaseActivity implements GradationScrollView.ScrollViewListener {
    private GradationScrollView scrollView;
    private EditText etContact;//姓名
    private EditText etPhone;//电话
    private Button btnNext;
    private ImageView ivCardFace;
    private ImageView ivCardBack;
    private ImageView ivQulified;
    private EditText etCardNumber;

    /**
     * Request codes handed to the image selector; onActivityResult compares against them to tell
     * which picker returned, so the three values must stay distinct.
     */
    private static final int CARD_FACE_CODE = 1001;
    private static final int CARD_BACK_CODE = 1002;
    private static final int QULIFIED_CODE = 1003;

    /**
     * Local paths of the picked images; each stays null until a pick for its code returns a
     * non-empty path.
     */
    private String image_path_card_face;
    private String image_path_card_back;
    private String image_path_qulified;

    /**
     * Server ids returned by UploadUtil, written by the chained upload callbacks in checkData and
     * read by uploadInfo.
     */
    private String cardFaceFileId;
    private String cardBackFileId;

    private CustomRoundAngleImageView ivShowExmpleCard1;
    private CustomRoundAngleImageView ivShowExmpleCard2;

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_approve_personal_info;
    }

    @Override
    protected void initView() {
        // ADJUST_PAN shifts the window up when the keyboard opens instead of resizing the layout,
        // so the focused field stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initNormalTitle(R.string.utils_tn_carrier_personal_real_name);
        scrollView = findViewById(R.id.scroll_view);
        etContact = findViewById(R.id.et_3);
        etPhone = findViewById(R.id.et_4);
        btnNext = findViewById(R.id.btn_next);
        ivCardFace = findViewById(R.id.iv_card_face);
        ivCardBack = findViewById(R.id.iv_card_back);
        ivQulified = findViewById(R.id.iv_qulified);
        etCardNumber = findViewById(R.id.et_card_number);
        // Caps the name field at 15 characters of text and the phone field at 11 characters; the
        // label strings go to the filter along with each limit.
        EditTextFilter.filterOnlyText(etContact, "联系人姓名", 15);
        EditTextFilter.filterLength(etPhone, "联系电话", 11);
        ivShowExmpleCard1 = findViewById(R.id.iv_show_exmple_card1);
        ivShowExmpleCard2 = findViewById(R.id.iv_show_exmple_card2);
    }

    @Override
    protected void initData() {
        // Speaks a high-priority voice prompt asking for photos that are clear, show all four
        // corners and are evenly lit.
        VoiceUtils.translated(getActivity(), "请注意上传照片清晰、四角完整、亮度均匀。", VoicePriority.HIGH);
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
                // The request code tags this pick so onActivityResult routes the result to
                // ivCardFace and image_path_card_face.
                MyImageUtils.openImageSelect(CARD_FACE_CODE, ApprovePersonalInfoActivity.this, 1);
            }
        });
        ivCardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyImageUtils.openImageSelect(CARD_BACK_CODE, ApprovePersonalInfoActivity.this, 1);
            }
        });
        ivQulified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyImageUtils.openImageSelect(QULIFIED_CODE, ApprovePersonalInfoActivity.this, 1);
            }
        });
        ivShowExmpleCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a sample image with a title so the user can see what a correct front-side
                // photo looks like.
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
        // receiveImg is given the expected code and the target view, and a non-empty result counts
        // as a pick for that code. An empty result leaves the old path in place, so cancelling a
        // pick keeps the earlier selection.
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, CARD_FACE_CODE, ivCardFace))) {
            image_path_card_face = MyImageUtils.receiveImg(requestCode, resultCode, data, CARD_FACE_CODE, ivCardFace);
        }
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, CARD_BACK_CODE, ivCardBack))) {
            image_path_card_back = MyImageUtils.receiveImg(requestCode, resultCode, data, CARD_BACK_CODE, ivCardBack);
        }
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, QULIFIED_CODE, ivQulified))) {
            image_path_qulified = MyImageUtils.receiveImg(requestCode, resultCode, data, QULIFIED_CODE, ivQulified);
        }

        Log.i(TAG, "onActivityResult: image_path_card_face===" + image_path_card_face);
        Log.i(TAG, "onActivityResult: image_path_qulified===" + image_path_card_back);
        Log.i(TAG, "onActivityResult: image_path_qulified===" + image_path_qulified);

    }


    /**
     * 检查数据
     */
    private void checkData() {
        // Trimmed and held in final locals because the anonymous upload callbacks capture them for
        // uploadInfo.
        final String contact = etContact.getText().toString().trim();
        final String phone = etPhone.getText().toString().trim();
        final String cardNumber = etCardNumber.getText().toString().trim();
        // Checks run in order: name, phone, card number present, card number format, front photo,
        // back photo. The first failure shows a message and returns before any upload starts.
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
        // Photo problems are reported with remind rather than a short toast.
        if (!MyImageUtils.checkImgPathIsReal(image_path_card_face)) {
            remind("请选择有效身份证正面照片");
            return;
        }
        if (!MyImageUtils.checkImgPathIsReal(image_path_card_back)) {
            remind("请选择有效身份证背面照片");
            return;
        }

        // The paths are converted into multipart parts up front, before the progress dialog opens
        // and the uploads begin.
        final List<MultipartBody.Part> cardFaceParts = MyImageUtils.filesToMultipartBodyParts(image_path_card_face);
        final List<MultipartBody.Part> cardBackParts = MyImageUtils.filesToMultipartBodyParts(image_path_card_back);

        // The dialog opened here is closed in uploadInfo's response or error handler.
        startProgressDialog();
        // The back upload is nested in the front upload's success callback. As a result,
        // uploadInfo runs only after both cardFaceFileId and cardBackFileId have been stored.
        UploadUtil.upload(getActivity(), getToken(), cardFaceParts, new UploadCallback() {
            @Override
            public void success(String fileId) {
                cardFaceFileId = fileId;
                UploadUtil.upload(getActivity(), getToken(), cardBackParts, new UploadCallback() {
                    @Override
                    public void success(String fileId) {
                        cardBackFileId = fileId;
                        uploadInfo(contact, phone, cardNumber);
                    }
                });
            }
        });
    }


    private void uploadInfo(final String contact,
                            final String phone,
                            final String cardNumber
    ) {
        // Submits certificate type "P" with the card number, phone, contact name, both uploaded
        // file ids and the session token.
        HttpMethods.getInstance().submitPersonalRealname("P", cardNumber, phone, contact, cardFaceFileId, cardBackFileId, getToken(),
                new CallBack<ResponseNoData>() {
                    @Override
                    public void onNext(ResponseNoData o) {
                        // The server message is shown whatever the outcome. Only an ok response
                        // caches the user, opens the state screen and finishes; the dialog is
                        // stopped in both branches.
                        showShortToast(o.getMsg());
                        if (o.isOk()) {
                            // An empty certificate name is cached; only the contact name is taken
                            // from the form.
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
        // Updates the cached user through chained setters, marking certificate type "P" and
        // approval state "A", then persists it with saveUser.
        UserUtils.getInstance().getUser()
                .setCertName(certName)
                .setContactName(contactName)
                .setCertType("P")
                .setCheckApproveState("A")
                .saveUser();
    }

    /**
     * Scroll changes are ignored here.
     */
    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {
    }

    /**
     * Launches the screen with no extras, since everything is entered from scratch.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ApprovePersonalInfoActivity.class));
    }
}
