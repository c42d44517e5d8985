/*
 * Part of the stand-in for the RxLife library (com.rxjava.rxlife), written from the app's callers:
 * what observable.as(RxLife.asOnMain(...)) returns. subscribe delivers on the main thread and ends
 * with its Scope.
 */
package com.rxjava.rxlife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final Scope scope;

    ObservableLife(Observable<T> upstream, Scope scope) {
        this.upstream = upstream;
        this.scope = scope;
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Disposable d = upstream.observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        scope.onScopeEnd();
                    }
                })
                .subscribe(onNext, onError);
        scope.onScopeStart(d);
        return d;
    }
}
