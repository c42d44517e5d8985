/*
 * Stand-in for KeyValuePair of the RxHttp library (rxhttp.wrapper.entity), written from the app's
 * callers: one field of a form request.
 */
package rxhttp.wrapper.entity;

public class KeyValuePair {

    private final String key;
    private final Object value;

    public KeyValuePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
