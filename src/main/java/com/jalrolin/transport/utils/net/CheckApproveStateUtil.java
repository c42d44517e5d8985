/*
 * Acts on the user's real-name approval state. It reads the cached state from UserUtils and asks
 * the server through HttpMethods when the cache does not show approval. Each OK server response is
 * written into the cached user by save before it is acted on, so later checks skip the request
 * once approval is cached. check routes to a callback or to a rejection page depending on the
 * state, while getRealName passes the whole response to its callback.
 */
package com.jalrolin.transport.utils.net;

import android.app.Activity;

import com.jalrolin.Content.ApproveStateInCheck;
import com.jalrolin.base.BaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.transport.bean.base.RealNameBean;
import com.jalrolin.transport.bean.content.CertType;
import com.jalrolin.transport.login.activity.ApproveCompanyInfoDownActivity;
import com.jalrolin.transport.login.activity.ApprovePersonalInfoDownActivity;
import com.jalrolin.transport.utils.UserUtils;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.SPUtils;

/**
 * 审核状态查询工具
 */
public class CheckApproveStateUtil {
    protected static String getToken(Activity activity) {
        return SPUtils.getToken(activity);
    }

    protected static String getState() {
        return UserUtils.getInstance().getUser().getCheckApproveState();
    }

    protected static boolean getIsCompany() {
        return UserUtils.getInstance().getUser().isCompany();
    }

    // 获取审核信息提示是否已经审核通过
    public static void check(BaseActivity activity, StateCallBack callBack) {
        // A cached approved state answers at once with the cached company flag and sends no
        // request.
        if (getState().equals(ApproveStateInCheck.user_approve_ok_state)) {
            callBack.approveOk(getIsCompany());
            return;
        }
        String token = getToken(activity);
        LogUtils.e(CheckApproveStateUtil.class, "token=" + token);
        // 网络请求获取审核状态
        HttpMethods.getInstance().getMyRealName(getToken(activity), new CallBack<BaseResponse<RealNameBean>>() {
            @Override
            public void onNext(BaseResponse<RealNameBean> baseResponse) {
                // A response that is not OK only shows its message, and no callback runs.
                if (baseResponse.isOk()) {
                    String state = baseResponse.getData().getAuditState();
                    // 缓存数据
                    save(baseResponse.getData());

                    // The state was cached just above, so the rejected and unknown branches also
                    // update the stored state.
                    if (state.equals(ApproveStateInCheck.user_approve_ing_state)) { // 审核中
                        if (callBack != null) {
                            callBack.inApprove();
                        }
                    } else if (state.equals(ApproveStateInCheck.user_approve_down_state)) { // 审核驳回，拉起实名认证页
                        // A rejection opens the company or personal rejection page according to
                        // the cert type, and callBack is not called in this branch.
                        if (CertType.isCompany(baseResponse.getData().getCertType())) {
                            ApproveCompanyInfoDownActivity.start(activity, baseResponse.getData());
                        } else {
                            ApprovePersonalInfoDownActivity.start(activity, baseResponse.getData());
                        }
                    } else if (state.equals(ApproveStateInCheck.user_approve_ok_state)) { // 审核通过
                        if (callBack != null) {
                            // The company flag comes from the fresh cert type, which save has just
                            // stored on the cached user as well.
                            callBack.approveOk(CertType.isCompany(baseResponse.getData().getCertType()));
                        }
                    } else { // 状态判断异常
                        // Any state other than the three known ones shows a toast and calls
                        // nothing.
                        activity.showShortToast("陆运通审核状态异常,请联系客服");
                    }
                } else {
                    SmartToast.show(baseResponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors go to the activity's error handler, and the callback is not told.
                activity.error(e);
            }
        });
    }

    // 获取实名认证信息
    public static void getRealName(BaseActivity activity, RealNameCallBack callBack) {
        // Same request as check but without the cache shortcut, so every call goes to the server.
        HttpMethods.getInstance().getMyRealName(getToken(activity), new CallBack<BaseResponse<RealNameBean>>() {
            @Override
            public void onNext(BaseResponse<RealNameBean> baseResponse) {
                if (baseResponse.isOk()) {
                    // 缓存数据
                    save(baseResponse.getData());

                    String msg = baseResponse.getData().toString();
                    LogUtils.e(CheckApproveStateUtil.class, "获取审核状态:" + msg);
                    // Only OK responses get here, and the callback receives the whole response
                    // rather than just the bean.
                    callBack.info(baseResponse);
                } else {
                    activity.showShortToast(baseResponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                activity.error(e);
            }
        });
    }

    // 审核信息缓存
    private static void save(RealNameBean bean) {
        // Copies the cert type and audit state onto the cached user and persists it with saveUser.
        // The chained setters return that same user.
        UserUtils.getInstance().getUser()
                .setCertType(bean.getCertType())
                .setCheckApproveState(bean.getAuditState())
                .saveUser();
    }

    // 回调
    public interface StateCallBack {
        /**
         * inApprove signals a pending review, and approveOk carries whether the account is a
         * company.
         */
        void inApprove();

        void approveOk(boolean isCompany);
    }

    public interface RealNameCallBack {
        void info(BaseResponse<RealNameBean> info);
    }
}
