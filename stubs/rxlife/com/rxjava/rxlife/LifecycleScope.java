package com.rxjava.rxlife;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.disposables.Disposable;

/** Stand-in for RxLife's lifecycle scope: one subscription, disposed when its owner is destroyed. */
final class LifecycleScope implements Scope, LifecycleEventObserver {

    private final Lifecycle lifecycle;
    private Disposable disposable;

    LifecycleScope(LifecycleOwner owner) {
        lifecycle = owner.getLifecycle();
    }

    @Override
    public void onScopeStart(Disposable disposable) {
        this.disposable = disposable;
        Scope.onMain(() -> {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                disposable.dispose();
            } else if (!disposable.isDisposed()) {
                lifecycle.addObserver(this);
            }
        });
    }

    @Override
    public void onScopeEnd(Disposable disposable) {
        Scope.onMain(() -> lifecycle.removeObserver(this));
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_DESTROY ends the subscription in this stub, while RxLife's own lifecycle scope
        // can be told to end on another lifecycle event, such as ON_STOP.
        if (event == Lifecycle.Event.ON_DESTROY) disposable.dispose();
    }
}
