package com.rxjava.rxlife;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Stand-in for RxLife's ScopeViewModel (com.rxjava.rxlife.ScopeViewModel): its subscriptions end when it is cleared. */
public class ScopeViewModel extends AndroidViewModel implements Scope {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public ScopeViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onScopeStart(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onScopeEnd(Disposable disposable) {
        disposables.delete(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }
}
