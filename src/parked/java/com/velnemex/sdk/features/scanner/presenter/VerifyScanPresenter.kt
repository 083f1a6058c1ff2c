/*
 * Drives a barcode verification screen: it starts the scanner only once camera hardware and
 * permission are present, turns each scan result into a VerifyScanData state for the view, and
 * lets the user activate the offers that matched. currentEligibleState holds the last eligible
 * state. onProductScanned clears it, onEligibleProductScanned builds it, and activateOffers
 * rewrites it on the main thread as each clip request finishes. scanFailCount counts failed scans
 * since the last eligible one and is sent with every scan analytics event. Activation works only
 * after an eligible scan, because onActivateClicked does nothing while the state is null.
 */
package com.velnemex.sdk.features.scanner.presenter

import android.Manifest

import com.velnemex.sdk.R
import com.velnemex.sdk.SharedApplication
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.model.scan.ScanResult
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier.Id
import com.velnemex.sdk.core.model.sharedentities.ShmOffer
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent
import com.velnemex.sdk.core.stores.SdkStore
import com.velnemex.sdk.features.BasePresenter
import com.velnemex.sdk.features.commons.views.BannerToastStyle
import com.velnemex.sdk.features.scanner.presenter.iview.IVerifyScanView
import com.velnemex.sdk.features.scanner.presenter.iview.OfferItemData
import com.velnemex.sdk.features.scanner.presenter.iview.OfferItemData.ActivationState
import com.velnemex.sdk.features.scanner.presenter.iview.VerifyScanData
import com.velnemex.sdk.helpers.CameraHelper
import com.velnemex.sdk.helpers.TrackingHelper

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VerifyScanPresenter(view: IVerifyScanView) : BasePresenter<IVerifyScanView>(view) {

    companion object {
        private const val TAG = "VerifyScanPresenter"
    }

    /**
     * Number of failed scans since the last eligible one. It is sent to tracking with each scan
     * event and reset to zero on success.
     */
    private var scanFailCount = 0
    /**
     * Last eligible state pushed to the view. It is null from the start of each scan until an
     * eligible result builds it, and activation is ignored while it is null.
     */
    var currentEligibleState: VerifyScanData.Eligible? = null

    override fun onViewCreated() {
        super.onViewCreated()

        // When either check fails here, the scanner stays uninitialised and onViewResumed either
        // closes the screen or asks for permission.
        if (CameraHelper.checkCameraHardware() && CameraHelper.checkCameraPermission()) {
            mView.initScanner()
            mView.configure(VerifyScanData.Initial)
        }
    }

    override fun onViewResumed() {
        super.onViewResumed()

        // Missing hardware closes the screen. A missing permission is requested, and the answer
        // returns through onRequestPermissionsResult.
        if(!CameraHelper.checkCameraHardware()) {
            mView.goToBack()
        } else if(!CameraHelper.checkCameraPermission()) {
            mView.requestCameraPermission()
        }
    }

    fun onRequestPermissionsResult(permissions: String, granted: Boolean) {
        // Only the camera permission is handled and any other permission string is ignored. A
        // denial closes the screen, since scanning cannot work without the camera.
        if (permissions == Manifest.permission.CAMERA) {
            if(granted) {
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
        // Only items still NOT_ACTIVATED are sent for activation, so offers that are already
        // activated are never clipped again.
        currentEligibleState?.let { currentEligibleState ->
            val offersToActivate = currentEligibleState.offerItemsData.filter { it.activationState == OfferItemData.ActivationState.NOT_ACTIVATED }
            activateOffers(offersToActivate)
        }
    }

    private fun activateOffers(offersToActivate: List<OfferItemData>) {
        // defer runs this setup only on subscription, and subscribeOn puts it on the main thread.
        // The scanner is disabled, pending items are marked ACTIVATION_PENDING and canActivate is
        // set to false before any request starts, so the button cannot start a second run.
        Observable.defer {
            mView.enableScanner(false)

            val updatedOfferItems = this.currentEligibleState?.offerItemsData?.map {
                if(it.activationState == OfferItemData.ActivationState.NOT_ACTIVATED) {
                    it.copy(activationState = OfferItemData.ActivationState.ACTIVATION_PENDING)
                } else {
                    it
                }
            } ?: emptyList()

            currentEligibleState = currentEligibleState?.copy(canActivate = false, offerItemsData = updatedOfferItems)
            mView.configure(this.currentEligibleState!!)
            Observable.fromIterable(offersToActivate)
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())
            .flatMap {
                // Only identifiers of type Id give an id that can be clipped. Any other identifier
                // is dropped and no request is made for it.
                when(val offerIdentifier = it.offerIdentifier) {
                    is Id -> {
                        Observable.just(offerIdentifier.id)
                    }
                    else -> {
                        Observable.empty()
                    }
                }
            }
            .flatMapSingle { offerId ->
                val clipOfferSingle  = (VelnemexSdk.getInstance() as VelnemexSdk).offerManager!!.clipOffer(offerId)
                    .andThen(Single.just(true))
                    .onErrorResumeNext(Single.just(false))
                    .observeOn(AndroidSchedulers.mainThread())

                // A clip error becomes false instead of ending the stream, so one failed offer
                // does not cancel the rest. For example, if three offers are sent and the second
                // fails, the items end as ACTIVATED, NOT_ACTIVATED and ACTIVATED, each pushed to
                // the view as its result arrives on the main thread.
                clipOfferSingle.doOnSuccess { success ->
                    val state = if (success) ActivationState.ACTIVATED else ActivationState.NOT_ACTIVATED
                    currentEligibleState?.let { currentEligibleState ->
                        val updatedList = currentEligibleState.offerItemsData.map {
                            // The item is found by comparing its identifier with a new Id built
                            // from the clipped id, so this relies on equality of Id.
                            if(it.offerIdentifier == Id(offerId)) {
                                it.copy(activationState = state)
                            } else {
                                it
                            }
                        }
                        this.currentEligibleState = currentEligibleState.copy(offerItemsData = updatedList)
                        mView.configure(this.currentEligibleState!!)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, {}, {

                // The completion callback runs once every clip Single has finished, so the scanner
                // comes back only after all results are in.
                mView.enableScanner(true)

                val notClippedTitles = this.currentEligibleState?.offerItemsData?.filter {
                    it.activationState == OfferItemData.ActivationState.NOT_ACTIVATED
                } ?: emptyList()

                val context = SharedApplication.getInstance().applicationContext
                // When no item is left NOT_ACTIVATED, the success banner is pluralised by how many
                // offers were requested and names the first one. Otherwise canActivate is turned
                // back on so the user can retry, and the error banner counts only the failures.
                // For example, 3 requested with 1 failure gives an error banner with quantity 1.
                if(notClippedTitles.isEmpty()) {
                    val toastText = context.resources.getQuantityString(R.plurals.shm_scanner_activate_offer_success_toast, offersToActivate.size, "unused/for iOS parity", offersToActivate[0].title)
                    mView.showBanner(toastText, BannerToastStyle.Success)
                } else {
                    currentEligibleState = currentEligibleState?.copy(canActivate = true)
                    mView.configure(currentEligibleState!!)

                    val toastText = context.resources.getQuantityString(R.plurals.shm_scanner_activate_offer_error_toast, notClippedTitles.size, "unused/for iOS parity", notClippedTitles[0].title)
                    mView.showBanner(toastText, BannerToastStyle.Error)
                }
            })
    }

    fun onProductScanned(scanResult: ScanResult) {
        // Clearing the state first means a new scan can never activate offers from the previous
        // result.
        currentEligibleState = null

        mView.enableScanner(true)
        // Both eligible variants share one path. A failure logs the offer count as 0 when not
        // eligible and -1 on error, then increments scanFailCount, so each event carries the count
        // from before that failure. For example, two failures followed by a success send the
        // success event with a count of 2.
        when(scanResult) {
            is ScanResult.IsEligible -> {
                onEligibleProductScanned(scanResult.matchingOffers, scanResult.barcode)
            }
            is ScanResult.IsEligibleButNotActivated -> {
                onEligibleProductScanned(scanResult.matchingOffers, scanResult.barcode)
            }
            is ScanResult.IsNotEligible -> {
                (VelnemexSdk.getInstance() as VelnemexSdk).onLogEvent(ShmAnalyticEvent.VERIFY_SCAN_FAIL, TrackingHelper.newBarcodeParameters(scanResult.barcode, scanFailCount, 0))
                mView.configure(VerifyScanData.NotEligible(scanResult.barcode))
                scanFailCount++
            }
            is ScanResult.Error -> {
                (VelnemexSdk.getInstance() as VelnemexSdk).onLogEvent(ShmAnalyticEvent.VERIFY_SCAN_FAIL, TrackingHelper.newBarcodeParameters(scanResult.barcode, scanFailCount, -1))
                mView.configure(VerifyScanData.NotEligible(scanResult.barcode))
                scanFailCount++
            }
        }
    }

    private fun onEligibleProductScanned(matchingOffers: List<ShmOffer>, barcode: String) {
        (VelnemexSdk.getInstance() as VelnemexSdk).onLogEvent(ShmAnalyticEvent.VERIFY_SCAN_SUCCESS, TrackingHelper.newBarcodeParameters(barcode, scanFailCount, matchingOffers.size))
        scanFailCount = 0

        // Offers whose limit is reached are left out. If every offer has reached its limit, the
        // AlreadyUsed state shows the title of the first matching offer.
        val notClippedOffers = matchingOffers.filter { !it.isLimitReached }
        if (notClippedOffers.isEmpty()) {
            mView.configure(VerifyScanData.AlreadyUsed(matchingOffers[0].title!!))
        } else {
            val context = SharedApplication.getInstance().applicationContext

            // A single remaining offer gets the single image and label. Otherwise the multiple
            // label is formatted with matchingOffers.size, which also counts offers whose limit is
            // reached.
            val (imageRes, text) = when {
                notClippedOffers.size == 1 -> Pair(R.drawable.img_verify_success, context.getString(R.string.shm_verify_scan_success_single_offer_label))
                else -> Pair(R.drawable.img_verify_multiple_success, context.getString(R.string.shm_verify_scan_success_multiple_offer_label, matchingOffers.size))
            }

            val offerItems = notClippedOffers.map {
                OfferItemData(
                    offerIdentifier = it.identifier,
                    title = it.title!!,
                    rebateText = it.rebateSummary,
                    imageUrl = it.imageUrl!!,
                    activationState = if (it.isClipped) ActivationState.ACTIVATED else ActivationState.NOT_ACTIVATED
                )
            }

            // The activate button is enabled only when activation is switched on in the SDK, a JWT
            // or access token is stored, and at least one listed offer is not yet clipped.
            val hasOffersToActivate = (VelnemexSdk.getInstance() as VelnemexSdk).isActivationEnabled
                    && (SdkStore.getInstance().jwtToken != null
                    || SdkStore.getInstance().accessToken != null)
                    && notClippedOffers.any { offer -> !offer.isClipped }

            currentEligibleState = VerifyScanData.Eligible(
                imageRes = imageRes,
                text = text,
                canActivate = hasOffersToActivate,
                offerItemsData = offerItems
            )

            mView.configure(currentEligibleState!!)
        }
    }

}
