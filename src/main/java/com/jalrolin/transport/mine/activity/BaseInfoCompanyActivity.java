/*
 * Shows a company member's basic information and lets the contact name, mobile and fixed telephone
 * be edited and saved. The account label comes from the locally stored user, and the other fields
 * come from getBaseinfo on the server. The title's edit icon toggles isEdit, which shows the save
 * button and makes the three edit texts take input. change validates the input and sends
 * updateBaseInfo. On success it stores the new contact name in the cached login user, posts that
 * user on EventBus and finishes. A validation or server failure puts the screen back into edit
 * mode.
 */
package com.jalrolin.transport.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.UserBean;
import com.jalrolin.transport.bean.base.LoginBean;
import com.jalrolin.transport.bean.mine.BaseInfoBean;
import com.jalrolin.transport.login.utils.MyDBUtils;
import com.jalrolin.transport.utils.UserUtils;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.FitTitleUtils;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.Utils;
import com.jalrolin.utils.filter.EditTextFilter;

import org.greenrobot.eventbus.EventBus;

public class BaseInfoCompanyActivity extends MyBaseActivity {

    private TextView tvAccount;
    private TextView tvCompanyName;
    private TextView tvClicense;
    private LinearLayout llChangePhone;
    private LinearLayout llTelephone;
    private EditText etTelephone;
    private Button btChange;
    private EditText etContactName;
    private EditText etPhone;
    /**
     * True while the three edit texts accept input and the save button is shown. changeEditState
     * flips it, while enableEdit and unenableEdit force it to one value.
     */
    private boolean isEdit = false;

    @Override
    protected void initView() {
        FitTitleUtils.getInstance().initTitle(getActivity(),
                getRootView(), true,
                "基本信息",
                R.color.maincolorPrimary,
                R.drawable.util_icon_title_edit,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeEditState();
                    }
                });
        tvAccount = findViewById(R.id.tv_account);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvClicense = findViewById(R.id.tv_clicense);
        llChangePhone = findViewById(R.id.ll_change_phone);
        llTelephone = findViewById(R.id.ll_telephone);
        etTelephone = findViewById(R.id.et_telephone);
        btChange = findViewById(R.id.bt_change);
        etContactName = findViewById(R.id.et_contact_name);
        etPhone = findViewById(R.id.et_phone);
        // The filters cap the contact name at 15 characters (text only), the mobile at 11 and the
        // fixed telephone at 15.
        EditTextFilter.filterOnlyText(etContactName, "联系人姓名", 15);
        EditTextFilter.filterLength(etPhone, "联系电话", 11);
        EditTextFilter.filterLength(etTelephone, "固定电话", 15);
        // The screen opens read-only. Editing is turned on by the edit icon or by a failed save.
        editEnable(false);
    }

    @Override
    protected void initData() {
        UserBean user = MyDBUtils.getUser();
        // The account label comes from the local database user, not from the server response.
        tvAccount.setText(user.getName());
        getDataFromNet();
    }

    private void enableEdit() {
        isEdit = true;
        if (isEdit) {
            btChange.setVisibility(View.VISIBLE);
            editEnable(true);
        }
    }

    private void unenableEdit() {
        isEdit = false;
        btChange.setVisibility(View.GONE);
        editEnable(false);
    }

    /**
     * Each tap of the edit icon flips the mode. Turning it off also hides the soft keyboard, using
     * btChange as the anchor view.
     */
    private void changeEditState() {
        isEdit = !isEdit;
        if (isEdit) {
            btChange.setVisibility(View.VISIBLE);
            editEnable(true);
        } else {
            editEnable(false);
            btChange.setVisibility(View.GONE);
            Utils.hideInput(getActivity(), btChange);
        }
    }

    /**
     * All three flags are switched on each field, so a disabled field can neither be tapped nor
     * take focus. The contact name then asks for focus and puts its cursor at the end of its text.
     * When disabling, the field is not focusable, so that focus request has no effect.
     */
    private void editEnable(boolean isEnable) {
        etContactName.setClickable(isEnable);
        etPhone.setClickable(isEnable);
        etTelephone.setClickable(isEnable);
        etContactName.setFocusable(isEnable);
        etPhone.setFocusable(isEnable);
        etTelephone.setFocusable(isEnable);
        etContactName.setFocusableInTouchMode(isEnable);
        etPhone.setFocusableInTouchMode(isEnable);
        etTelephone.setFocusableInTouchMode(isEnable);

        etContactName.requestFocus();
        etContactName.setSelection(etContactName.getText().length());
    }

    private void getDataFromNet() {
        HttpMethods.getInstance().getBaseinfo(getToken(), new CallBack<BaseResponse<BaseInfoBean>>() {
            @Override
            public void onNext(BaseResponse<BaseInfoBean> t) {
                // The fields are filled only from an ok reply. On a failure reply they keep their
                // current text and the server message is shown.
                if (t.isOk()) {
                    BaseInfoBean bean = t.getData();
                    tvCompanyName.setText(bean.getCertNo());
                    etContactName.setText(bean.getContactName());
                    etPhone.setText(bean.getTelephone());
                    etTelephone.setText(bean.getFixedTelephone());


                } else {
                    showShortToast(t.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    @Override
    protected void initListener() {
        llChangePhone.setOnClickListener(v -> CheckPhoneActivity.start(getActivity()));
        btChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change();
            }
        });

    }

    /**
     * Checks run in order: contact name not empty, mobile not empty, then mobile accepted by
     * PhoneNumUtil.isMobile. The first failure shows its toast, keeps edit mode on and returns.
     * Values are trimmed first, so a name of three spaces becomes "" and is rejected. The fixed
     * telephone is not checked and may be sent empty.
     */
    private void change() {
        final String contactName = etContactName.getText().toString().trim();
        if (StringUtils.isEmpty(contactName)) {
            showShortToast("联系人姓名不能为空");
            enableEdit();
            return;
        }
        final String phone = etPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            showShortToast("手机号不能为空");
            enableEdit();
            return;
        }
        if (!PhoneNumUtil.isMobile(phone)) {
            showShortToast("请输入正确手机号");
            enableEdit();
            return;
        }
        final String telephone = etTelephone.getText().toString().trim();

        HttpMethods.getInstance().updateBaseInfo(getToken(), contactName, phone, telephone, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData t) {
                showShortToast(t.getMsg());
                if (t.isOk()){
                    // Only the contact name is written back to the cached login user; the mobile
                    // and fixed telephone are not stored locally here. The user is read again
                    // after saving, and that copy is the one posted to subscribers.
                    Utils.hideInput(getActivity(),getRootView());
                    //成功
                    LoginBean bean = UserUtils.getInstance().getUser();
                    bean.setContactName(contactName);

                    UserUtils.getInstance().save(bean);

                    //发消息
                    EventBus.getDefault().post(UserUtils.getInstance().getUser());
                    unenableEdit();
                    finish();
                }else{
                    // A failed reply keeps the form editable with the typed values, so it can be
                    // sent again.
                    enableEdit();
                }

            }

            @Override
            public void onError(Throwable e) {
                enableEdit();
                error(e);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_base_info_company;
    }


    public static void start(Activity activity) {
        activity.startActivity(
                new Intent(activity, BaseInfoCompanyActivity.class));
    }
}
