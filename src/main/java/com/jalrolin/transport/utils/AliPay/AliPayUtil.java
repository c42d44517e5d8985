/*
 * Runs an Alipay payment off the calling thread and reports the outcome through a PayCallBack.
 * payV2 stores the activity and callback on the one shared instance, starts a worker thread that
 * calls the SDK, and posts the result map to mHandler. handleMessage then parses the map, shows a
 * toast and calls success, error or faild. A later payV2 call replaces the stored activity and
 * callback, so the handler reports to whichever was set last.
 */
package com.jalrolin.transport.utils.AliPay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.NToast;
import com.google.gson.Gson;

import java.util.Map;
import java.util.Set;

/**
 * 支付宝支付封装
 */
public class AliPayUtil {

    private static String TAG = AliPayUtil.class.getName();
    /**
     * Set by payV2. The worker uses it to build the PayTask, and the PAY_FAILD branch uses it for
     * its toast.
     */
    private Activity activity = null;

    private static AliPayUtil instance;

    /**
     * Message codes: SDK_PAY_FLAG carries the SDK's result map in obj, and PAY_FAILD carries
     * nothing and means no payment ran.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int PAY_FAILD = 2;

    /**
     * May be null, and every branch checks it before calling.
     */
    private PayCallBack callBack = null;

    /**
     * 处理支付宝支付结果
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The cast matches what payV2's worker puts into msg.obj.
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    for (String key : result.keySet()) {
                        LogUtils.e(TAG, key + "=" + result.get(key));
                    }
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    PayResult payResult = new PayResult(result);
                    payResult.getResult();    //获取返回的参数
                    String resultStatus = payResult.getResultStatus();    //支付状态：9000成功；非9000失败

                    // The result string is parsed as JSON. Gson returns null for a null string, so
                    // a 9000 status then still ends in error() rather than success().
                    AfterPayOrderResult afterPayOrderResult = new Gson().fromJson(payResult.getResult(), AfterPayOrderResult.class);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        SmartToast.show("支付成功");
                        if (callBack != null) {
                            if (afterPayOrderResult != null) {
                                callBack.success(afterPayOrderResult);
                            } else {
                                callBack.error();
                            }
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Log.i(TAG, "resultStatus = " + resultStatus);
                        SmartToast.show("支付失败");
                        if (callBack != null) {
                            callBack.error();
                        }
                    }
                    break;
                }
                // Sent by the worker when no PayTask or orderInfo is present. It calls faild(),
                // which is kept apart from the error() used for a non-9000 status.
                case PAY_FAILD:
                    NToast.shortToast(activity, "支付失败");
                    if (callBack != null) {
                        callBack.faild();
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 保证只有一个实体类
     */
    private AliPayUtil() {
    }

    /**
     * Creates the instance lazily with a double check. mHandler is created with the instance and
     * binds to that thread's Looper, so the first call must come from a thread that has a Looper,
     * such as the main thread.
     */
    public static AliPayUtil getInstance() {
        if (instance == null) {
            synchronized (AliPayUtil.class) {
                if (instance == null) {
                    instance = new AliPayUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 支付宝支付业务
     */
    public void payV2(final Activity activity, final String orderInfo, PayCallBack callBack) {
        // Both values are stored before the thread starts, so the worker and the handler read this
        // call's values.
        this.activity = activity;
        this.callBack = callBack;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // Built from the stored field rather than the parameter. The two are the same
                // unless another payV2 call runs in between.
                final PayTask alipay = new PayTask(AliPayUtil.this.activity);
                if (alipay == null || orderInfo == null) {
                    mHandler.sendEmptyMessage(PAY_FAILD);
                } else {
                    LogUtils.e(TAG, "AliPayVersion=" + alipay.getVersion());
                    // Blocks this worker thread until the SDK returns its status map.
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    for (String key : result.keySet()) {
                        LogUtils.e(TAG, key + "=" + result.get(key));
                    }
                    // The map is passed back through mHandler so that toasts and callbacks run on
                    // the handler's thread, not on the worker.
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }

            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // Each call starts a new thread.
        payThread.start();
    }
}
