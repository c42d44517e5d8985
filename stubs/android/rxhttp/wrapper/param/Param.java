/*
 * Stand-in for Param of the RxHttp library (rxhttp.wrapper.param), written from the app's callers:
 * one request being put together, which RxHttp turns into an OkHttp request when it is sent.
 */
package rxhttp.wrapper.param;

import okhttp3.Request;

public abstract class Param {

    private final String url;

    Param(String url) {
        this.url = url;
    }

    public String getSimpleUrl() {
        return url;
    }

    abstract Request buildRequest();
}
