/*
 * Resubmission form for a company real-name record: it opens with the earlier submission passed in
 * the intent, fills the text fields and both thumbnails from it, and shows the audit remark.
 * checkData validates the same fields as the first-time form. If no new licence photo was picked,
 * it resubmits with the file id stored in RealNameBean; otherwise it checks and uploads the new
 * photo and submits with the returned id. A successful submission updates the cached user and
 * opens the approval state screen, and a RealNameApproveResult event delivered to approveResult
 * closes the screen.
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
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.transport.R;
import com.jalrolin.transport.base.MainActivity;
import com.jalrolin.transport.base.ShowImageActivity;
import com.jalrolin.transport.bean.base.RealNameBean;
import com.jalrolin.transport.bean.eventBus.RealNameApproveResult;
import com.jalrolin.transport.bean.myInterface.UploadCallback;
import com.jalrolin.transport.utils.LetterReplace;
import com.jalrolin.transport.utils.UserUtils;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.transport.utils.net.UploadUtil;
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

public class ApproveCompanyInfoDownActivity extends MyBaseActivity implements GradationScrollView.ScrollViewListener {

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
    private String image_path_licences;
    private String transportQulifiedFileId;
    private CustomRoundAngleImageView ivShowExmple;
    private EditText etFixedTelephone;
    /**
     * Read in checkData and sent later by uploadInfo, which may run from the upload callback.
     */
    private String fixedTelephone;

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        // Uses the same layout as the first-time form, so the view ids below refer to the same
        // fields.
        return R.layout.main_activity_approve_company_info;
    }

    @Override
    protected void initView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Only the title distinguishes this screen from the first-time form.
        initNormalTitle(R.string.utils_tn_carrier_company_real_name_down);
        scrollView = findViewById(R.id.scroll_view);

        etCompanyName = findViewById(R.id.et_1);
        etCompanyNumber = findViewById(R.id.et_2);
        etContact = findViewById(R.id.et_3);
        etPhone = findViewById(R.id.et_4);
        etFixedTelephone = findViewById(R.id.et_5);

        ivLicences = findViewById(R.id.iv_licences);
        ivTransportQualified = findViewById(R.id.iv_transport_qualified);
        btnNext = findViewById(R.id.btn_next);
        ivShowExmple = findViewById(R.id.iv_show_exmple);

        etCompanyNumber.setTransformationMethod(new LetterReplace());
        //输入框过滤
        EditTextFilter.filterOnlyText(etCompanyName, "公司名称", 40);
        // Same limits as the first-time form: digits and capitals, 15 to 18 characters once
        // checkData's minimum applies.
        EditTextFilter.filterOnlyNumAndCapital(etCompanyNumber, "营业执照号", 18);
        EditTextFilter.filterOnlyText(etContact, "联系人姓名", 15);
        EditTextFilter.filterLength(etPhone, "联系电话", 11);
        EditTextFilter.filterLength(etFixedTelephone, 15);
    }

    @Override
    protected void initData() {
        // The REAL_NAME extra must be present; start(Activity, RealNameBean) puts it there.
        // Without it realName is null and the next line throws NullPointerException.
        realName = (RealNameBean) getIntent().getSerializableExtra(REAL_NAME);
        etCompanyName.setText(realName.getCertName());
        etCompanyNumber.setText(realName.getCertNo());
        etContact.setText(realName.getContactName());
        // etFixedTelephone is not pre-filled, so the fixed telephone sent is whatever is typed on
        // this screen, and it may be empty.
        etPhone.setText(realName.getTelephone());
        // The thumbnails only display the earlier upload; image_path_licences stays null until the
        // user picks a new licence photo.
        GlideUtil.showImage(getActivity(), "http://203.0.113.10/dazong/" + realName.getCertThumb(), ivLicences);
        GlideUtil.showImage(getActivity(), "http://203.0.113.10/dazong/" + realName.getTransportThumb(), ivTransportQualified);

        // Shows the auditor's remark so the user sees what to correct before resubmitting.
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

        ivLicences.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyImageUtils.openImageSelect(LICENCES_CODE, ApproveCompanyInfoDownActivity.this, 1);
            }
        });

        ivTransportQualified.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyImageUtils.openImageSelect(QUALIFIED_CODE, ApproveCompanyInfoDownActivity.this, 1);
            }
        });

        ivShowExmple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowImageActivity.start(getActivity(), "营业执照样例", R.drawable.main_img_example_business_license);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, LICENCES_CODE, ivLicences))) {
            image_path_licences = MyImageUtils.receiveImg(requestCode, resultCode, data, LICENCES_CODE, ivLicences);
        }
        Log.i(TAG, "onActivityResult: image_path_licences===" + image_path_licences);
    }

    /**
     * Values go into fields rather than locals, so uploadInfo and the upload callback read the
     * same values validated here.
     */
    private void checkData() {
        companyName = etCompanyName.getText().toString().trim();
        companyNumber = etCompanyNumber.getText().toString().trim();
        contact = etContact.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        fixedTelephone = etFixedTelephone.getText().toString().trim();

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
        // The parts are only sent in the upload branch below.
        List<MultipartBody.Part> list = MyImageUtils.filesToMultipartBodyParts(image_path_licences);
        //上传文件
        startProgressDialog();
        // Defaults to the earlier file ids; a resubmission without a new pick reuses the stored
        // licence, and a successful upload overwrites licencesFileId.
        licencesFileId = realName.getCertFile();
        transportQulifiedFileId = realName.getTransportFile();

        //判断证件是否有图片
        if (StringUtils.isEmpty(image_path_licences)) {
            uploadInfo(companyName, companyNumber, contact, phone);
        } else {
            //照片资质校验
            if (!checkCert()) {
                stopProgressDialog();
                return;
            }

            UploadUtil.upload(getActivity(), getToken(), list, new UploadCallback() {
                @Override
                public void success(String fileId) {
                    LogUtils.e(TAG, "22222222222222222");
                    licencesFileId = fileId;
                    uploadInfo(companyName, companyNumber, contact, phone);
                }
            });
        }
    }

    /**
     * Returns true when the picked path is accepted; otherwise shows the reminder and returns
     * false, so nothing is uploaded.
     */
    private boolean checkCert() {
        //检查文件路径
        if (MyImageUtils.checkImgPathIsReal(image_path_licences)) {
            return true;
        } else {
            remind("请选择有效许可证照片");
            return false;
        }

    }

    //提交企业信息
    private void uploadInfo(final String companyName, final String companyNumber, final String contact, final String phone) {
        // Same positional order as the first-time submission, with the fixed telephone read in
        // checkData.
        HttpMethods.getInstance().submitCompanyRealname("E", companyName, companyNumber, phone, contact, licencesFileId, getToken(),fixedTelephone, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData data) {
                showShortToast(data.getMsg());
                if (data.isOk()) {
                    //保存数据
                    saveData(companyName, contact);
                    //跳转页面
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

    //保存个人信息
    private void saveData(String certName, String contactName) {
        // The setters chain on the cached user, and saveUser persists it, so later reads see
        // certificate type "E" and state "A".
        UserUtils.getInstance().getUser()
                .setCertName(certName)
                .setContactName(contactName)
                .setCertType("E").setCheckApproveState("A")
                .saveUser();

    }

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy) {

    }

    /**
     * Intent extra key shared by start and initData.
     */
    private static final String REAL_NAME = "real_name";
    /**
     * The earlier submission being corrected; it also supplies the fallback file ids at submission
     * time.
     */
    private RealNameBean realName;
    private String companyName;
    private String companyNumber;
    private String contact;
    private String phone;
    private String licencesFileId;


    /**
     * Puts the record in the intent that initData reads; opening this screen any other way skips
     * that extra.
     */
    public static void start(Activity activity, RealNameBean realName) {
        Intent intent = new Intent(activity, ApproveCompanyInfoDownActivity.class);
        intent.putExtra(REAL_NAME, realName);
        activity.startActivity(intent);
    }

    /**
     * Handles an approval result on the main thread: a pass shows a toast and opens the main
     * screen, and either outcome finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void approveResult(RealNameApproveResult message){
        LogUtils.e(TAG,"收到回调消息");
        if (message.isPass()){
            showShortToast("审核通过");
            MainActivity.start(getActivity());
        }
        finish();

    }
}
