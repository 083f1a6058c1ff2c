/*
 * Base presenter that holds the view it drives and two RxJava CompositeDisposable containers tied
 * to the view lifecycle. Subclasses add subscriptions to mCompositeDisposableUI, and
 * onViewDestroyed disposes both containers. The empty start, resume, pause and stop hooks are
 * there for subclasses to override.
 */
package com.velnemex.features.commons.presenters;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<T extends IView> {

    public T mView;
    @Deprecated
    protected CompositeDisposable mCompositeDisposable;
    protected CompositeDisposable mCompositeDisposableUI;

    public BasePresenter() {
        mCompositeDisposable = new CompositeDisposable();
        mCompositeDisposableUI = new CompositeDisposable();
    }

    public void onViewCreated() {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is
        // needed after a previous onViewDestroyed. mCompositeDisposable is not recreated here and
        // stays disposed.
        if (mCompositeDisposableUI.isDisposed()) {
            mCompositeDisposableUI = new CompositeDisposable();
        }
    }

    public void onViewStarted() {

    }

    public void onViewResumed() {

    }

    public void onViewPaused() {

    }

    public void onViewStopped() {

    }

    public void onViewDestroyed() {
        mCompositeDisposableUI.dispose();
        mCompositeDisposable.dispose();
    }

}
