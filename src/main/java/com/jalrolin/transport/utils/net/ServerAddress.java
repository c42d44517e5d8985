package com.jalrolin.transport.utils.net;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务器地址：代码中写定的地址（203.0.113.x）在请求发出时换成系统属性 transport.server 指定的服务器
 * （未设置时为 http://127.0.0.1:8089），路径不变。
 */
public class ServerAddress implements Interceptor {
    public static final String PROPERTY = "transport.server";
    public static final String DEFAULT = "http://127.0.0.1:8089";

    public static String rewrite(String url) {
        HttpUrl from = url == null ? null : HttpUrl.parse(url);
        if (from == null || !from.host().startsWith("203.0.113.")) {
            return url;
        }
        HttpUrl to = HttpUrl.parse(System.getProperty(PROPERTY, DEFAULT));
        return from.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().url(rewrite(request.url().toString())).build());
    }
}
