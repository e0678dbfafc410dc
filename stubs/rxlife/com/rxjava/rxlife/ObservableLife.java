package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

/**
 * Stand-in for RxLife's ObservableLife (com.rxjava.rxlife.ObservableLife): an Observable whose subscription ends with
 * its scope (a lifecycle owner's destruction, a view leaving its window, a ScopeViewModel being cleared), delivering
 * on the main thread when made through the ...OnMain calls.
 */
public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final Object owner;
    private final boolean ignoreAttach;
    private final boolean onMain;

    ObservableLife(Observable<T> upstream, Object owner, boolean ignoreAttach, boolean onMain) {
        this.upstream = upstream;
        this.owner = owner;
        this.ignoreAttach = ignoreAttach;
        this.onMain = onMain;
    }

    public final Disposable subscribe() {
        return subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    public final Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
    }

    public final Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError, Functions.EMPTY_ACTION);
    }

    public final Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        LambdaObserver<T> observer = new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer());
        subscribe(observer);
        return observer;
    }

    public final void subscribe(Observer<? super T> observer) {
        Scope scope;
        if (owner instanceof Scope) {
            scope = (Scope) owner;
        } else if (owner instanceof View) {
            scope = new ViewScope((View) owner, ignoreAttach);
        } else {
            scope = new LifecycleScope((LifecycleOwner) owner);
        }
        (onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream).subscribe(new LifeObserver<>(observer, scope));
    }

    /** Passes events on while its scope lasts. */
    private static final class LifeObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
        private final Observer<? super T> downstream;
        private final Scope scope;

        LifeObserver(Observer<? super T> downstream, Scope scope) {
            this.downstream = downstream;
            this.scope = scope;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
                scope.onScopeStart(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (!isDisposed()) downstream.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            if (isDisposed()) return;
            lazySet(DisposableHelper.DISPOSED);
            scope.onScopeEnd(this);
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (isDisposed()) return;
            lazySet(DisposableHelper.DISPOSED);
            scope.onScopeEnd(this);
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            if (DisposableHelper.dispose(this)) scope.onScopeEnd(this);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }
    }
}
