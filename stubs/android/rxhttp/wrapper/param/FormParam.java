/*
 * Stand-in for FormParam of the RxHttp library (rxhttp.wrapper.param), written from the app's
 * callers: a POST of url-encoded form fields. A null value is sent as an empty field; set replaces
 * every field of that name.
 */
package rxhttp.wrapper.param;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;

import rxhttp.wrapper.entity.KeyValuePair;

public class FormParam extends Param {

    private final List<KeyValuePair> keyValuePairs = new ArrayList<>();

    FormParam(String url) {
        super(url);
    }

    public FormParam add(String key, Object value) {
        keyValuePairs.add(new KeyValuePair(key, value == null ? "" : value));
        return this;
    }

    public FormParam set(String key, Object value) {
        Iterator<KeyValuePair> it = keyValuePairs.iterator();
        while (it.hasNext()) {
            if (it.next().getKey().equals(key)) {
                it.remove();
            }
        }
        return add(key, value);
    }

    public List<KeyValuePair> getKeyValuePairs() {
        return keyValuePairs;
    }

    @Override
    Request buildRequest() {
        FormBody.Builder body = new FormBody.Builder();
        for (KeyValuePair pair : keyValuePairs) {
            body.add(pair.getKey(), String.valueOf(pair.getValue()));
        }
        return new Request.Builder().url(getSimpleUrl()).post(body.build()).build();
    }
}
