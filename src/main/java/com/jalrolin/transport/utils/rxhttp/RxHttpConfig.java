/*
 * Sets up RxHttp with the given OkHttp client and then installs two global hooks. The response
 * converter logs each body as indented JSON and returns it unchanged. The parameter-assembly hook
 * adds the saved token to each form request and logs the URL and the remaining parameters.
 */
package com.jalrolin.transport.utils.rxhttp;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.utils.SPUtils;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import rxhttp.wrapper.entity.KeyValuePair;
import rxhttp.wrapper.param.FormParam;
import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.param.RxHttp;

public class RxHttpConfig {
    public static void init(Context context, OkHttpClient client, boolean isDebug) {
        RxHttp.init(client, isDebug);
        initInterceptor(context, isDebug);
    }

    private static void initInterceptor(final Context mContext, boolean isDebug) {
        RxHttp.setOnConverter(new Function<String, String>() {
            @Override
            public String apply(String s) throws Exception {
                // new JSONObject(s) throws for a body that is not a JSON object, and that
                // exception leaves apply instead of the body being returned.
                LogUtils.w("RxHttp请求结果：" + JSON.toJSONString(new JSONObject(s),true));
                return s;
            }
        });
        RxHttp.setOnParamAssembly(new Function<Param, Param>() {
            @Override
            public Param apply(Param param) throws Exception {
                // The cast assumes every request parameter is a FormParam; the null check below
                // only covers a null param, not a different Param type.
                FormParam formParam = ((FormParam) param);
                if (formParam != null) {
                    LogUtils.w("RxHttp请求地址：" + formParam.getSimpleUrl());
                    // 所有请求统一附带 token
                    String token = SPUtils.getToken(mContext);
                    // Only a non-empty token is attached, so requests made before login go out
                    // without a token key.
                    if (null != token&&!token.equals("")) {
                        formParam.set("token",token);
                    }
                    List<KeyValuePair> keyValuePairs = formParam.getKeyValuePairs();
                    Map<String, Object> map = new HashMap<>();
                    if (keyValuePairs != null && keyValuePairs.size() > 0) {
                        for (KeyValuePair k : keyValuePairs) {
                            // Leaving out "encoded" and "token" keeps the token value out of the
                            // logged parameter map.
                            if(!k.getKey().equals("encoded") && !k.getKey().equals("token")){
                                map.put(k.getKey(),k.getValue());
                            }
                        }
                        LogUtils.w("RxHttp请求参数：" + JSON.toJSONString(map));
                    }
                } else {
                    LogUtils.e("param 强转 FormParam 失败，" + "null");
                }

                return formParam;
            }
        });
    }

}
