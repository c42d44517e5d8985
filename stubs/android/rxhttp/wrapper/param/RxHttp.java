/*
 * Stand-in for RxHttp of the RxHttp library (rxhttp.wrapper.param), written from the app's callers.
 * The real library generates this class in the app from the field marked @DefaultDomain; this one
 * names that field, Url.baseUrl, directly, and joins relative paths to it. postForm(path).add(...)
 * .asObject(type) gives an Observable that, on an io thread, runs the param-assembly hook, POSTs the
 * form through OkHttp, passes the body through the converter hook and parses it with Gson. A reply
 * other than 2xx, an empty body or a parse failure ends in onError.
 */
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;
import com.jalrolin.transport.utils.net.ServerAddress;
import com.jalrolin.transport.utils.rxhttp.Url;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RxHttp {

    private static final String TAG = "RxHttp";
    private static final Gson gson = new Gson();
    private static OkHttpClient client;
    private static boolean debug;
    private static Function<String, String> onConverter;
    private static Function<Param, Param> onParamAssembly;

    private final FormParam param;

    private RxHttp(FormParam param) {
        this.param = param;
    }

    public static void init(OkHttpClient okHttpClient, boolean debugMode) {
        client = okHttpClient != null ? okHttpClient : defaultClient();
        debug = debugMode;
    }

    private static OkHttpClient defaultClient() {
        return new OkHttpClient.Builder().addInterceptor(new ServerAddress()).build();
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = defaultClient();
        }
        return client;
    }

    public static void setOnConverter(Function<String, String> converter) {
        onConverter = converter;
    }

    public static void setOnParamAssembly(Function<Param, Param> assembly) {
        onParamAssembly = assembly;
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(new FormParam(resolve(url)));
    }

    private static String resolve(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        String base = Url.baseUrl;
        if (base.endsWith("/") && url.startsWith("/")) {
            return base + url.substring(1);
        }
        if (!base.endsWith("/") && !url.startsWith("/")) {
            return base + "/" + url;
        }
        return base + url;
    }

    public RxHttp add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public <T> Observable<T> asObject(final Class<T> type) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                try {
                    T result = execute(emitter, type);
                    emitter.onNext(result);
                    emitter.onComplete();
                } catch (Throwable t) {
                    Exceptions.throwIfFatal(t);
                    emitter.tryOnError(t);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    private <T> T execute(ObservableEmitter<T> emitter, Class<T> type) throws Exception {
        Param assembled = onParamAssembly != null ? onParamAssembly.apply(param) : param;
        Request request = assembled.buildRequest();
        final Call call = client().newCall(request);
        emitter.setCancellable(new Cancellable() {
            @Override
            public void cancel() {
                call.cancel();
            }
        });
        String body;
        Response response = call.execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + request.url());
            }
            body = response.body() == null ? "" : response.body().string();
        } finally {
            response.close();
        }
        if (debug) {
            Log.d(TAG, request.url() + " -> " + body);
        }
        if (onConverter != null) {
            body = onConverter.apply(body);
        }
        T result = gson.fromJson(body, type);
        if (result == null) {
            throw new IOException("empty reply from " + request.url());
        }
        return result;
    }
}
