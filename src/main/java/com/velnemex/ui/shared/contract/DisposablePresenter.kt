/*
 * Presenter mixin whose onViewDestroyed disposes every subscription held in its
 * CompositeDisposable, after which any added subscription is disposed at once.
 */
package com.velnemex.ui.shared.contract

import io.reactivex.disposables.CompositeDisposable

interface DisposablePresenter {
    val compositeDisposable: CompositeDisposable

    fun onViewDestroyed() {
        compositeDisposable.dispose()
    }
}
