/*
 * Singleton that shows a full-screen payment-password popup and sends one of three requests once a
 * code is entered: a cash withdrawal, a freight payment, or a second-stage deposit payment. Each
 * public entry method stores its callback and context in shared fields, then calls initView to
 * build or re-show the popup, then installs a new CodeView listener. That listener sends the
 * request and dismisses the popup. On the two payment paths it also starts a blocking progress
 * dialog, which the request callback stops. Because the context and callbacks are held by the
 * single instance, a later call replaces the ones a pending request will use.
 */
package com.jalrolin.transport.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrolin.Content.PayMode;
import com.jalrolin.Content.PayOrderType;
import com.jalrolin.Content.PaySituation;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.codeView.CodeView;
import com.jalrolin.codeView.KeyboardView;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.home.PaySuccessBean;
import com.jalrolin.transport.bean.home.TakeOrderParams;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.PassWordUtil;

public class PayPop {

    public static String TAG = PayPop.class.getName();

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static PayPop instance;
    /**
     * Set by each entry method before initView, which compares it with the popup's own context to
     * decide whether to rebuild.
     */
    private Context context;
    private PopupWindow popupWindow = null;
    private TextView tv_money;
    private CodeView codeView;
    private KeyboardView keyboardView;
    /**
     * Used by the withdrawal and second-stage deposit flows; payCallBack2 is used only by the
     * freight payment flow.
     */
    private PayCallBack payCallBack;
    private PayCallBack2 payCallBack2;

    private PayPop() {
    }

    /**
     * Creates the instance on the first call; the second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static PayPop getInstance() {
        if (instance == null) {
            synchronized (PayPop.class) {
                if (instance == null) {
                    instance = new PayPop();
                }
            }
        }
        return instance;
    }

    public void getMoney(Activity context, View parent, final String money, final String cardId, final String token,
                         PayCallBack callBack) {
        payCallBack = callBack;
        this.context = context;
        initView(parent, money);


        // Setting a listener on each call replaces the previous flow's listener, so only the
        // latest request type is sent.
        codeView.setListener(new CodeView.Listener() {
            @Override
            public void onValueChanged(String value) {
            }

            @Override
            public void onComplete(String value) {
                // The withdrawal path encrypts here; the two payment paths pass the raw code on
                // and encrypt inside toPay and toPayDeposit2.
                String pwd = PassWordUtil.myEncrypt(value);
                toGetMoney(token, cardId, money, pwd);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The success callback runs only when the response reports isOk; a non-ok reply or an error
     * only shows a toast, so payCallBack.onError is never called on this path and no progress
     * dialog is involved.
     */
    private void toGetMoney(String token, String cardId, String money, String payPwd) {
        // 请求网络  参数：  token   卡号ID   提现金额   密码
        HttpMethods.getInstance().drawCash(token, cardId, money, payPwd, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData responseNoData) {
                if (responseNoData.isOk()) {
                    payCallBack.success(responseNoData);
                }else{
                    SmartToast.show(responseNoData.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }

    private void error(Throwable e) {
        SmartToast.show(e.getMessage());
    }

    private void initView(View parent, String money) {

        // Built again for each new screen, so a finished screen's popup is never reused.
        if (popupWindow == null || popupWindow.getContentView().getContext() != context) {

            // The popup fills the screen, and the fields below are rebound to the new layout so
            // later calls update this popup's views.
            View pop = LayoutInflater.from(context).inflate(R.layout.main_layout_pay, null);
            popupWindow = new PopupWindow(pop, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            ColorDrawable dw = new ColorDrawable(0x00000000);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);  //键盘弹出时调整布局
            // Anchored to the parent of the given view, so that view must already be attached to a
            // parent.
            popupWindow.showAtLocation((View) parent.getParent(), Gravity.BOTTOM, 0, 0);

            tv_money = pop.findViewById(R.id.tv_money);
            codeView = pop.findViewById(R.id.password_view);
            keyboardView = pop.findViewById(R.id.password_input);
        } else {
            // A reused popup is only shown again when it is hidden, which avoids showing it twice.
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation((View) parent.getParent(), Gravity.BOTTOM, 0, 0);
            }
        }

        // Clears digits left from an earlier entry, since a reused popup keeps its old state.
        codeView.clear();
        tv_money.setText("￥" + money);
        codeView.setShowType(2);
        codeView.setLength(6);
        keyboardView.setCodeView(codeView);
        // Tapping the code field brings the keyboard back after it has been hidden.
        codeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                keyboardView.show();
            }
        });
    }

    //回调接口
    public interface PayCallBack {
        void success(ResponseNoData responseNoData);

        void onError(Throwable e);
    }


    /**
     * 支付运费
     *
     * @param context
     * @param parent       显示的View
     * @param money        金额
     * @param token        token
     * @param demindId     运单ID
     * @param carryWeight  用户选择的运输吨数
     * @param informationFee   服务费
     * @param freight      运费
     * @param carTimes     车次
     * @param remark       备注
     * @param carrierVerificationCode
     * @param isPublic
     * @param informationFeeState
     * @param callBack
     */
    public void showPayDepositWindow(Context context, View parent, String money, String token, String demindId, String carryWeight, String informationFee,
                                     String freight, String carTimes, String remark, String carrierVerificationCode, TakeOrderParams.IsPublic isPublic,
                                     String informationFeeState, PayCallBack2 callBack) {
        // Stores this flow's callback; context must be a MyBaseActivity because the listener below
        // casts it to start the progress dialog.
        payCallBack2 = callBack;
        this.context = context;
        initView(parent, money);
        codeView.setListener(new CodeView.Listener() {
            @Override
            public void onValueChanged(String s) {
            }

            @Override
            public void onComplete(String s) {

                // The raw code goes to toPay, which encrypts it. The popup is dismissed before the
                // dialog is shown, and the request callback closes it on both success and error.
                toPay(token, s, demindId, carryWeight, informationFee, freight, carTimes, remark, money, carrierVerificationCode, isPublic, informationFeeState);
                popupWindow.dismiss();
                ((MyBaseActivity)context).startProgressDialogNoCancel();
            }
        });
    }

    public void showPayDepositWindow2(Context context, View parent, String token, String demindId, String demindCarrierId, String money, TakeOrderParams.IsPublic isPublic,
                                      PayCallBack callBack) {
        // Uses the same payCallBack field as getMoney, so whichever of the two was called last
        // receives the result.
        payCallBack = callBack;
        this.context = context;
        initView(parent, money);
        codeView.setListener(new CodeView.Listener() {
            @Override
            public void onValueChanged(String s) {
            }

            @Override
            public void onComplete(String s) {
                toPayDeposit2(token, s, demindId, demindCarrierId, money, isPublic);
                popupWindow.dismiss();
                ((MyBaseActivity)context).startProgressDialogNoCancel();
            }
        });
    }


    // 请求网络缴纳保证金
    private void toPayDeposit2(String token, String payPwd, String demindId, String demindCarrierId, String money, TakeOrderParams.IsPublic isPublic) {
        String pwd = PassWordUtil.myEncrypt(payPwd);

        LogUtils.e(TAG,"   demindCarrierId="+demindCarrierId);
        // Sent as the SECOND pay situation with balance mode; the freight payment below uses
        // FIRST.
        HttpMethods.getInstance().payBalanceDeposit2(token, pwd, demindId,demindCarrierId,PayMode.BALANCE,PayOrderType.DESPITE,PaySituation.SECOND,
                money,isPublic, new CallBack<ResponseNoData>() {
                    @Override
                    public void onNext(ResponseNoData responseNoData) {
                        // Unlike the withdrawal flow, success is passed on without an isOk check,
                        // so the caller must inspect the response.
                        payCallBack.success(responseNoData);
                        ((MyBaseActivity)context).stopProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        payCallBack.onError(e);
                        ((MyBaseActivity)context).stopProgressDialog();
                    }
                });
    }

    // 请求网络支付运费
    private void toPay(String token, String payPwd, String demindId, String carryWeight, String informationFee,
                       String freight, String carTimes, String remark, String money, String carrierVerificationCode, TakeOrderParams.IsPublic isPublic,
                       String informationFeeState) {
        String pwd = PassWordUtil.myEncrypt(payPwd);

        LogUtils.e(TAG,"   demindId="+demindId+"   carryWeight="+carryWeight+"   informationFee="+informationFee+
                "   freight="+freight+"   carTimes="+carTimes+"   remark="+remark);
        // Sends the encrypted password with the order details, marked as the FIRST pay situation.
        HttpMethods.getInstance().payFreight(token, pwd, demindId, carryWeight, informationFee,
                freight, carTimes, remark, PaySituation.FIRST,PayMode.BALANCE,PayOrderType.DESPITE,
                money, carrierVerificationCode, isPublic,informationFeeState, new CallBack<BaseResponse<PaySuccessBean>>() {
                    @Override
                    public void onNext(BaseResponse<PaySuccessBean> responseBean) {
                        // The progress dialog is stopped on both branches so the non-cancellable
                        // dialog does not stay on screen.
                        payCallBack2.success(responseBean);
                        ((MyBaseActivity)context).stopProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        payCallBack2.onError(e);
                        ((MyBaseActivity)context).stopProgressDialog();
                    }
                });
    }

    //回调接口
    public interface PayCallBack2 {
        void success(BaseResponse<PaySuccessBean> responseBean);

        void onError(Throwable e);
    }

}
