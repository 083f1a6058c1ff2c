/*
 * Runs a barcode verification screen. It starts the scanner only when camera hardware and camera
 * permission are both present, turns each scan result into a view state, and clips matching offers
 * on request. An eligible scan builds a VerifyScanData.Eligible state and keeps it in
 * currentEligibleState. Both the scan path and the activation path rewrite that field and push it
 * to the view with configure. Activation marks offers pending on the main thread, sends clip
 * requests on the io scheduler, and applies each result on the main thread as it arrives. When
 * every request has returned, it re-enables scanning and may show a success banner.
 */
package com.velnemex.sdk.features.scanner.presenter

import android.Manifest
import com.velnemex.sdk.R
import com.velnemex.sdk.SharedApplication
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.model.scan.ScanResult
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import com.velnemex.sdk.core.model.sharedentities.ShmOffer
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent
import com.velnemex.sdk.features.BasePresenter
import com.velnemex.sdk.features.commons.views.BannerToastStyle
import com.velnemex.sdk.features.scanner.presenter.iview.OfferItemData
import com.velnemex.sdk.features.scanner.presenter.iview.VerifyScanData
import com.velnemex.sdk.features.scanner.presenter.iview.VerifyScanViewContractDeprecated
import com.velnemex.sdk.helpers.CameraHelper
import com.velnemex.sdk.helpers.TrackingHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VerifyScanPresenterDeprecated(view: VerifyScanViewContractDeprecated) : BasePresenter<VerifyScanViewContractDeprecated>(view) {

    /**
     * Null until an eligible scan yields offers that are not fully redeemed. Every new scan resets
     * it, so an activate click after a NotEligible, Error or AlreadyUsed result does nothing.
     */
    var currentEligibleState: VerifyScanData.Eligible? = null
    /**
     * Counts failed scans since the last eligible one and is sent with each scan event. For
     * example, two failures followed by a success log 0, then 1, then 2 on the success event.
     */
    private var scanFailCount: Int = 0

    override fun onViewCreated() {
        super.onViewCreated()
        // When a check fails, onViewResumed closes the screen or asks for permission, and
        // onRequestPermissionsResult starts the scanner once permission is granted.
        if (CameraHelper.checkCameraHardware() && CameraHelper.checkCameraPermission()) {
            mView.initScanner()
            mView.configure(VerifyScanData.Initial)
        }
    }

    override fun onViewResumed() {
        super.onViewResumed()
        // Missing hardware is checked first, so a device without a camera closes the screen
        // instead of asking for permission.
        if (!CameraHelper.checkCameraHardware()) {
            mView.goToBack()
        } else if (!CameraHelper.checkCameraPermission()) {
            mView.requestCameraPermission()
        }
    }

    fun onRequestPermissionsResult(permissions: String, granted: Boolean) {
        // Only the camera permission result is handled; any other permission string is ignored.
        if (permissions == Manifest.permission.CAMERA) {
            if (granted) {
                mView.initScanner()
                mView.configure(VerifyScanData.Initial)
            } else {
                mView.goToBack()
            }
        }
    }

    fun onCancelClicked() {
        mView.goToBack()
    }

    fun onActivateClicked() {
        // Only offers still NOT_ACTIVATED are requested, so clipped or pending offers are not sent
        // again.
        currentEligibleState?.let { activateOffers(it.offerItemsData.filter { offer -> offer.activationState == OfferItemData.ActivationState.NOT_ACTIVATED }) }
    }

    private fun activateOffers(offersToActivate: List<OfferItemData>) {

        // Marks the pending offers on the main thread, then emits the ids of offers that can be clipped
        val offerIds = Observable.defer {
            // Scanning stays off while requests run and is switched back on in the completion
            // callback.
            mView.enableScanner(false)
            // Every not-yet-activated offer with a numeric id is shown as pending before any request
            // starts. Marking happens inside defer so it runs on the main thread at subscription time.
            currentEligibleState = currentEligibleState?.copy(
                    offerItemsData = currentEligibleState?.offerItemsData?.map {
                        if (it.activationState == OfferItemData.ActivationState.NOT_ACTIVATED && it.offerIdentifier is ShmIdentifier.Id) {
                            it.copy(activationState = OfferItemData.ActivationState.ACTIVATION_PENDING)
                        } else {
                            it
                        }
                    } ?: listOf()
            )
            mView.configure(currentEligibleState!!)
            // Emits the list captured at click time, not the pending-marked copy held in
            // currentEligibleState.
            Observable.fromIterable(offersToActivate)
        }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .flatMap {
                    val offerIdentifier = it.offerIdentifier
                    if (offerIdentifier is ShmIdentifier.Id) {
                        Observable.just(offerIdentifier.id)
                    } else {
                        Observable.empty<Int>()
                    }
                }

        // A completed clip becomes true and any error becomes false, so one failing offer does not
        // end the stream and the other requests still finish.
        val activateAndGetResults = offerIds.flatMapSingle { offerId ->
            (VelnemexSdk.getInstance() as VelnemexSdk).offerManager!!.clipOffer(offerId)
                    .andThen(Single.just(true))
                    .onErrorResumeNext(Single.just(false))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { isActivated ->

                        val activationState = if (isActivated) OfferItemData.ActivationState.ACTIVATED else OfferItemData.ActivationState.NOT_ACTIVATED

                        // If a new scan cleared the state while a request was running, the result
                        // is discarded. Offers are matched by comparing their identifier with
                        // ShmIdentifier.Id(offerId).
                        currentEligibleState?.let {
                            currentEligibleState = it.copy(
                                    offerItemsData = it.offerItemsData.map { offerItemData ->
                                        if (offerItemData.offerIdentifier == ShmIdentifier.Id(offerId)) {
                                            // A failed clip puts the offer back to NOT_ACTIVATED,
                                            // which makes it eligible for the next activate click.
                                            offerItemData.copy(activationState = activationState)
                                        } else {
                                            offerItemData
                                        }
                                    }
                            )
                            mView.configure(currentEligibleState!!)
                        }
                    }
        }.observeOn(AndroidSchedulers.mainThread())

        activateAndGetResults
                .subscribe({ }, { }, {
                    mView.enableScanner(true)
                    // For example, if two offers are requested and one clip fails, that offer is
                    // NOT_ACTIVATED again here, so no banner appears, though scanning is still
                    // re-enabled.
                    val offersNotActivated = currentEligibleState?.offerItemsData?.filter { offer -> offer.activationState == OfferItemData.ActivationState.NOT_ACTIVATED } ?: listOf()
                    // The success banner appears only when offers were requested and no offer in the
                    // current state is left NOT_ACTIVATED. The plural is chosen by the number of offers requested.
                    if (offersNotActivated.isEmpty() && offersToActivate.isNotEmpty()) {
                        val textWhenAllOffersActivated =
                                SharedApplication.getInstance().applicationContext.resources
                                        .getQuantityString(
                                                R.plurals.shm_scanner_activate_offer_success_toast,
                                                offersToActivate.size,
                                                "unused/for iOS parity",
                                                offersToActivate[0].title
                                        )
                        mView.showBanner(textWhenAllOffersActivated, BannerToastStyle.Success)
                    }
                })
    }

    fun onProductScanned(scanResult: ScanResult) {
        // Clearing the state before handling the new result keeps a later activate click from
        // acting on offers from an earlier scan.
        currentEligibleState = null
        mView.enableScanner(true)
        when (scanResult) {
            is ScanResult.IsEligible -> onEligibleProductScanned(scanResult.matchingOffers, scanResult.barcode)
            is ScanResult.IsEligibleButNotActivated -> onEligibleProductScanned(scanResult.matchingOffers, scanResult.barcode)
            is ScanResult.IsNotEligible -> {
                (VelnemexSdk.getInstance() as VelnemexSdk).onLogEvent(ShmAnalyticEvent.VERIFY_SCAN_FAIL, TrackingHelper.newBarcodeParameters(scanResult.barcode, scanFailCount, 0))
                mView.configure(VerifyScanData.NotEligible(scanResult.barcode))
                // The counter is incremented after logging, so the first failure is logged with a
                // count of 0.
                scanFailCount++
            }
            is ScanResult.Error -> {
                (VelnemexSdk.getInstance() as VelnemexSdk).onLogEvent(ShmAnalyticEvent.VERIFY_SCAN_FAIL, TrackingHelper.newBarcodeParameters(scanResult.barcode, scanFailCount, -1))
                // The user sees an Error the same way as a NotEligible result. The only difference
                // is the -1 passed to the tracking parameters instead of 0.
                mView.configure(VerifyScanData.NotEligible(scanResult.barcode))
                scanFailCount++
            }
        }
    }

    private fun onEligibleProductScanned(matchingOffers: List<ShmOffer>, barcode: String) {
        (VelnemexSdk.getInstance() as VelnemexSdk).onLogEvent(ShmAnalyticEvent.VERIFY_SCAN_SUCCESS, TrackingHelper.newBarcodeParameters(barcode, scanFailCount, matchingOffers.size))
        // The counter is reset after logging, so the success event still carries the number of
        // failures that came before it.
        scanFailCount = 0
        // Offers whose limit is reached are removed. If none remain, AlreadyUsed is shown with the
        // title of the first matching offer.
        val nonFullyRedeemedOffers = matchingOffers.filter { it.isLimitReached.not() }
        if (nonFullyRedeemedOffers.isEmpty()) {
            mView.configure(VerifyScanData.AlreadyUsed(matchingOffers[0].title!!))
        } else {
            val context = SharedApplication.getInstance().applicationContext
            // Example: with three matching offers, one of them at its limit, two remain, so the
            // multiple-offer image is used and the label is formatted with matchingOffers.size,
            // which is 3.
            val (drawableRes, moreLabel) = if (nonFullyRedeemedOffers.size == 1) {
                com.velnemex.sparrow.R.drawable.img_sdk_eligible_offer to
                        context.getString(R.string.shm_verify_scan_success_single_offer_label)
            } else {
                com.velnemex.sparrow.R.drawable.img_sdk_eligible_offers to
                        context.getString(
                                R.string.shm_verify_scan_success_multiple_offer_label,
                                matchingOffers.size
                        )
            }
            // Each item starts as ACTIVATED when the offer is already clipped and NOT_ACTIVATED
            // otherwise. Only NOT_ACTIVATED items are sent by onActivateClicked. Title and
            // imageUrl are asserted non-null.
            val offerItemsData: List<OfferItemData> = nonFullyRedeemedOffers.map { offer ->
                OfferItemData(
                        offerIdentifier = offer.identifier,
                        title = offer.title!!,
                        subtitle = offer.rebateSummary,
                        imageUrl = offer.imageUrl!!,
                        activationState = if (offer.isClipped) {
                            OfferItemData.ActivationState.ACTIVATED
                        } else {
                            OfferItemData.ActivationState.NOT_ACTIVATED
                        }
                )
            }
            // The state is stored before configure is called, so activate clicks and activation
            // results work on the same object the view shows.
            currentEligibleState = VerifyScanData.Eligible(
                    titleImageResId = drawableRes,
                    title = moreLabel!!,
                    offerItemsData = offerItemsData
            )
            mView.configure(currentEligibleState!!)
        }
    }
}
