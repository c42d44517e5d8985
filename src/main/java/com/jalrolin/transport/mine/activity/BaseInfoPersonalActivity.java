/*
 * Shows a personal member's basic information with an editable contact name and mobile, and saves
 * them to the server. The account label is read from the locally stored user, and getBaseinfo
 * fills the two edit texts. Tapping the title's edit icon flips isEdit, and with it whether the
 * save button shows and the fields take input. change validates the trimmed values and calls
 * updateBaseInfo with an empty fixed telephone. On an ok reply the cached login user gets the new
 * contact name and is posted on EventBus before the screen closes. Any failure leaves the screen
 * in edit mode.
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

public class BaseInfoPersonalActivity extends MyBaseActivity {

    private TextView tvAccount;
    private TextView tvClicense;
    private LinearLayout llChangePhone;
    private LinearLayout llTelephone;
    private Button btChange;
    private EditText etContactName;
    private EditText etPhone;
    /**
     * True while the name and mobile fields take input and the save button is visible.
     * changeEditState toggles it, and enableEdit and unenableEdit set it outright.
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
        tvClicense = findViewById(R.id.tv_clicense);
        llChangePhone = findViewById(R.id.ll_change_phone);
        llTelephone = findViewById(R.id.ll_telephone);
        btChange = findViewById(R.id.bt_change);
        etContactName = findViewById(R.id.et_contact_name);
        etPhone = findViewById(R.id.et_phone);

        EditTextFilter.filterOnlyText(etContactName, "联系人姓名", 15);
        EditTextFilter.filterLength(etPhone, "联系电话", 11);
        // The screen starts read-only. The caps above allow 15 characters for the name and 11 for
        // the mobile.
        editEnable(false);
    }

    @Override
    protected void initData() {
        UserBean user = MyDBUtils.getUser();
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

    /**
     * Turns editing off without hiding the keyboard; the success path calls hideInput itself right
     * after this.
     */
    private void unenableEdit() {
        isEdit = false;
        btChange.setVisibility(View.GONE);
        editEnable(false);
    }

    /**
     * Leaving edit mode through the icon also hides the soft keyboard, anchored on btChange.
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
     * Clickable, focusable and focusable-in-touch-mode are switched together on both fields. The
     * name field then takes focus with its cursor at the end of its text. That focus request does
     * nothing when the fields have just been disabled.
     */
    private void editEnable(boolean isEnable) {
        etContactName.setClickable(isEnable);
        etPhone.setClickable(isEnable);
        etContactName.setFocusable(isEnable);
        etPhone.setFocusable(isEnable);
        etContactName.setFocusableInTouchMode(isEnable);
        etPhone.setFocusableInTouchMode(isEnable);

        etContactName.requestFocus();
        etContactName.setSelection(etContactName.getText().length());
    }

    private void getDataFromNet() {
        HttpMethods.getInstance().getBaseinfo(getToken(), new CallBack<BaseResponse<BaseInfoBean>>() {
            @Override
            public void onNext(BaseResponse<BaseInfoBean> t) {
                // Only an ok reply overwrites the two fields; otherwise they keep their text and
                // the server message is shown.
                if (t.isOk()) {
                    BaseInfoBean bean = t.getData();
                    etContactName.setText(bean.getContactName());
                    etPhone.setText(bean.getTelephone());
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
     * Validation order: name not empty, mobile not empty, mobile accepted by
     * PhoneNumUtil.isMobile. Each failure shows a toast and keeps edit mode on. Trimming comes
     * first, so "  " as a name becomes "" and is rejected.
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
        if (!PhoneNumUtil.isMobile(phone)) {
            showShortToast("请输入正确手机号");
            enableEdit();
            return;
        }

        // This screen has no fixed telephone field, so an empty string is sent in its place.
        HttpMethods.getInstance().updateBaseInfo(getToken(), contactName, phone, "", new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData t) {
                showShortToast(t.getMsg());
                if (t.isOk()) {
                    // Only the contact name is stored in the cached login user; the new mobile is
                    // not written locally here.
                    unenableEdit();
                    Utils.hideInput(getActivity(), getRootView());
                    //成功
                    LoginBean bean = UserUtils.getInstance().getUser();
                    bean.setContactName(contactName);

                    UserUtils.getInstance().save(bean);

                    //发消息
                    EventBus.getDefault().post(UserUtils.getInstance().getUser());
                    finish();
                } else {
                    // On a failure reply or an error, editing is turned back on so the typed
                    // values can be sent again.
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
        return R.layout.main_activity_base_info_personal;
    }


    public static void start(Activity activity) {
        activity.startActivity(
                new Intent(activity, BaseInfoPersonalActivity.class));
    }
}
