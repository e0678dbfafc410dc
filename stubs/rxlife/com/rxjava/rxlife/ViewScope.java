package com.rxjava.rxlife;

import android.view.View;

import io.reactivex.disposables.Disposable;

/**
 * Stand-in for RxLife's view scope: one subscription, disposed when the view leaves its window. A view not attached yet
 * ends it at once, unless ignoreAttach says to wait for it.
 */
final class ViewScope implements Scope, View.OnAttachStateChangeListener {

    private final View view;
    private final boolean ignoreAttach;
    private Disposable disposable;

    ViewScope(View view, boolean ignoreAttach) {
        this.view = view;
        this.ignoreAttach = ignoreAttach;
    }

    @Override
    public void onScopeStart(Disposable disposable) {
        this.disposable = disposable;
        Scope.onMain(() -> {
            if (!ignoreAttach && !view.isAttachedToWindow()) {
                disposable.dispose();
            } else if (!disposable.isDisposed()) {
                view.addOnAttachStateChangeListener(this);
            }
        });
    }

    @Override
    public void onScopeEnd(Disposable disposable) {
        Scope.onMain(() -> view.removeOnAttachStateChangeListener(this));
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        disposable.dispose();
    }
}
