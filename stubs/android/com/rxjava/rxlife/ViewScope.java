/*
 * Part of the stand-in for the RxLife library (com.rxjava.rxlife), written from the app's callers:
 * ends a subscription when the View is detached from its window.
 */
package com.rxjava.rxlife;

import android.view.View;

import io.reactivex.disposables.Disposable;

class ViewScope implements Scope, View.OnAttachStateChangeListener {

    private final View view;
    private Disposable disposable;

    ViewScope(View view) {
        this.view = view;
    }

    @Override
    public void onScopeStart(Disposable d) {
        disposable = d;
        view.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onScopeEnd() {
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        disposable.dispose();
        view.removeOnAttachStateChangeListener(this);
    }
}
