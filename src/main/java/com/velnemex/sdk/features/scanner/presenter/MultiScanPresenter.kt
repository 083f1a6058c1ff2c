package com.velnemex.sdk.features.scanner.presenter

import android.Manifest
import android.app.Activity
import android.view.View
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.errors.exceptions.ShmFunctionalException
import com.velnemex.sdk.core.managers.ApplicationManager
import com.velnemex.sdk.core.managers.ProofCaptureManager
import com.velnemex.sdk.core.model.scan.CouponBuilder
import com.velnemex.sdk.core.model.scan.MultiScanUiState
import com.velnemex.sdk.core.model.scan.ScanResult
import com.velnemex.sdk.core.model.scan.ScannerState
import com.velnemex.sdk.core.model.scan.State
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import com.velnemex.sdk.core.model.sharedentities.ShmOffer
import com.velnemex.sdk.core.model.sharedentities.ShmProcessType
import com.velnemex.sdk.core.model.sharedentities.ShmUserCancelledException
import com.velnemex.sdk.core.model.sharedentities.offer.ShmAdditionalStep
import com.velnemex.sdk.core.model.submission.AdditionalStepResult
import com.velnemex.sdk.core.model.submission.Coupon
import com.velnemex.sdk.core.model.tracking.ShmAnalyticEvent
import com.velnemex.sdk.extensions.addTo
import com.velnemex.sdk.features.BasePresenter
import com.velnemex.sdk.features.scanner.listener.ISubmissionOfferListListener
import com.velnemex.sdk.features.scanner.presenter.iview.IMultiScanView
import com.velnemex.sdk.features.survey.model.Survey
import com.velnemex.sdk.helpers.CameraHelper
import com.velnemex.sdk.helpers.ErrorHelper
import com.velnemex.sdk.helpers.TrackingHelper
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MultiScanPresenter(view: IMultiScanView) : BasePresenter<IMultiScanView>(view), ISubmissionOfferListListener {

    /**
     * Counts failed scans since the last successful one; each tracking event reports the current
     * value, a success resets it to zero, and a failure increments it after logging.
     */
    private var scanFailCount = 0
    /**
     * Holds the offers accepted in multi-submit mode, starting with an empty list; its emptiness
     * decides between the INTERSTITIAL and NORMAL UI states throughout the presenter.
     */
    private val data = IMultiScanView.Data().apply {
        scannedOffers = ArrayList()
    }
    /**
     * The presenter starts in the INTERSTITIAL UI state with scanning enabled; every change is
     * pushed to the view through showState.
     */
    private val state = State(MultiScanUiState.INTERSTITIAL, ScannerState.ENABLED)
    /**
     * Fixed once, at construction, from the session group key; it decides whether a finished
     * coupon goes straight to submission or is collected in the list.
     */
    private val isMultiSubmitMode: Boolean
    val isScanEnabled : Boolean
        get() = (state.scannerState == ScannerState.ENABLED)
    val isInCrescendo: Boolean
        get() = (state.uiState == MultiScanUiState.CRESCENDO)

    init {
        val session = VelnemexSdk.getInstance().session
        isMultiSubmitMode = session.containGroupKey("initial")
    }

    /**
     * The scanner starts here only if the camera exists and permission is already granted;
     * otherwise onViewResumed handles leaving or requesting permission, and
     * onRequestPermissionsResult starts it later.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        mView?.showState(state)
        if(CameraHelper.checkCameraHardware() && CameraHelper.checkCameraPermission()) {
            mView?.initScanner(isMultiSubmitMode)
        }
        // The offers are loaded on an IO thread and the result is applied on the main thread; the
        // button shows only when at least one offer passes the mode filter, and errors leave the
        // button as it was.
        getValidOffersWithoutBarcode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (it != null && it.isNotEmpty()) {
                                mView?.setOffersWithoutBarcodeButtonVisibility(View.VISIBLE)
                            } else {
                                mView?.setOffersWithoutBarcodeButtonVisibility(View.GONE)
                            }
                        },
                        {
                            it.printStackTrace()
                        }
                )
                .addTo(disposables)
    }

    override fun onViewResumed() {
        super.onViewResumed()
        if(!CameraHelper.checkCameraHardware()) {
            mView?.goToBack()
        }
        else if(!CameraHelper.checkCameraPermission()) {
            mView?.requestCameraPermission()
        }
    }

    /**
     * Only the CAMERA permission result is handled; a refusal closes the screen.
     */
    fun onRequestPermissionsResult(permissions: String, granted: Boolean) {
        if (permissions == Manifest.permission.CAMERA) {
            if (granted) {
                mView?.initScanner(isMultiSubmitMode)
            } else {
                mView?.goToBack()
            }
        }
    }

    fun onCancelClicked() {
        mView?.alertAbandon()
    }

    /**
     * All four arguments must be non-null, since each is force-unwrapped, and the returned Single
     * subscribes on the main thread.
     */
    fun manageSpecificAdditionalSteps(activity: Activity?, additionalSteps: List<ShmAdditionalStep>?,
                                      offerIdentifier: ShmIdentifier?,
                                      nbProduct: Int) : Single<List<AdditionalStepResult>> =
            ProofCaptureManager()
                    .manageSpecificAdditionalSteps(activity!!, offerIdentifier!!, additionalSteps!!,
                            ShmProcessType.ALL, nbProduct)
                    .subscribeOn(AndroidSchedulers.mainThread())

    /**
     * Defer postpones the switch to CRESCENDO until subscription, and the Single emits whatever
     * startCrescendo returns. On success the UI falls back to NORMAL or INTERSTITIAL, depending on
     * whether offers are already collected, and scanning stays disabled.
     */
    fun manageCrescendo(offer: ShmOffer?, barcode: String?): Single<MutableList<String>> =
            Single.defer {
                state.to(MultiScanUiState.CRESCENDO)
                mView?.showState(state)
                mView?.startCrescendo(offer, barcode)
            }.subscribeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        if (data.scannedOffers.isNotEmpty()) {
                            state.to(MultiScanUiState.NORMAL)
                        } else {
                            state.to(MultiScanUiState.INTERSTITIAL)
                        }
                        setScanEnabled(false)
                    }

    /**
     * Mirrors the success path of manageCrescendo, but re-enables scanning so the user can scan
     * again after abandoning.
     */
    fun onOfferAbandon() {
        if (data.scannedOffers.isNotEmpty()) {
            state.to(MultiScanUiState.NORMAL)
        } else {
            state.to(MultiScanUiState.INTERSTITIAL)
        }
        setScanEnabled(true)
    }

    fun onCouponReady(couponBuilder: CouponBuilder) {
        val coupon: Coupon = couponBuilder.build()
        VelnemexSdk.getInstance().session.addCoupon(coupon)

        if (!isMultiSubmitMode) {
            mView?.goToSubmission()
        } else {
            // Only the first collected offer moves the UI out of INTERSTITIAL; later additions
            // keep NORMAL.
            data.scannedOffers.add(couponBuilder.offer)
            if (data.scannedOffers.size == 1) {
                state.to(MultiScanUiState.NORMAL)
            }
            mView?.addScannedOffer(couponBuilder.offer, couponBuilder.products.size)
            mView?.showState(state)
        }
    }

    fun setScanEnabled(enable: Boolean) {
        state.scannerState = if (enable) ScannerState.ENABLED else ScannerState.DISABLED
        mView?.showState(state)
    }

    /**
     * With nothing collected yet, the screen is finished and the empty Observable gives downstream
     * no item. Otherwise scanning is re-enabled and the result passes through unchanged.
     */
    fun onProductScannedWithWrongMode(scanResult: ScanResult): Observable<ScanResult> =
            if(data.scannedOffers.isEmpty()) {
                mView?.finishWithWrongMode()
                Observable.empty()
            } else {
                setScanEnabled(true)
                Observable.just(scanResult)
            }

    /**
     * Only eligible, not-eligible, eligible-but-not-activated and error results are tracked; any
     * other result leaves the counter untouched. For example, two failures followed by a success
     * log fail with 0, fail with 1, then success with 2, and reset to 0.
     */
    fun trackScanProcessResult(scanResult: ScanResult) {
        if (scanResult is ScanResult.IsEligible) {
            (VelnemexSdk.getInstance() as VelnemexSdk)
                    .onLogEvent(ShmAnalyticEvent.SUBMIT_SCAN_SUCCESS,
                            TrackingHelper.newBarcodeParameters(scanResult.barcode, scanFailCount))
            scanFailCount = 0
        } else if ((scanResult is ScanResult.IsNotEligible)
                || (scanResult is ScanResult.IsEligibleButNotActivated)
                || (scanResult is ScanResult.Error)) {
            (VelnemexSdk.getInstance() as VelnemexSdk)
                    .onLogEvent(ShmAnalyticEvent.SUBMIT_SCAN_FAIL,
                            TrackingHelper.newBarcodeParameters(scanResult.barcode, scanFailCount))
            scanFailCount++
        }
    }

    /**
     * Keeps the session's coupons in step with the displayed list, and returns to INTERSTITIAL
     * once the last offer is removed.
     */
    override fun removeScannedOffer(offerToRemove: ShmOffer) {
        data.scannedOffers.remove(offerToRemove)
        // Remove coupon from session
        VelnemexSdk.getInstance().session.removeCouponWithOfferIdentifier(offerToRemove.identifier)
        // adjust state
        if (data.scannedOffers.isEmpty()) {
            state.to(MultiScanUiState.INTERSTITIAL)
        }
        mView?.showState(state)
    }

    fun getValidOffersWithoutBarcode(): Single<List<ShmOffer>> =
            ApplicationManager.getInstance()
                    .productSelectionManager
                    .getValidOffersWithoutBarcode(true)
                    .flatMapObservable { Observable.fromIterable(it) }
                    .filter {
                        // Offers without submission settings count as not eligible. The condition
                        // keeps an offer exactly when its eligibility equals the current mode, so
                        // multi-submit mode shows only eligible offers and single mode only
                        // non-eligible ones.
                        val isEligibleToMultiSubmit = it.submissionSettings?.isEligibleToMultiSubmit ?: false
                        (isEligibleToMultiSubmit == isMultiSubmitMode) || (isEligibleToMultiSubmit && isMultiSubmitMode)
                    }
                    .toList()

    @JvmOverloads
    fun hasReachedLimit(offer: ShmOffer, itemsInCurrentCrescendo: Int = 0): Boolean {
        // The limit counts as reached if the offer says so, or if the items pending in the session
        // leave no room.
        if (offer.isLimitReached) {
            return true
        }
        if (offer.isUsabilityMultiple) {
            // Both values must be non-null for multiple-use offers. For example, 5 remaining
            // items, 3 pending in the session and 2 in the current crescendo give 0, so the limit
            // is reached.
            val inSubmit = offer.submissionSettings!!.productSelectionConfiguration.remainingItems!!
            val inSession = VelnemexSdk.getInstance().session.itemsPending(offer.identifier)
            if (inSubmit - inSession - itemsInCurrentCrescendo <= 0) {
                return true
            }
        } else {
            // A single-use offer is at its limit as soon as any item for it is pending in the
            // session.
            if (VelnemexSdk.getInstance().session.itemsPending(offer.identifier) != 0) {
                return true
            }
        }
        return false
    }

    fun addAdditionalStepsResultToCouponBuilder(additionalStepResults: List<AdditionalStepResult>,
                                          couponBuilder: CouponBuilder): CouponBuilder {
        // Picture ids from every Proof result are gathered in order, and Survey results are passed
        // to the builder.
        val pictureIds: MutableList<Long> = ArrayList()
        for (stepResult in additionalStepResults) {
            if (stepResult is AdditionalStepResult.Proof) {
                pictureIds.addAll(stepResult.pictureIds)
            } else if (stepResult is AdditionalStepResult.Survey) {
                couponBuilder.setSurveyResult(stepResult.surveyResult)
            }
        }
        // The builder's picture ids are set only when at least one proof produced pictures, so an
        // existing value is otherwise left as it was.
        if (pictureIds.isNotEmpty()) {
            couponBuilder.additionalPicturesIds = pictureIds
        }
        return couponBuilder
    }

    /**
     * Defer makes the cache check happen at subscription. A cached survey yields true with no
     * request, a fetched survey yields true, and a not-found survey, which arrives as an empty
     * Maybe, yields false.
     */
    fun preloadSurvey(offerId: Int): Single<Boolean> = Single.defer {
        val session = VelnemexSdk.getInstance().session
        if (session.getSurveyFromCache(offerId) != null) {
            Single.just(true)
        } else  {
            retrieveSurvey(offerId).doOnSuccess {
                VelnemexSdk.getInstance().session.addSurveyToCache(offerId, it)
            }.map {
                true
            }.toSingle(false)
        }
    }

    /**
     * The loading indicator is shown on the main thread while the request runs on an IO thread.
     * Success hides it and caches the survey, and the result is finally delivered on an IO thread.
     */
    private fun retrieveSurvey(offerId: Int): Maybe<Survey> = Single.defer {
                mView?.showLoadingState()
                ApplicationManager.getInstance()
                        .surveyManager
                        .getSurvey(offerId)
                        .subscribeOn(Schedulers.io())
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                mView?.hideLoadingState()
                VelnemexSdk.getInstance().session.addSurveyToCache(offerId, it)
            }.toMaybe()
            .onErrorResumeNext { throwable: Throwable ->
                mView?.hideLoadingState()
                // A 404 functional error means the offer has no survey and completes empty rather
                // than failing.
                if (throwable is ShmFunctionalException
                        && throwable.statusCode == ERROR_NOT_FOUND) {
                    Maybe.empty()
                } else {
                    // Any other error asks the user to retry. A yes recursively repeats the whole
                    // fetch, and anything else fails with ShmUserCancelledException, which reaches
                    // the subscriber of preloadSurvey.
                    mView!!.showRetryAlert(ErrorHelper.getHumanMessage(throwable))
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(Schedulers.io())
                            .toMaybe()
                            .flatMap { retry ->
                                if (retry == true) {
                                    retrieveSurvey(offerId)
                                } else {
                                    Maybe.error(ShmUserCancelledException())
                                }
                            }
                }
            }.observeOn(Schedulers.io())

    companion object {
        private const val ERROR_NOT_FOUND = 404
    }
}
