/*
 * Drives a barcode verification screen. It starts the scanner once camera hardware and permission
 * are present, and it turns each scan result into an eligible, already-used or not-eligible screen
 * state. It also activates the offers that match a scan. currentEligibleState holds the last
 * eligible state; it is replaced on every scan and after every activation result, and each change
 * is pushed to the view through configure. Clip requests run on the io scheduler, while state
 * changes and view calls run on the main thread. attach must come first, because every view call
 * is skipped while view is null.
 */
package com.velnemex.ui.feature.verify.presenter

import android.Manifest
import androidx.fragment.app.FragmentActivity

import com.velnemex.R
import com.velnemex.helper.HelpshiftCustomerSupportContract
import com.velnemex.helper.HelpshiftCustomerSupportQuestionType
import com.velnemex.sdk.SharedApplication
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.model.scan.ScanResult
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import com.velnemex.sdk.core.model.sharedentities.ShmOffer
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent
import com.velnemex.sdk.extensions.addTo
import com.velnemex.sdk.features.commons.views.BannerToastStyle
import com.velnemex.sdk.features.scanner.presenter.iview.OfferItemData
import com.velnemex.sdk.features.scanner.presenter.iview.OfferItemData.ActivationState.ACTIVATION_PENDING
import com.velnemex.sdk.features.scanner.presenter.iview.OfferItemData.ActivationState.NOT_ACTIVATED
import com.velnemex.sdk.features.scanner.presenter.iview.VerifyScanData
import com.velnemex.sdk.helpers.CameraHelper
import com.velnemex.sdk.helpers.TrackingHelper
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.ui.feature.verify.view.VerifyScanViewContract
import com.velnemex.ui.shared.model.AlertPopUpUIItem

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class VerifyScanPresenter(
    private val customerSupportHelper: HelpshiftCustomerSupportContract
) : VerifyScanPresenterContract {
    /**
     * Null until attach, and every use is a safe call, so events that arrive earlier change no
     * screen.
     */
    var view: VerifyScanViewContract? = null
    /**
     * Holds the activation subscription so it can be disposed together with the presenter's other
     * work.
     */
    override val compositeDisposable = CompositeDisposable()
    /**
     * Cleared at the start of every scan and set again only when a scan yields at least one offer
     * still under its limit.
     */
    var currentEligibleState: VerifyScanData.Eligible? = null

    /**
     * Failed scans since the last eligible one; each scan event reports it, and an eligible scan
     * resets it to zero.
     */
    private var scanFailCount = 0

    override fun attach(view: VerifyScanViewContract) {
        this.view = view
    }

    override fun onViewCreated() {
        // Camera hardware and permission are both required here; when only the permission is
        // missing, onRequestPermissionsResult starts the scanner after it is granted.
        if (CameraHelper.checkCameraHardware() && CameraHelper.checkCameraPermission()) {
            view?.initScanner()
            view?.configure(VerifyScanData.Initial)
        }
    }

    override fun onViewResumed() {
        // Runs on every resume, so a missing permission is asked for again each time the screen
        // returns.
        if (!CameraHelper.checkCameraHardware()) {
            view?.onShowErrorAlert(
                AlertPopUpUIItem(
                    null,
                    title = StringSource.String("An error occurred"),
                    subtitle = StringSource.String("This app must have camera hardware to work properly"),
                    mainButtonText = StringSource.Res(R.string.common_close_button)
                )
            )

        } else if (!CameraHelper.checkCameraPermission()) {
            view?.requestCameraPermission()
        }
    }

    override fun onRequestPermissionsResult(permissions: String, granted: Boolean) {
        // Only a granted camera permission starts the scanner; a denial or any other permission
        // leaves the screen unchanged.
        if (permissions == Manifest.permission.CAMERA && granted) {
            view?.initScanner()
            view?.configure(VerifyScanData.Initial)
        }
    }

    override fun onActivateClicked() {
        // Only offers still NOT_ACTIVATED are sent, so activated and pending ones are skipped;
        // nothing happens without an eligible state.
        currentEligibleState
            ?.offerItemsData
            ?.filter { it.activationState == NOT_ACTIVATED }
            ?.let { activateOffers(it) }
    }

    private fun activateOffers(offersToActivate: List<OfferItemData>) {
        Observable
            .defer {
                view?.enableScanner(false)

                val allOffersToActivate = currentEligibleState?.offerItemsData
                    ?.map {
                        // Offers whose identifier is not an Id keep their state here and are also
                        // dropped by the flatMap below, so they get no request.
                        if (it.activationState == NOT_ACTIVATED && it.offerIdentifier is ShmIdentifier.Id) {
                            it.copy(activationState = ACTIVATION_PENDING)
                        } else {
                            it
                        }
                    } ?: emptyList()

                currentEligibleState = currentEligibleState?.copy(offerItemsData = allOffersToActivate)
                view?.configure(currentEligibleState!!)
                // Emits the offers captured at click time, not the pending copies; only their
                // identifiers are used from here on.
                Observable.fromIterable(offersToActivate)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.io())
            .flatMap { offerItemData ->
                when (val identifier = offerItemData.offerIdentifier) {
                    is ShmIdentifier.Id -> Observable.just(identifier.id)
                    else -> Observable.empty()
                }
            }
            .flatMapSingle { offerId ->
                (VelnemexSdk.getInstance() as VelnemexSdk).getOfferManager()!!.clipOffer(offerId)
                    .andThen(Single.just(true))
                    .onErrorResumeNext(Single.just(false))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { isSuccess ->
                        val activationState = if (isSuccess) {
                            OfferItemData.ActivationState.ACTIVATED
                        } else {
                            // clipOffer errors become false through onErrorResumeNext, so a failed
                            // offer goes back to NOT_ACTIVATED and can be retried while the other
                            // requests go on.
                            NOT_ACTIVATED
                        }
                        // Results arrive one at a time, so each one rewrites the latest state.
                        // Example: two offers where the first fails and the second succeeds end as
                        // NOT_ACTIVATED and ACTIVATED. If a new scan cleared the state in the
                        // meantime, the result is dropped.
                        currentEligibleState?.let {
                            currentEligibleState = it.copy(
                                offerItemsData = it.offerItemsData.map { offerData ->
                                    if (offerData.offerIdentifier == ShmIdentifier.Id(offerId)) {
                                        offerData.copy(activationState = activationState)
                                    } else {
                                        offerData
                                    }
                                }
                            )
                            view?.configure(currentEligibleState!!)
                        }
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {},
                {},
                {
                    // Runs once every clip request has finished, so the scanner comes back whether
                    // or not some requests failed.
                    view?.enableScanner(true)
                    val notActivatedOffers = currentEligibleState
                        ?.offerItemsData
                        ?.filter { it.activationState == NOT_ACTIVATED }
                        ?: emptyList()

                    val context = SharedApplication.getInstance().applicationContext
                    // The banner appears only when no offer in the state is still NOT_ACTIVATED.
                    // Example: three offers are sent and one fails, so there is no banner.
                    if (notActivatedOffers.isEmpty() && offersToActivate.isNotEmpty()) {
                        // The plural form follows the number of offers sent, and the first sent
                        // offer's title is passed as a format argument.
                        val message = context.resources.getQuantityString(
                            R.plurals.clip_offer_activated_coupons_toast,
                            offersToActivate.size,
                            "unused/for iOS parity",
                            offersToActivate[0].title
                        )
                        view?.showBanner(
                            message = message,
                            style = BannerToastStyle.Success
                        )
                    }
                }
            ).addTo(compositeDisposable)
    }

    override fun onProductScanned(scanResult: ScanResult) {
        // Cleared before handling the result, so activation results that arrive later no longer
        // touch the screen.
        currentEligibleState = null
        view?.enableScanner(true)

        when (scanResult) {
            is ScanResult.IsEligible -> onEligibleProductScanned(scanResult.matchingOffers, scanResult.barcode)
            is ScanResult.IsEligibleButNotActivated -> onEligibleProductScanned(scanResult.matchingOffers, scanResult.barcode)
            is ScanResult.IsNotEligible -> {
                (VelnemexSdk.getInstance() as VelnemexSdk).onLogEvent(
                    ShmAnalyticEvent.VERIFY_SCAN_FAIL,
                    TrackingHelper.newBarcodeParameters(scanResult.barcode, scanFailCount, 0)
                )
                // The event carries the failure count from before this scan and 0 as the match
                // count; the Error branch below sends -1 instead.
                view?.configure(VerifyScanData.NotEligible(scanResult.barcode))
                scanFailCount++
            }
            is ScanResult.Error -> {
                (VelnemexSdk.getInstance() as VelnemexSdk).onLogEvent(
                    ShmAnalyticEvent.VERIFY_SCAN_FAIL,
                    TrackingHelper.newBarcodeParameters(scanResult.barcode, scanFailCount, -1)
                )
                view?.configure(VerifyScanData.NotEligible(scanResult.barcode))
                scanFailCount++
            }
        }
    }

    private fun onEligibleProductScanned(matchingOffers: List<ShmOffer>, barcode: String) {
        (VelnemexSdk.getInstance() as VelnemexSdk).onLogEvent(
            ShmAnalyticEvent.VERIFY_SCAN_SUCCESS,
            TrackingHelper.newBarcodeParameters(barcode, scanFailCount, matchingOffers.size)
        )
        // Reset after logging, so the success event still carries the number of failures that came
        // before it.
        scanFailCount = 0

        // Offers at their limit are dropped. If all of them are, the already-used state shows the
        // first matching offer's title.
        val filteredMatchingOffers = matchingOffers.filter {
            !it.isLimitReached
        }
        if (filteredMatchingOffers.isEmpty()) {
            view?.configure(VerifyScanData.AlreadyUsed(matchingOffers[0].title!!))
        } else {
            val context = SharedApplication.getInstance().applicationContext

            // One remaining offer picks the single headline. Otherwise the multiple headline is
            // formatted with matchingOffers.size, which still counts the dropped offers. Example:
            // three matches with one at its limit give the multiple headline with 3.
            val (tagIcon, tagText) = when (filteredMatchingOffers.size) {
                1 -> R.drawable.ic_check_round to context.getString(R.string.verify_scan_toolbar_congratulations_single_smm_headline)
                else -> R.drawable.ic_check_round_multiple to context.getString(
                    R.string.verify_scan_toolbar_congratulations_smm_headline,
                    matchingOffers.size
                )
            }
            currentEligibleState = VerifyScanData.Eligible(
                titleImageResId = tagIcon,
                title = tagText,
                offerItemsData = filteredMatchingOffers.map {
                    // Offers that are already clipped start as ACTIVATED, so onActivateClicked
                    // leaves them out.
                    OfferItemData(
                        offerIdentifier = it.identifier,
                        title = it.title!!,
                        subtitle = it.rebateSummary,
                        imageUrl = it.imageUrl!!,
                        activationState = if (it.isClipped) OfferItemData.ActivationState.ACTIVATED else NOT_ACTIVATED
                    )
                }
            )
            view?.configure(currentEligibleState!!)

        }
    }

    override fun goToFAQ(activity: FragmentActivity) {
        // Opens the FAQ with the invalid-offer-barcode question type.
        customerSupportHelper.showFAQ(
            activity = activity,
            questionType = HelpshiftCustomerSupportQuestionType.INVALID_OFFER_BARCODE_SUPPORT
        )
    }

}
