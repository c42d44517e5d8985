/*
 * Result callback that receives either one value through onNext or a Throwable through onError.
 */
package com.jalrolin.transport.utils.net;

/**
 * 请求回调
 */
public interface CallBack<T> {
    void onError(Throwable e);

    void onNext(T t);
}
