/*
 * Stand-in for RxLife of the RxLife library (com.rxjava.rxlife), written from the app's callers:
 * observable.as(RxLife.asOnMain(owner or view)) delivers on the main thread and disposes the
 * subscription when the LifecycleOwner reaches ON_DESTROY or the View is detached from its window.
 */
package com.rxjava.rxlife;

import android.arch.lifecycle.LifecycleOwner;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

public class RxLife {

    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(final LifecycleOwner owner) {
        return new ObservableConverter<T, ObservableLife<T>>() {
            @Override
            public ObservableLife<T> apply(Observable<T> upstream) {
                return new ObservableLife<>(upstream, new LifecycleScope(owner));
            }
        };
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(final View view) {
        return new ObservableConverter<T, ObservableLife<T>>() {
            @Override
            public ObservableLife<T> apply(Observable<T> upstream) {
                return new ObservableLife<>(upstream, new ViewScope(view));
            }
        };
    }
}
