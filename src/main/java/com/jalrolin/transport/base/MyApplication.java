/*
 * Does process-wide setup at startup: onCreate calls init, which sets up push, crash reporting,
 * Gson, LitePal, toasts, WeChat, QQ, voice, RxTool, logging, the HTTP config and a global RxJava
 * error handler. The results live in static fields behind static getters, so they hold useful
 * values only after onCreate has run. attachBaseContext installs MultiDex before any of this.
 * userType defaults to manager on each start.
 */
package com.jalrolin.transport.base;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.apkfuns.logutils.LogUtils;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.transport.R;
import com.jalrolin.transport.bean.UserType;
import com.jalrolin.transport.utils.rxhttp.RxHttpConfig;
import com.jalrolin.utils.Utils;
import com.example.partpush.PushUtils;
import com.example.partvoice.service.TextToVoiceServiceManager;
import com.example.partvoice.utils.VoiceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.vondear.rxtool.RxTool;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.litepal.LitePal;

public class MyApplication extends Application {
    private static IWXAPI wxapi;    //定义成全局变量，方便在其他界面使用
    private static Tencent tencent;

    public static Gson gson;
    private static boolean isDebug;     //是否是debug模式
    /**
     * The application context is stored in init; getContext returns null before onCreate.
     */
    private static Context mContext;

    public static String PhoneNumTemp = ""; //注册界面获取验证码后的号码
    public static String SmsCheckCode = ""; //短信验证码
    public static UserType userType;    //用户类型

    public static boolean isIsDebug() {
        return isDebug;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mContext = getApplicationContext();
        // These two are assigned first because the push setup just below reads them through
        // getContext and isIsDebug; isDebug is copied once and does not follow later changes to
        // Utils.isDebug.
        isDebug = Utils.isDebug;

        //极光初始化
        PushUtils.init(getContext(), isIsDebug(), R.mipmap.ic_launcher);

        //bugly初始化
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // The channel label is attached to crash reports through the strategy passed on the next
        // line.
        strategy.setAppChannel("大宗");
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);


        gson = new GsonBuilder().create();
        LitePal.initialize(this);
        Utils.setContext(mContext);
        // Reset to manager on every process start; other code may overwrite this public field.
        userType = UserType.manager;


        SmartToast.initSmartToastAndSnackbar(this);

        initWX();
        initQQ();
        VoiceUtils.init(this, TextToVoiceServiceManager.class, getResources().getString(R.string.utils_key_fly_voice_manager));
        RxTool.init(this);
        LogUtils.getLogConfig()
                .configAllowLog(true)
                .configShowBorders(false)
                .configFormatTag("%c{-5}");
        RxHttpConfig.init(this, null, true);

        // Installed last; errors RxJava cannot deliver to a subscriber are logged here instead of
        // going to the thread's uncaught-exception handler.
        setRxJavaErrorHandler();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate runs code that may load classes from
        // secondary dex files.
        MultiDex.install(this);
    }

    /**
     * 向微信注册APP
     */
    private void initWX() {
        wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        // The boolean result of registration is only logged, and init continues either way.
        LogUtils.e("registerApp=" + wxapi.registerApp("YOUR_WX_APP_ID"));
    }

    private void initQQ() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    public static Tencent getTencent() {
        return tencent;
    }

    public static IWXAPI getWxapi() {
        // When WeChat is not installed, registration is retried on each call; the same instance is
        // returned either way, and it must already have been created by initWX.
        if (!wxapi.isWXAppInstalled()) {
            wxapi.registerApp("YOUR_WX_APP_ID");
        }
        return wxapi;
    }

    public static UserType getUserType() {
        return userType;
    }

    public static Context getContext() {
        return mContext;
    }


    /**
     * 设置捕获rxjava里面的错误
     */
    private void setRxJavaErrorHandler() {
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only the localized message is logged and the stack trace is not.
                LogUtils.e("rxjava异常信息：" + throwable.getLocalizedMessage());
            }
        });
    }
}
