/*
 * Drives the mine tab: it shows the user's contact name, ID and portrait, routes each row's tap to
 * another screen, and handles the portrait change, the customer-service call and the version
 * check. A portrait change runs in three steps: the picker result arrives in onActivityResult,
 * upLoadPortrait sends the file, then changePortrait binds the returned file id and saves the new
 * thumbnail in the stored user. Rows gated by approval act inside CheckApproveStateUtil callbacks.
 * The fragment is registered with EventBus from onCreate to onDestroy, so posted LoginBean objects
 * refresh the name while it lives.
 */
package com.jalrolin.transport.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolin.base.BaseActivity;
import com.jalrolin.base.BaseFragment;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.SettingBean;
import com.jalrolin.transport.bean.UpLoadImageBean;
import com.jalrolin.transport.bean.UserBean;
import com.jalrolin.transport.bean.base.LoginBean;
import com.jalrolin.transport.bean.mine.UpdatePortraitBean;
import com.jalrolin.transport.login.utils.MyDBUtils;
import com.jalrolin.transport.mine.activity.WalletActivity;
import com.jalrolin.transport.mine.activity.BaseInfoCompanyActivity;
import com.jalrolin.transport.mine.activity.BaseInfoPersonalActivity;
import com.jalrolin.transport.mine.activity.CompleteOrderActivity;
import com.jalrolin.transport.mine.activity.MessageListActivity;
import com.jalrolin.transport.mine.activity.NewUserReadActivity;
import com.jalrolin.transport.mine.activity.RealNameCompanyActivity;
import com.jalrolin.transport.mine.activity.RealNamePersonalActivity;
import com.jalrolin.transport.mine.activity.SettingActivity;
import com.jalrolin.transport.utils.UserUtils;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.CheckApproveStateUtil;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.transport.utils.net.NewVer;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.MyImageUtils;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.StringUtils;

import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    private RelativeLayout rlCompletOrder;
    private ImageView iv1;
    private RelativeLayout rlWallet;
    private RelativeLayout llRealName;
    private RelativeLayout llUpdate;
    private RelativeLayout llCall;
    private RelativeLayout llSetting;
    private LinearLayout llMineInfo;
    private TextView userName;
    private TextView tvName;
    private RelativeLayout rlNewRead;
    private ImageView ivUserPhoto;
    /**
     * Request code given both to the image picker and to receiveImg, so the result can be matched
     * to this request.
     */
    private int SELECT_PHOTO = 1001;
    /**
     * Copied from the stored user right before the real-name check, because inApprove receives no
     * flag and reads this field; approveOk uses its own parameter of the same name instead.
     */
    private boolean isCompany;
    private RelativeLayout rlMyMsg;
    /**
     * Version checker made on each update tap; it stays null until then, which is why permission
     * results are only forwarded when it exists.
     */
    private NewVer apkVer;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Finds the views and fills in the contact name from UserUtils, which must already hold a
     * user, plus an ID line from the database user only when one is stored; for a stored name 1001
     * the line reads ID:1001.
     */
    @Override
    public void initView(View selfView) {
        rlCompletOrder = selfView.findViewById(R.id.rl_complet_order);
        iv1 = selfView.findViewById(R.id.iv_1);
        rlWallet = selfView.findViewById(R.id.rl_wallet);
        llRealName = selfView.findViewById(R.id.ll_real_name);
        llUpdate = selfView.findViewById(R.id.ll_update);
        llCall = selfView.findViewById(R.id.ll_call);
        llSetting = selfView.findViewById(R.id.ll_setting);
        llMineInfo = selfView.findViewById(R.id.ll_mine_info);
        userName = selfView.findViewById(R.id.tv_user_name);
        tvName = selfView.findViewById(R.id.tv_name);
        tvName.setText(UserUtils.getInstance().getUser().getContactName());
        UserBean user = MyDBUtils.getUser();
        if (user != null) {
            userName.setText("ID:" + user.getName());
        }
        rlNewRead = selfView.findViewById(R.id.rl_new_read);
        ivUserPhoto = selfView.findViewById(R.id.iv_user_photo);
        rlMyMsg = selfView.findViewById(R.id.rl_my_msg);

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Only logs the visibility change; nothing is reloaded.
        LogUtils.e(TAG, "isVisible=" + isVisible);

    }

    /**
     * Shows the bundled logo when the stored thumbnail is empty and the round thumbnail otherwise,
     * then attaches this fragment as click listener to every row, which relies on initView having
     * found them.
     */
    @Override
    public void initData() {
        String memberPhotoThumb = UserUtils.getInstance().getUser().getMemberPhotoThumb();
        if (StringUtils.isEmpty(memberPhotoThumb)) {
            GlideUtil.ShowCircleImg(getActivity(), R.drawable.main_icon_mine_logo, ivUserPhoto);
        } else {
            GlideUtil.ShowCirclePortraitImg(getActivity(), memberPhotoThumb, ivUserPhoto);
        }
        llMineInfo.setOnClickListener(this);
        ivUserPhoto.setOnClickListener(this);
        rlCompletOrder.setOnClickListener(this);
        rlWallet.setOnClickListener(this);
        rlMyMsg.setOnClickListener(this);
        llRealName.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        llUpdate.setOnClickListener(this);
        llCall.setOnClickListener(this);
        rlNewRead.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_photo:
                // Opens the picker; the chosen image comes back through onActivityResult with
                // SELECT_PHOTO.
                MyImageUtils.openImageSelect(SELECT_PHOTO, this);
                break;
            case R.id.ll_call:
                //拨打客服电话
                callKeFuTel((BaseActivity) getActivity());
                break;
            case R.id.ll_mine_info:
                // The company flag of the stored user decides which base info screen opens.
                if (UserUtils.getInstance().getUser().isCompany()) {
                    BaseInfoCompanyActivity.start(getActivity());
                } else {
                    BaseInfoPersonalActivity.start(getActivity());
                }
                break;
            case R.id.ll_real_name:
                isCompany = UserUtils.getInstance().getUser().isCompany();
                CheckApproveStateUtil.check((BaseActivity) getActivity(), new CheckApproveStateUtil.StateCallBack() {
                    @Override
                    public void approveOk(boolean isCompany) {
                        // This isCompany is the callback parameter, not the field.
                        if (isCompany) {
                            RealNameCompanyActivity.start(getActivity());

                        } else {
                            RealNamePersonalActivity.start(getActivity());
                        }
                    }

                    @Override
                    public void inApprove() {
                        // While in review the toast is shown and the real-name screen still opens,
                        // chosen by the field set above.
                        showShortToast("您的资料正在审核中");
                        if (isCompany) {
                            RealNameCompanyActivity.start(getActivity());
                        } else {
                            RealNamePersonalActivity.start(getActivity());
                        }
                    }
                });
                break;
            case R.id.ll_setting:
                //跳转到设置界面
                SettingActivity.start(getActivity());
                break;
            case R.id.ll_update:
                // A new checker replaces any earlier one on each tap, so permission answers reach
                // the latest.
                apkVer = new NewVer(getActivity()) {
                    @Override
                    public void ifFocedUpdate(boolean isFoced) {

                    }
                };
                apkVer.checkVersionAndDownLoad(true);
                break;
            case R.id.rl_complet_order:
                CheckApproveStateUtil.check((BaseActivity) getActivity(), new CheckApproveStateUtil.StateCallBack() {
                    @Override
                    public void approveOk(boolean isCompany) {
                        CompleteOrderActivity.start(getActivity());
                    }

                    @Override
                    public void inApprove() {
                        // Unlike the real-name row, a record in review only gets a toast here and
                        // no screen opens.
                        showShortToast(R.string.utils_in_approve);
                    }
                });
                break;
            case R.id.rl_wallet:
                // The wallet row opens the wallet, and only after approval.
                CheckApproveStateUtil.check((BaseActivity) getActivity(), new CheckApproveStateUtil.StateCallBack() {
                    @Override
                    public void approveOk(boolean isCompany) {
                        WalletActivity.start(getActivity());
                    }

                    @Override
                    public void inApprove() {
                        showShortToast(R.string.utils_in_approve);
                    }
                });
                break;
            case R.id.rl_new_read:
                //新手必读
                NewUserReadActivity.start(getActivity());
                break;
            case R.id.rl_my_msg:
                //我的消息界面
                MessageListActivity.start(getActivity());
                break;
        }
    }

    /**
     * Keeps the progress dialog up during the request and closes it on every outcome; on success
     * it dials the service number from the reply, on a refused request it toasts the server
     * message, and on error it closes the dialog without any message.
     */
    public void callKeFuTel(BaseActivity activity) {
        startProgressDialog();
        HttpMethods.getInstance().getKeFuTell(new CallBack<BaseResponse<SettingBean>>() {
            @Override
            public void onNext(BaseResponse<SettingBean> model) {
                stopProgressDialog();
                if (model.isOk()) {
                    PhoneNumUtil.toPhone(getActivity(), model.getData().getServiceTel());
                } else {
                    showShortToast(model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                stopProgressDialog();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // receiveImg is called twice with the same arguments, once to test for a path and once to
        // read it; a null or empty path leaves the portrait untouched.
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, SELECT_PHOTO))) {
            String imagePath = MyImageUtils.receiveImg(requestCode, resultCode, data, SELECT_PHOTO);
            // The local image is shown at once as a preview, before the upload and the portrait
            // change finish.
            GlideUtil.ShowCirclePortraitImg(getActivity(), imagePath, ivUserPhoto);
            upLoadPortrait(imagePath);
            Log.i(TAG, "onActivityResult: imagePath===" + imagePath);
        }
    }

    /** MainActivity hands on the answers to the permission requests of its NewVer. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (apkVer != null) {
            apkVer.callBackResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 上传头像
     *
     * @param image_path
     */
    private void upLoadPortrait(String image_path) {
        // The progress dialog opened here stays open through changePortrait and is closed there,
        // or here when the image cannot be turned into parts or the server refuses the upload.
        startProgressDialog();
        List<MultipartBody.Part> filesToMultipartBodyParts = MyImageUtils.filesToMultipartBodyParts(image_path);
        if (filesToMultipartBodyParts == null) {
            stopProgressDialog();
            showShortToast("请选择有效图片");
            return;
        }
        HttpMethods.getInstance().uploadImage(getToken(), filesToMultipartBodyParts, new CallBack<BaseResponse<UpLoadImageBean>>() {
            @Override
            public void onNext(BaseResponse<UpLoadImageBean> model) {
                if (model.isOk()) {
                    String fileId = model.getData().getFileId();
                    // Success chains straight into changePortrait without closing the dialog,
                    // passing the file id the server returned.
                    changePortrait(fileId);
                } else {
                    showShortToast(model.getMsg());
                    stopProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    /**
     * 修改头像
     *
     * @param fileId
     */
    private void changePortrait(String fileId) {
        // Binds the uploaded file to the user's portrait on the server; on success the stored
        // user's thumbnail is set, the returned LoginBean is saved, and its thumbnail replaces the
        // local preview.
        HttpMethods.getInstance().updatePortrait(getToken(), fileId, new CallBack<BaseResponse<UpdatePortraitBean>>() {
            @Override
            public void onNext(BaseResponse<UpdatePortraitBean> model) {
                stopProgressDialog();
                if (model.isOk()) {
                    LoginBean loginBean = UserUtils.getInstance().getUser()
                            .setMemberPhotoThumb(model.getData().getMemberPhotoThumb());
                    loginBean.saveUser();
                    GlideUtil.ShowCirclePortraitImg(getActivity(), loginBean.getMemberPhotoThumb(), ivUserPhoto);
                } else {
                    showShortToast(model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bounds the LoginBean subscription to
        // this fragment's life; without the unregister the bus would keep a reference to a
        // destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread for each posted LoginBean; only the contact name label changes,
     * not the ID line or the portrait.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBaseInfo(LoginBean result) {
        if (result != null) {
            tvName.setText(result.getContactName());

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fr_mine;
    }
}
