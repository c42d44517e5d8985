/*
 * Part of the stand-in for the RxLife library (com.rxjava.rxlife), written from the app's callers:
 * ends a subscription at the LifecycleOwner's ON_DESTROY (at once if it is already destroyed).
 */
package com.rxjava.rxlife;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;

class LifecycleScope implements Scope, GenericLifecycleObserver {

    private final Lifecycle lifecycle;
    private Disposable disposable;

    LifecycleScope(LifecycleOwner owner) {
        this.lifecycle = owner.getLifecycle();
    }

    @Override
    public void onScopeStart(Disposable d) {
        disposable = d;
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            d.dispose();
            return;
        }
        lifecycle.addObserver(this);
    }

    @Override
    public void onScopeEnd() {
        lifecycle.removeObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposable.dispose();
            lifecycle.removeObserver(this);
        }
    }
}
