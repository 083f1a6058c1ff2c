/*
 * Holds a presenter's view and a lazily created CompositeDisposable, with empty lifecycle hooks
 * for subclasses to override.
 */
package com.velnemex.sdk.features;

import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<T extends BasePresenter.ViewContract> {
    public T mView;
    private CompositeDisposable mCompositeDisposable;

    public BasePresenter(T view) {
        this.mView = view;
    }

    public void onViewCreated() {
    }

    public void onViewResumed() {
    }

    public void onViewPaused() {
    }

    public void onViewDestroyed() {
        if (this.mCompositeDisposable != null) {
            this.mCompositeDisposable.dispose();
        }
        // Nulling after dispose lets a later getDisposables call create a fresh container instead
        // of returning a disposed one.
        this.mCompositeDisposable = null;
    }

    public CompositeDisposable getDisposables() {
        // Created on first use, so a presenter that never subscribes allocates nothing.
        if (this.mCompositeDisposable == null) {
            this.mCompositeDisposable = new CompositeDisposable();
        }
        return this.mCompositeDisposable;
    }

    public void onSaveInstanceState(Bundle bundle) {
    }

    public static interface ViewContract {
    }
}
