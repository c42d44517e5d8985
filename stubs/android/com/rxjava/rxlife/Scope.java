/*
 * Part of the stand-in for the RxLife library (com.rxjava.rxlife), written from the app's callers:
 * what a subscription is tied to. onScopeStart watches for the end and disposes; onScopeEnd stops
 * watching. Both run on the main thread.
 */
package com.rxjava.rxlife;

import io.reactivex.disposables.Disposable;

interface Scope {
    void onScopeStart(Disposable d);

    void onScopeEnd();
}
