package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.disposables.Disposable;

/**
 * Stand-in for RxLife's scope (com.rxjava.rxlife.Scope): what ends a subscription made through RxLife. It is told when
 * a subscription starts and ends, and disposes the ones still running when it ends itself.
 */
public interface Scope {
    void onScopeStart(Disposable disposable);

    void onScopeEnd(Disposable disposable);

    /** Lifecycle and view listeners may only be touched on the main thread. */
    static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
