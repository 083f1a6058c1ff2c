/*
 * Presenter for the receipt interstitial screen. On view creation it counts, on an IO thread, the
 * offers not eligible for multi-submit whose limit is not reached, and stores that count on the
 * main thread. It then calls initialize, which logs a tutorial event and configures the view with
 * a receipt continue button and three tutorial steps. A missing offer manager or a stream error
 * leaves the count at zero. redirectToChooser logs an upload event and opens the upload bottom
 * sheet.
 */
package com.velnemex.sdk.features.proofcapture.presenter

import android.util.Log

import com.velnemex.sdk.R
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent
import com.velnemex.sdk.extensions.addTo
import com.velnemex.sdk.features.BasePresenter
import com.velnemex.sdk.features.proofcapture.ReceiptInterstitialData
import com.velnemex.sdk.features.proofcapture.ReceiptInterstitialViewContract

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReceiptInterstitialPresenter(view: ReceiptInterstitialViewContract) : BasePresenter<ReceiptInterstitialViewContract>(view) {

    /**
     * Stays 0 until the count arrives, and is reset to 0 on error.
     */
    private var nbOffersNonEligibleToMultiSubmit: Int = 0

    override fun onViewCreated() {
        super.onViewCreated()
        // defer reads the offer manager when the stream is subscribed on the IO scheduler, not
        // when the chain is built.
        Observable.defer {
            (VelnemexSdk.getInstance() as VelnemexSdk).offerManager?.run {
                allOffersNonEligibleToMultiSubmit.flatMapObservable { Observable.fromIterable(it) }
            } ?: run {
                Log.e("ReceiptInterstitialPresenter", "No ShmOfferManager set when onViewCreated() is called")
                // An empty stream makes count emit 0, so the view is still configured.
                Observable.empty()
            }
        }
            .subscribeOn(Schedulers.io())
            .filter { !it.isLimitReached }
            .count()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ nbOffer ->
                nbOffersNonEligibleToMultiSubmit = nbOffer.toInt()
                // The view is configured only after the count is known. For example, four
                // non-eligible offers with one at its limit give 3, so hasRemainingOffers is true.
                initialize()
            }, {
                it.printStackTrace()
                // After an error the button gets hasRemainingOffers false, just as with no offers.
                nbOffersNonEligibleToMultiSubmit = 0
                initialize()
            })
            .addTo(disposables)
    }

    /**
     * Both callers use the default, so the tutorial event is logged each time the screen is
     * configured.
     */
    private fun initialize(trackAnalytics: Boolean = true) {
        val event = ShmAnalyticEvent.CLICK_ON_IN_STORE_TUTORIAL
        val hasRemainingOffers = nbOffersNonEligibleToMultiSubmit != 0

        if (trackAnalytics) {
            (VelnemexSdk.getInstance() as VelnemexSdk).onLogEvent(event, HashMap())
        }

        val tutorialSteps = getDefaultTutorialSteps()

        mView?.configure(
            ReceiptInterstitialData(
                ReceiptInterstitialData.ButtonType.Receipt(R.string.shm_receipt_capture_interstitial_continue_button, hasRemainingOffers),
                tutorialSteps
            )
        )
    }

    fun redirectToChooser(showSkipReceipt: Boolean) {
        (VelnemexSdk.getInstance() as VelnemexSdk).onLogEvent(ShmAnalyticEvent.CLICK_ON_UPLOAD_RECEIPT, HashMap())
        mView?.showUploadImageBottomSheet(showSkipReceipt)
    }

    /**
     * Only the first step carries text-content parts, and the other two pass null.
     */
    private fun getDefaultTutorialSteps(): List<CashBackTutorialStep> {
        return listOf(
            CashBackTutorialStep(
                com.velnemex.sparrow.R.drawable.ic_camera,
                R.string.shm_submit_interstitial_receipt_step_title_label,
                R.string.shm_submit_interstitial_receipt_step_textcontent_part1,
                R.string.shm_submit_interstitial_receipt_step_textcontent_separator,
                R.string.shm_submit_interstitial_receipt_step_textcontent_part2
            ),
            CashBackTutorialStep(
                com.velnemex.sparrow.R.drawable.ic_scan,
                R.string.shm_submit_interstitial_scan_step_title_label,
                null
            ),
            CashBackTutorialStep(
                com.velnemex.sparrow.R.drawable.ic_trash_slash,
                R.string.shm_submit_interstitial_success_step_title_label,
                null
            )
        )
    }
}
