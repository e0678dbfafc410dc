package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;

/**
 * Stand-in for RxLife's entry point (com.rxjava.rxlife.RxLife): converters for {@code observable.as(...)} that tie the
 * subscription to a lifecycle owner, a view or a scope, delivering on the main thread.
 */
public final class RxLife {

    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner, false, true);
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(Scope scope) {
        return upstream -> new ObservableLife<>(upstream, scope, false, true);
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(View view, boolean ignoreAttach) {
        return upstream -> new ObservableLife<>(upstream, view, ignoreAttach, true);
    }
}
