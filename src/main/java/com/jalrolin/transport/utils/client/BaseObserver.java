/*
 * RxJava observer base that shows a dialog on subscribe and hides it on error or completion. Every
 * error is funnelled into one ResponeThrowable handler that subclasses implement.
 */
package com.jalrolin.transport.utils.client;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 描述： 请求观察者基类
 */
public abstract class BaseObserver<T> implements  Observer<T> {
    private static final String TAG = "BaseObserver";
    private Context context;

    public BaseObserver(Context context) {
        this.context = context;
    }

    /**
     * 建立订阅
     */
    @Override
    public void onSubscribe(Disposable d) {
        Log.i(TAG, "onSubscribe:== 建立连接");
        showDialog();
    }

    /**
     * 错误的返回
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        // Errors already of this type pass straight through. Any other Throwable is first wrapped
        // with code 1000, so subclasses only ever see one error type.
        if (e instanceof ExceptionHandle.ResponeThrowable) {
            onError((ExceptionHandle.ResponeThrowable) e);
            hideDialog();
            Log.e(TAG, "onError:  e instanceof ExceptionHandle.ResponeThrowable"  );
        } else {
            Log.e(TAG, "onError:  no have e instanceof ExceptionHandle.ResponeThrowable" );
            onError(new ExceptionHandle.ResponeThrowable(e, 1000));
            hideDialog();
        }
        e.printStackTrace();
    }

    /**
     * 请求完成的返回
     */
    @Override
    public void onComplete() {
        Log.i(TAG, "onComplete:== 请求完毕");
        // An error ends the stream without reaching onComplete, which is why onError hides the
        // dialog too.
        hideDialog();
    }



    public abstract void onError(ExceptionHandle.ResponeThrowable e);

    protected abstract void showDialog();

    protected abstract void hideDialog();
}
