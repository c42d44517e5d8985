/*
 * Asks the server for the customer-service phone number and, once the response arrives, hands it
 * to PhoneNumUtil with the given activity. The request is asynchronous, so the method returns
 * before any call screen opens.
 */
package com.jalrolin.transport.utils;

import android.app.Activity;

import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.transport.bean.SettingBean;
import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.HttpMethods;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.PhoneNumUtil;

public class CallServiceCustomerUtils {


    private static String TAG = CallServiceCustomerUtils.class.getSimpleName();


    public static void callKeFuTel(final Activity activity) {



        HttpMethods.getInstance().getKeFuTell(new CallBack<BaseResponse<SettingBean>>() {
            @Override
            public void onNext(BaseResponse<SettingBean> stringBaseResponse) {
                if (stringBaseResponse.isOk()) {
                    // Assumes an ok response carries a non-null SettingBean.
                    PhoneNumUtil.toPhone(activity,stringBaseResponse.getData().getServiceTel());
                } else {
                    SmartToast.show(stringBaseResponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures are only logged, so the user sees no message here, unlike a non-ok
                // response, whose message is shown in a toast.
                LogUtils.e(TAG, e.getMessage());
            }
        });
    }
}
