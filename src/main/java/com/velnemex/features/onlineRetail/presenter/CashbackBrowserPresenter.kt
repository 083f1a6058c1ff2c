/*
 * Shows a merchant's tracking URL in a browser view and reports how the redirection went through
 * ICashbackBrowserView. onViewCreated takes one of three paths. If isRedirectionFailed is set, it
 * shows the error state. If a url was given, it loads that url at once. Otherwise it waits for the
 * URL and for later merchant updates from the application store's subject binding store. Every
 * subscription is added to mCompositeDisposable, which comes from BasePresenter.
 */
package com.velnemex.features.onlineRetail.presenter

import com.velnemex.core.models.entities.onlineretail.Merchant
import com.velnemex.core.stores.ApplicationStore
import com.velnemex.features.commons.presenters.BasePresenter
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * url may be null, in which case it is fetched from the store; isRedirectionFailed takes priority
 * over url.
 */
class CashbackBrowserPresenter(view: ICashbackBrowserView, val url: String?, val merchant: Merchant, val isRedirectionFailed: Boolean):
    BasePresenter<ICashbackBrowserView>() {

    init {
        mView = view
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // The merchant passed in is shown first on every path; the store subscription below may
        // replace it later.
        mView.updateMerchant(merchant)

        if (isRedirectionFailed) {
            onRedirectionFailed()
        }
        else if (url != null) {
            onTrackingUrlReceived(url)
        }
        else {
            // Try to get the tracking url from the subject binding store
            ApplicationStore.getInstance()
                .subjectBindingStore.trackingUrl
                .subscribeOn(Schedulers.io())
                .map {
                    // An item flagged as an error, or one holding a null value, throws its own
                    // error, or a bare Throwable when it has none, so firstOrError fails at once
                    // instead of waiting for a later good value; that failure, like 30 seconds
                    // without an item, ends in onRedirectionFailed.
                    if (it.isOnError || it.value == null) throw it.error ?: Throwable()
                    else it.value!!
                }
                .timeout(30, TimeUnit.SECONDS)
                .firstOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {
                        it.printStackTrace()
                        onRedirectionFailed()
                    },
                    onSuccess = ::onTrackingUrlReceived
                )
                .addTo(mCompositeDisposable)

            // Subscribe to merchant publish subject
            ApplicationStore.getInstance()
                .subjectBindingStore
                .merchantPublishSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy (
                    onError = { it.printStackTrace() },
                    onNext = { mView.updateMerchant(it) }
                )
                .addTo(mCompositeDisposable)
        }
    }

    private fun onTrackingUrlReceived(url: String) {
        mView.loadUrl(url)
    }

    fun onCancelClicked() {
        mView.closeBrowser()
    }

    fun onRedirectionComplete() {
        // The complete state is shown on the main thread at subscription, then completion waits
        // 2500 ms on the delay's scheduler, which is why observeOn returns to the main thread
        // before the view is hidden.
        Completable.fromAction({
            mView.showRedirectionCompleteState()
        })
            .subscribeOn(AndroidSchedulers.mainThread())
            .delay(2500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy (
                onError = { it.printStackTrace() },
                onComplete = {
                    onTimerFinished()
                }
            )
            .addTo(mCompositeDisposable)
    }

    /**
     * Shows the error state.
     */
    private fun onRedirectionFailed() {
        // Show error
        mView.showRedirectionFailedState()
    }

    private fun onTimerFinished() {
        mView.hideCashbackRedirectionView()
    }

}
