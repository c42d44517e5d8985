/*
 * Collects an enterprise carrier's company name, business licence number, contact name, contact
 * phone and fixed telephone, plus a licence photo picked from the gallery, and submits them for
 * real-name approval. Picker results arrive in onActivityResult and are kept as local file paths.
 * The next button runs checkData, which validates the fields in order, uploads the licence photo
 * first, and calls upLoadInfo with the returned file id only from the upload's success callback. A
 * successful submission updates the cached login user with certificate type "E" and approval state
 * "A", opens the approval state screen and closes this one.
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
import com.jalrolin.transport.bean.base.LoginBean;
import com.jalrolin.transport.bean.myInterface.UploadCallback;
import com.jalrolin.transport.utils.LetterReplace;
import com.jalrolin.transport.utils.UserUtils;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.transport.utils.net.UploadUtil;
import com.jalrolin.utils.MyImageUtils;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.filter.EditTextFilter;
import com.jalrolin.view.CustomRoundAngleImageView;
import com.jalrolin.view.GradationScrollView;
import com.example.VoicePriority;
import com.example.partvoice.utils.VoiceUtils;

import java.util.List;

import okhttp3.MultipartBody;

public class ApproveCompanyInfoActivity extends MyBaseActivity implements GradationScrollView.ScrollViewListener {

    /**
     * Request codes given to the image picker and matched again in onActivityResult, so each
     * picked image lands in its own ImageView and path field; the two values must stay different.
     */
    private static final int LICENCES_CODE = 1001;
    private static final int QUALIFIED_CODE = 1002;
    private GradationScrollView scrollView;
    private EditText etCompanyName;
    private EditText etCompanyNumber;
    private EditText etContact;
    private EditText etPhone;
    private ImageView ivLicences;
    private ImageView ivTransportQualified;
    private Button btnNext;
    /**
     * Local path of the chosen licence photo; checkData uploads it only when
     * MyImageUtils.checkImgPathIsReal accepts it.
     */
    private String image_path_licences;
    private String image_path_qulified;
    private CustomRoundAngleImageView ivShowExmple;
    private EditText etFixedTelephone;
    /**
     * Kept as a field rather than a local because upLoadInfo runs later, from the upload callback,
     * and sends it with the other values.
     */
    private String fixedThelephone;
    /**
     * Server file id returned by the licence upload; the success callback sets it just before
     * upLoadInfo reads it.
     */
    private String licencesFileId;


    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_approve_company_info;
    }

    @Override
    protected void initView() {
        // ADJUST_PAN shifts the window instead of resizing it, so the focused field stays visible
        // above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initNormalTitle(R.string.utils_tn_carrier_company_real_name);
        scrollView = findViewById(R.id.scroll_view);

        etCompanyName = findViewById(R.id.et_1);
        etCompanyNumber = findViewById(R.id.et_2);
        etContact = findViewById(R.id.et_3);
        etPhone = findViewById(R.id.et_4);
        etFixedTelephone = findViewById(R.id.et_5);
        ivLicences = findViewById(R.id.iv_licences);
        ivTransportQualified = findViewById(R.id.iv_transport_qualified);
        btnNext = findViewById(R.id.btn_next);

        // A transformation method only changes how etCompanyNumber is displayed. getText() in
        // checkData still returns the characters as typed.
        etCompanyNumber.setTransformationMethod(new LetterReplace());
        //输入框过滤
        EditTextFilter.filterOnlyText(etCompanyName, "公司名称", 40);
        // Digits and capitals only, at most 18 characters; with the 15-character minimum in
        // checkData, a licence number is accepted only when it has 15 to 18 characters.
        EditTextFilter.filterOnlyNumAndCapital(etCompanyNumber, "营业执照号", 18);
        EditTextFilter.filterOnlyText(etContact, "联系人姓名", 15);
        EditTextFilter.filterLength(etPhone, "联系电话", 11);
        // etFixedTelephone is limited in length but never checked, so the fixed telephone may be
        // submitted empty.
        EditTextFilter.filterLength(etFixedTelephone, 15);


        ivShowExmple = findViewById(R.id.iv_show_exmple);
    }

    @Override
    protected void initData() {
        // Speaks the photo-quality reminder at high priority as soon as the screen's data step
        // runs.
        VoiceUtils.translated(getActivity(),"请注意上传照片清晰、四角完整、亮度均匀。", VoicePriority.HIGH);

    }

    @Override
    protected void initListener() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkData();
            }
        });

        ivLicences.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code routes the picked image back to ivLicences through
                // onActivityResult.
                MyImageUtils.openImageSelect(LICENCES_CODE, ApproveCompanyInfoActivity.this, 1);
            }
        });

        ivTransportQualified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyImageUtils.openImageSelect(QUALIFIED_CODE, ApproveCompanyInfoActivity.this, 1);
            }
        });

        ivShowExmple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a full-screen sample of a business licence so the user knows which photo
                // is expected.
                ShowImageActivity.start(getActivity(), "营业执照样例", R.drawable.main_img_example_business_license);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A path is replaced only when receiveImg returns a non-empty value, so a cancelled pick
        // or a result for the other request code keeps the earlier path.
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, LICENCES_CODE, ivLicences))) {
            image_path_licences = MyImageUtils.receiveImg(requestCode, resultCode, data, LICENCES_CODE, ivLicences);
        }
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, QUALIFIED_CODE, ivTransportQualified))) {
            image_path_qulified = MyImageUtils.receiveImg(requestCode, resultCode, data, QUALIFIED_CODE, ivTransportQualified);
        }

        Log.i(TAG, "onActivityResult: image_path_licences===" + image_path_licences);
        Log.i(TAG, "onActivityResult: image_path_qulified===" + image_path_qulified);
    }

    /**
     * Checks stop at the first failure with a toast, in this order: name, licence number present,
     * licence number length, contact, phone. For example, a 14-character licence number passes the
     * empty check and stops at the length check. The values are final so the anonymous upload
     * callback can pass them on.
     */
    private void checkData() {
        final String companyName = etCompanyName.getText().toString().trim();
        final String companyNumber = etCompanyNumber.getText().toString().trim();
        final String contact = etContact.getText().toString().trim();
        final String phone = etPhone.getText().toString().trim();
        fixedThelephone = etFixedTelephone.getText().toString().trim();
        if (StringUtils.isEmpty(companyName)) {
            showShortToast("企业名称不能为空");
            return;
        }
        if (StringUtils.isEmpty(companyNumber)) {
            showShortToast("请填写营业执照编号");
            return;
        }
        if (companyNumber.length() < 15) {
            showShortToast("营业执照号不能少于15位");
            return;
        }
        if (StringUtils.isEmpty(contact)) {
            showShortToast("请填写联系人姓名");
            return;
        }

        if (StringUtils.isEmpty(phone)) {
            showShortToast("请填写联系人电话");
            return;
        }
        // Without an accepted licence photo the form is not submitted at all, so the photo is
        // required on this screen.
        if (MyImageUtils.checkImgPathIsReal(image_path_licences)) {
            List<MultipartBody.Part> list = MyImageUtils.filesToMultipartBodyParts(image_path_licences);
            //上传文件
            startProgressDialog();
            UploadUtil.upload(this, getToken(), list, new UploadCallback() {
                @Override
                public void success(String fileId) {
                    licencesFileId = fileId;
                    // Submission is chained inside the upload callback, so licencesFileId already
                    // holds the new id when it is sent.
                    upLoadInfo(companyName, companyNumber, contact, phone);

                }
            });
        } else {
            remind("请选择有效许可证照片");
        }
    }


    //提交企业信息
    private void upLoadInfo(final String companyName, final String companyNumber, final String contact, final String phone) {
        // Arguments are positional: certificate type "E", name, licence number, phone, contact,
        // licence file id, token, fixed telephone; phone comes before contact here, the reverse of
        // this method's parameters.
        HttpMethods.getInstance().submitCompanyRealname("E", companyName, companyNumber, phone, contact, licencesFileId, getToken(),fixedThelephone, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData data) {
                showShortToast(data.getMsg());
                // The server message is shown either way, but only a successful result saves the
                // user and leaves the screen; the progress dialog is stopped in both cases.
                if (data.isOk()) {
                    //保存数据
                    saveData(companyName, contact);
                    //跳转页面
                    ApproveStateActivity.start(getActivity(), ApproveStateActivity.LONGIN_CODE);
                    // Finishing removes the form, so pressing back on the state screen does not
                    // return to it.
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

    //保存个人信息
    private void saveData(String certName, String contactName) {
        // Copies the submitted name and contact into the cached user, marks certificate type "E"
        // and state "A", then saves it so later reads through UserUtils see the new values.
        LoginBean bean = UserUtils.getInstance().getUser();
        //保存用户信息
        bean.setCertName(certName)
                .setContactName(contactName)
                .setCertType("E").setCheckApproveState("A");
        UserUtils.getInstance().save(bean);
    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {

    }

    /**
     * No extras are passed, so the form opens empty.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ApproveCompanyInfoActivity.class);
        activity.startActivity(intent);
    }
}
