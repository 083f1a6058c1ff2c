/*
 * Runs the barcode-scanning screen where a user picks offers, and turns each scan or button choice
 * into a coupon ready for submission. Two reactive sources, camera scans and the "offers without
 * barcode" button, are merged in initScanner. Each one passes through alerts for eligibility,
 * limits, locks, offer choice and product choice before its CouponBuilder reaches the presenter.
 * The presenter's scan-enabled flag is the shared gate: the first step of every accepted scan or
 * click turns it off, and the dialog, banner timer or end of the flow turns it back on. Crescendo
 * offers temporarily switch the scanner into strict mode and hand scans to the crescendo view.
 */
package com.velnemex.sdk.features.scanner.activity

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.jakewharton.rxbinding3.view.clicks
import com.velnemex.sdk.R
import com.velnemex.sdk.core.errors.exceptions.ShmException
import com.velnemex.sdk.core.model.permission.PermissionConfiguration
import com.velnemex.sdk.core.model.permission.PermissionConfigurationType
import com.velnemex.sdk.core.model.scan.CouponBuilder
import com.velnemex.sdk.core.model.scan.MultiScanUiState
import com.velnemex.sdk.core.model.scan.ScanResult
import com.velnemex.sdk.core.model.scan.ScannerState
import com.velnemex.sdk.core.model.scan.State
import com.velnemex.sdk.core.model.sharedentities.ShmOffer
import com.velnemex.sdk.core.model.sharedentities.ShmProcessType
import com.velnemex.sdk.core.model.sharedentities.ShmProduct
import com.velnemex.sdk.core.model.sharedentities.ShmUserCancelledException
import com.velnemex.sdk.core.model.sharedentities.offer.ShmAdditionalStep
import com.velnemex.sdk.core.model.tracking.ShmAnalyticPage
import com.velnemex.sdk.databinding.ActivityMultiScanBinding
import com.velnemex.sdk.extensions.addTo
import com.velnemex.sdk.features.BaseActivity
import com.velnemex.sdk.features.abandonProcess
import com.velnemex.sdk.features.commons.views.CommonAlert
import com.velnemex.sdk.features.commons.views.OfferActivationAlert
import com.velnemex.sdk.features.permissions.PermissionActivity
import com.velnemex.sdk.features.proofcapture.view.IOfferListView
import com.velnemex.sdk.features.scanner.AdditionalStepsAlert
import com.velnemex.sdk.features.scanner.fragment.OfferChoiceAlert
import com.velnemex.sdk.features.scanner.fragment.ProductChoiceAlert
import com.velnemex.sdk.features.scanner.presenter.MultiScanPresenter
import com.velnemex.sdk.features.scanner.presenter.iview.IMultiScanView
import com.velnemex.sdk.features.scanner.view.CrescendoView
import com.velnemex.sdk.features.scanner.view.SdkHeaderView
import com.velnemex.sdk.helpers.DialogHelper
import com.velnemex.sdk.VelnemexSdk
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MultiScanActivity : BaseActivity(), IMultiScanView {

    companion object {
        /**
         * Result code set by finishWithWrongMode; it is distinct from RESULT_OK, which
         * goToSubmission uses.
         */
        const val RESULT_WRONG_MODE = 1032

        /**
         * Length of the banner's show and hide transitions, in milliseconds.
         */
        private const val SCAN_ERROR_BANNER_ANIMATION_DURATION: Long = 500
        /**
         * Time the error banner stays before it is hidden, in milliseconds, counted from the
         * moment it starts to show. With the values here, the hide animation starts at 4000 ms and
         * ends at 4500 ms.
         */
        private const val SCAN_ERROR_BANNER_STAY_DURATION: Long = 4000

        /**
         * The process type is stored under "PROCESS_TYPE_KEY" and may be null.
         */
        fun newIntent(activity: Activity, processType: ShmProcessType?): Intent {
            val intent = Intent(activity, MultiScanActivity::class.java)
            intent.putExtra("PROCESS_TYPE_KEY", processType)
            return intent
        }
    }

    /**
     * Analytics page reported for this screen; it sends no extra page parameters.
     */
    override fun getPageName() = ShmAnalyticPage.PRODUCT_SELECTION_SCAN

    override fun getPageParameters(): Map<String, String>? = null

    /**
     * Lazy, so the presenter is built on first use. In practice that is in onCreateSafe, where the
     * scanned list receives it as its listener.
     */
    internal val presenter: MultiScanPresenter by lazy {
        MultiScanPresenter(this)
    }

    /**
     * Assigned in onCreateSafe. Every other method reads it, so none of them may run before that
     * point.
     */
    internal lateinit var binding: ActivityMultiScanBinding

    /**
     * Pending timer that hides the error banner. alertScanError replaces it each time it runs, so
     * at most one hide is scheduled at once.
     */
    private var errorBannerDisposable: Disposable? = null

    // Set when a scan is accepted after the error banner was scheduled to hide.
    private var scanTakenSinceErrorBanner = false

    /**
     * Order matters here: the content view must be set before findViewById can find the header.
     * The presenter is told the view exists only after the scanner, list and buttons are wired.
     */
    override fun onCreateSafe(savedInstanceState: Bundle?) {
        super.onCreateSafe(savedInstanceState)
        binding = ActivityMultiScanBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // Keeps the display from sleeping while the user aims the camera.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Lets the scanner view follow the activity lifecycle on its own.
        lifecycle.addObserver(binding.multiScanScannerView)
        binding.multiScanBarcodeScannedList.setListener(this.presenter)
        // Submitting ends the screen with RESULT_OK.
        binding.multiScanSubmitButton.setOnClickListener { goToSubmission() }

        val sdkHeaderView = findViewById<SdkHeaderView>(R.id.headerView)
        // The close-button subscription goes into compositeDisposable, so it is released with the
        // other subscriptions.
        compositeDisposable.add(sdkHeaderView.setCloseButtonListener { presenter.onCancelClicked() })

        // The header's torch toggle is passed straight to the scanner view.
        sdkHeaderView.setTorchButtonListener { torchMode: Boolean -> binding.multiScanScannerView.switchTorchMode(torchMode) }

        presenter.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun onPause() {
        // The presenter is notified before super.onPause, while the view is still fully active.
        presenter.onViewPaused()
        super.onPause()
    }

    override fun onDestroy() {
        // The presenter is torn down before the activity's own destruction runs.
        presenter.onViewDestroyed()
        super.onDestroy()
    }

    /**
     * super is not called, so Back does not finish the activity directly. The presenter decides,
     * as it does for the close button.
     */
    override fun onBackPressed() {
        presenter.onCancelClicked()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the camera permission request is handled. Any result code other than
        // PERMISSION_GRANTED_RESULT, including a cancelled screen, is reported as denied.
        if (requestCode == PermissionConfigurationType.CAMERA.getRequestCode()) {
            val permissionResult = resultCode == PermissionActivity.PERMISSION_GRANTED_RESULT
            presenter.onRequestPermissionsResult(
                Manifest.permission.CAMERA,
                permissionResult
            )
        }
    }

    /**
     * Permission is asked through a separate PermissionActivity. The answer comes back through
     * onActivityResult.
     */
    override fun requestCameraPermission() {
        val permissionConfiguration =
            PermissionConfiguration(PermissionConfigurationType.CAMERA)
        val intent = PermissionActivity.newIntent(
            this,
            permissionConfiguration
        )
        startActivityForResult(intent, permissionConfiguration.getRequestCode())
    }

    /**
     * Builds the single long-lived subscription that turns scans and no-barcode choices into
     * coupons. It is added to compositeDisposable. An error that reaches the final subscriber ends
     * both merged sources, which is why the inner flows use onErrorResumeNext or handleError to
     * end a single attempt with no item instead.
     */
    override fun initScanner(inMultiSubmit: Boolean) {
        // Tolerant mode is the default; startCrescendo switches to strict mode and returns here
        // when it finishes.
        binding.multiScanScannerView.tolerantMode()
        binding.multiScanScannerView.setMultiSubmit(inMultiSubmit)

        // The empty-list hint text depends on whether several offers can be submitted together.
        val noItemInstructionsLabel = if (inMultiSubmit) {
            R.string.shm_submission_scan_multi_offer_hint_label
        } else {
            R.string.shm_submission_scan_mono_offer_hint_label
        }
        binding.multiScanBarcodeInstructionsNoItemTextView.setText(noItemInstructionsLabel)

        // Both sources emit CouponBuilder, so the steps below do not care whether a coupon came
        // from a scan or from the button.
        Observable.merge(
            getScannerObservable(inMultiSubmit),
            noScannerObservable
        )
            .observeOn(Schedulers.io())
            .flatMap { couponBuilder: CouponBuilder ->
                val offer = couponBuilder.offer
                // Three cases: offers with a non-empty additional-step list run the step flow.
                // Offers with an empty list, and those with no settings or no steps, pass through
                // after a one-second delay.
                return@flatMap offer.submissionSettings?.additionalSteps?.let { additionalSteps ->
                    if (additionalSteps.isNotEmpty()) {
                        // Steps already done are dropped and each remaining step is preloaded. The
                        // results are gathered into one list, and nulls are removed before
                        // AdditionalStepsFlow runs.
                        return@let Observable.fromIterable(additionalSteps)
                            .filter { NotAlreadyDoneAdditionalStep(it) }
                            .flatMap {
                                AdditionalStepPreloader(couponBuilder, this@MultiScanActivity)(it)
                            }
                            .toList()
                            .flatMap {
                                AdditionalStepsFlow(this@MultiScanActivity, couponBuilder)(it.filterNotNull())
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .toObservable()
                            .onErrorResumeNext { throwable: Throwable ->
                                AdditionalStepErrorHandler(this@MultiScanActivity)(throwable)
                            }
                    }
                    // Reached only when additionalSteps is empty.
                    return@let Observable.just(couponBuilder)
                        .delay(1, TimeUnit.SECONDS)

                } ?: Observable.just(couponBuilder).delay(1, TimeUnit.SECONDS)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(presenter::onCouponReady) // Notify presenter that coupon is ready
            .doOnNext { presenter.setScanEnabled(true) }
            .subscribe(
                { coupon: CouponBuilder ->
                    IgnoreCouponBuilder(
                        coupon
                    )
                },
                { throwable: Throwable? ->
                    ScanErrorLogger(
                        throwable!!
                    )
                }
            ) {
                // Shown only if the merged stream completes.
                Toast.makeText(
                    this,
                    "Le flux d'offre s'est termin\u00e9 :(",
                    Toast.LENGTH_LONG
                ).show()
            }.addTo(compositeDisposable)
    }

    /**
     * Deferred so that strict mode and the scan subscription start only when the caller
     * subscribes. The Single's value comes from the crescendo view's displayCrescendo.
     */
    override fun startCrescendo(offer: ShmOffer, barcode: String): Single<List<String>> {
        return Single.defer {
            // Strict mode is tied to this offer for the whole crescendo.
            binding.multiScanScannerView.strictMode(offer)

            // This subscription lives only as long as the crescendo display. It is also put in
            // compositeDisposable, so destroying the activity releases it.
            val scannerDisposable = binding.multiScanScannerView.observeCurrentResults()
                // Rule out discarded results
                .filter(CrescendoInCrescendoFilter(this))
                // Prevent displaying the same information multiple times
                .throttleFirst(1, TimeUnit.SECONDS)
                // Keep going only if the scan is accepted
                .filter(CrescendoScanEnabledFilter(this))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(CrescendoDisableScanAction(this))
                .flatMap(CrescendoScanResultHandler(this))
                .observeOn(Schedulers.io())
                .filter(CrescendoEligibleWithOffersFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    // Each result that has eligible offers is checked against this crescendo's
                    // offer.
                    CrescendoMaxOfferReachedHandler(this@MultiScanActivity, offer)(it)
                }
                .subscribe(
                    { CrescendoScanEnabledSetter(this@MultiScanActivity)(it) },
                    { throwable: Throwable? ->
                        LogStackTraceAction(
                            throwable!!
                        )
                    }
                )
            // Kept in compositeDisposable as well as in the local variable, so either the
            // crescendo ending or the activity's teardown releases it.
            compositeDisposable.add(scannerDisposable)

            binding.multiScanCrescendoView.displayCrescendo(
                offer,
                barcode,
                alertListener,
                supportFragmentManager
            )
                .doAfterTerminate {
                    // After the crescendo Single succeeds or fails, the crescendo scan
                    // subscription stops and the scanner returns to tolerant mode for ordinary
                    // scans.
                    if (!scannerDisposable.isDisposed) {
                        scannerDisposable.dispose()
                    }
                    binding.multiScanScannerView.tolerantMode()
                }
        }
    }

    /**
     * Asks the user to confirm abandoning, with scanning paused while the alert is open. Scanning
     * is only turned off if it was on, and when the alert returns, the state from before the alert
     * is restored.
     */
    override fun alertAbandon() {
        // Captured before the defer runs, so the restored value is the state from before the
        // alert, not the false set inside it.
        val scanEnabledBackup = presenter.isScanEnabled
        Single.defer {
            if (scanEnabledBackup) {
                presenter.setScanEnabled(false)
            }

            // IMPORTANT: when asking about abandon, we pause scanner.
            return@defer CommonAlert.newInstance(
                null,
                R.string.shm_common_abandon_submission_alert_instructions_label,
                null,
                R.string.shm_common_abandon_submission_alert_abort_button,
                R.string.shm_common_abandon_submission_alert_continue_button
            )
                .showAlertForResult(supportFragmentManager)
        }
            .doOnSuccess { presenter.setScanEnabled(scanEnabledBackup) }
            .subscribe(
                {
                    // A true result from the alert leads to abandonProcess; a false result only
                    // closes the alert.
                    if (it) {
                        abandonProcess()
                    }
                },
                { throwable: Throwable? ->
                    AlertAbandonErrorLogger(
                        throwable!!
                    )
                }
            )
            .addTo(compositeDisposable)
    }

    /**
     * The same visibility is applied to the scanner view's own button and to the activity's
     * button, which is the one whose clicks feed noBarcodeOfferListObservable.
     */
    override fun setOffersWithoutBarcodeButtonVisibility(visibility: Int) {
        binding.multiScanScannerView.setOffersWithoutBarcodeButtonVisibility(visibility)
        binding.scannerOffersNoBarcodeButton.visibility = visibility
    }

    /**
     * Closes the screen and reports a user cancellation to the SDK as a process error.
     */
    override fun goToBack() {
        finish()
        (VelnemexSdk.getInstance() as VelnemexSdk).onProcessError(ShmUserCancelledException())
    }

    override fun goToSubmission() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Lets the caller tell "wrong submission mode" apart from a normal submission.
     */
    override fun finishWithWrongMode() {
        setResult(RESULT_WRONG_MODE)
        finish()
    }

    /**
     * The UI state and the scanner state are applied separately. A null for either leaves that
     * part of the screen unchanged.
     */
    override fun showState(state: State) {
        when (state.uiState) {
            // No item scanned yet: only the empty-state hint is shown.
            MultiScanUiState.INTERSTITIAL -> {
                binding.multiScanCrescendoView.visibility = View.GONE
                binding.multiScanInterstitialNoItem.visibility = View.VISIBLE
                binding.multiScanInterstitialOneItem.visibility = View.GONE
                binding.multiScanBarcodeScannedList.visibility = View.GONE
                binding.multiScanSubmitButton.visibility = View.GONE
            }
            // The one-item hint appears only when the list has exactly one child. For example, a
            // child count of 1 shows it, while 0 or 2 hide it.
            MultiScanUiState.NORMAL -> {
                binding.multiScanCrescendoView.visibility = View.GONE
                binding.multiScanInterstitialNoItem.visibility = View.GONE
                binding.multiScanBarcodeScannedList.visibility = View.VISIBLE
                binding.multiScanSubmitButton.visibility = View.VISIBLE

                binding.multiScanInterstitialOneItem.visibility = View.GONE
                if (binding.multiScanBarcodeScannedList.childCount == 1) {
                    binding.multiScanInterstitialOneItem.visibility = View.VISIBLE
                }
            }
            // The scanned list and the submit button are not touched here, so they keep whatever
            // visibility the previous state gave them.
            MultiScanUiState.CRESCENDO -> {
                binding.multiScanCrescendoView.visibility = View.VISIBLE
                binding.multiScanInterstitialNoItem.visibility = View.GONE
                binding.multiScanInterstitialOneItem.visibility = View.GONE
            }
            null -> {}
        }
        when (state.scannerState) {
            ScannerState.ENABLED -> binding.multiScanScannerView.isEnabled = true
            ScannerState.DISABLED -> binding.multiScanScannerView.isEnabled = false
            null -> {}
        }
    }

    /**
     * nbScanned is passed through to the list unchanged.
     */
    override fun addScannedOffer(offer: ShmOffer, nbScanned: Int) {
        binding.multiScanBarcodeScannedList.addOffer(offer, nbScanned)
    }

    /**
     * Shows a non-blocking scan error below the scanner and schedules it to hide after
     * SCAN_ERROR_BANNER_STAY_DURATION. It is used in multi-submit mode so that scanning can go on
     * while the message is visible.
     */
    fun alertScanError(message: String, barcode: String) {
        binding.multiScanErrorBannerTextView.text = message
        // A long press copies the rejected barcode to the clipboard and shows it in a toast.
        // Returning false means the long click is not consumed.
        binding.multiScanErrorBannerTextView.setOnLongClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("barcode", barcode)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this@MultiScanActivity, barcode, Toast.LENGTH_LONG).show()
            false
        }

        // displays the error banner
        val newConstraintSet = ConstraintSet()
        // The layout's current constraints are cloned and only the banner's vertical anchor is
        // changed. The banner's bottom is pinned to the scanner's bottom, which brings it into
        // view over the scanner.
        newConstraintSet.clone(binding.multiScanConstraintLayout)
        newConstraintSet.clear(R.id.multi_scan_error_banner_text_view, ConstraintSet.TOP)
        newConstraintSet.connect(
            R.id.multi_scan_error_banner_text_view,
            ConstraintSet.BOTTOM,
            R.id.multi_scan_scanner_view,
            ConstraintSet.BOTTOM
        )
        val transition = AutoTransition()
        transition.duration = SCAN_ERROR_BANNER_ANIMATION_DURATION
        // Must be called before applyTo, so the constraint change is animated rather than applied
        // instantly.
        TransitionManager.beginDelayedTransition(binding.multiScanConstraintLayout, transition)
        newConstraintSet.applyTo(binding.multiScanConstraintLayout)

        // dispose any previous scheduled disposable
        if (errorBannerDisposable != null) {
            // Cancels the earlier hide timer, so a new error restarts the full stay time instead
            // of being hidden early by the old timer.
            if (!errorBannerDisposable!!.isDisposed) errorBannerDisposable!!.dispose()
        }

        // schedule banner to hide
        scanTakenSinceErrorBanner = false
        // The delay runs off the main thread, and the hide is done on the main thread. For
        // example, an error at t=0 and another at t=3000 ms hide at about t=7000 ms.
        errorBannerDisposable = Completable.complete()
            .delay(SCAN_ERROR_BANNER_STAY_DURATION, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // hideErrorBanner already runs on the main thread here; its runOnUiThread also
                    // covers calls from other threads.
                    hideErrorBanner()
                    // Hiding the banner also re-enables scanning, unless a later scan has taken
                    // over.
                    if (!scanTakenSinceErrorBanner) {
                        presenter.setScanEnabled(true)
                    }
                }, { throwable: Throwable? -> LogStackTraceAction(throwable!!) })


        // keep track of our scheduled work so we can remove it when the activity is killed
        compositeDisposable.add(errorBannerDisposable!!)
    }

    /**
     * Reverses alertScanError: the banner's top is attached to the scanner's bottom, so it sits
     * just below the scanner view, with the same animation length.
     */
    private fun hideErrorBanner() {
        runOnUiThread {
            val newConstraintSet = ConstraintSet()
            newConstraintSet.clone(binding.multiScanConstraintLayout)
            newConstraintSet.clear(R.id.multi_scan_error_banner_text_view, ConstraintSet.BOTTOM)
            newConstraintSet.connect(
                R.id.multi_scan_error_banner_text_view,
                ConstraintSet.TOP,
                R.id.multi_scan_scanner_view,
                ConstraintSet.BOTTOM
            )
            val transition = AutoTransition()
            transition.duration =
                SCAN_ERROR_BANNER_ANIMATION_DURATION
            TransitionManager.beginDelayedTransition(
                binding.multiScanConstraintLayout,
                transition
            )
            newConstraintSet.applyTo(binding.multiScanConstraintLayout)
        }
    }

    /**
     * Turns raw scanner results into coupons. Each accepted scan turns scanning off first. Then
     * every branch either turns it back on (error paths, crescendo start) or ends in a coupon,
     * which leads to setScanEnabled(true) in initScanner, or ends in handleError with an empty
     * stream.
     */
    private fun getScannerObservable(isMultiSubmitMode: Boolean): Observable<CouponBuilder> {
        return binding.multiScanScannerView.start()
            // If in crescendo, the crescendoView handles it.
            .filter { !presenter.isInCrescendo }
            // Prevent too much scan events
            .throttleFirst(1, TimeUnit.SECONDS)
            // If scanner is disabled, ignore!
            .filter { presenter.isScanEnabled }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Marks that a scan has taken over, so a pending banner hide does not turn
                // scanning back on while this scan is being handled.
                scanTakenSinceErrorBanner = true
                presenter.setScanEnabled(false)
            } // Block scanner
            .flatMap { scanResult: ScanResult ->
                presenter.trackScanProcessResult(scanResult)
                val eligibilityResult: Observable<ScanResult>
                // Both eligible kinds pass through; rejections and errors are shown to the user
                // first.
                when (scanResult) {
                    is ScanResult.IsEligibleButNotActivated -> {
                        eligibilityResult = Observable.just(scanResult)
                    }
                    is ScanResult.IsEligible -> {
                        eligibilityResult = Observable.just(scanResult)
                    }
                    is ScanResult.IsNotEligible -> {
                        // Multi-submit shows the banner and turns scanning on at once.
                        // Single-submit blocks on an alert and turns scanning on only after it is
                        // dismissed. Both still pass the result downstream.
                        if (isMultiSubmitMode){
                            alertScanError(scanResult.reason, scanResult.barcode)
                            presenter.setScanEnabled(true)
                            eligibilityResult = Observable.just(scanResult)
                        } else {
                            eligibilityResult = DialogHelper.showCommonAlert(this, scanResult.reason)
                                .andThen(Observable.fromCallable {
                                    presenter.setScanEnabled(true)
                                    scanResult
                                })
                        }
                    }
                    is ScanResult.Error -> {
                        // A wrong-mode error is shown as an alert, and then the presenter decides
                        // what the stream emits.
                        if (scanResult.error is ShmException.OfferRequiresOtherSubmissionMode) {
                            eligibilityResult = DialogHelper.showCommonAlert(
                                this,
                                scanResult.error.message
                            )
                                .andThen(Observable.defer { presenter.onProductScannedWithWrongMode(scanResult) })
                        } else {
                            if (isMultiSubmitMode){
                                alertScanError(scanResult.error.message, scanResult.barcode)
                                presenter.setScanEnabled(true)
                                eligibilityResult = Observable.just(scanResult)
                            } else {
                                eligibilityResult = DialogHelper.showCommonAlert(
                                    this,
                                    scanResult.error.message
                                )
                                    .andThen(Observable.fromCallable {
                                        presenter.setScanEnabled(true)
                                        scanResult
                                    })
                            }
                        }
                    }
                }
                // Each branch assigns eligibilityResult exactly once, which the val declaration
                // requires.
                return@flatMap eligibilityResult
            }
            .observeOn(Schedulers.io())
            .flatMap { eligibilityResult: ScanResult ->
                ScanResultOffers(eligibilityResult)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { (eligibleOffers, barcode, unlockedOffers) ->
                if (unlockedOffers) {
                    return@flatMap Observable.just(eligibleOffers to barcode)
                }

                // Handle Not activated and Max reached
                val notMaxReachedOffers =
                    eligibleOffers.filterNot { it.isLimitReached }
                // Every eligible offer is at its limit. The alert names the first offer, so
                // eligibleOffers must hold at least one offer here.
                if (notMaxReachedOffers.isEmpty()) {
                    // To display max reached dialog, we need an offer
                    // We take the first one
                    val offer = eligibleOffers[0]
                    return@flatMap DialogHelper.showItemsMaxReachedAlert(
                        this@MultiScanActivity,
                        offer.title
                    )
                        .andThen(
                            Observable.defer {
                                handleError(ShmUserCancelledException())
                            }
                        )
                }

                // Only offers below their limit are offered for activation.
                val unlockingData =
                    notMaxReachedOffers.map {
                        IOfferListView.OfferListViewData.fromOffer(
                            it,
                            null
                        )
                    }
                // The activation alert runs in its own subscription, tracked by
                // compositeDisposable. This scan attempt ends right away through handleError, so
                // the outcome is handled only by ScanEnabler and AlertScanErrorLogger, not by this
                // stream.
                val disposable = OfferActivationAlert.newInstance(unlockingData)
                    .showAlertForResult(supportFragmentManager)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            ScanEnabler(this@MultiScanActivity)(it)
                        },
                        { throwable: Throwable? ->
                            AlertScanErrorLogger(
                                throwable!!
                            )
                        }
                    )
                disposable.addTo(compositeDisposable)
                return@flatMap Observable.defer {
                    handleError(
                        ShmUserCancelledException()
                    )
                }
            }
            // At this point, if we have multiple offers, we propose a choice,
            // if a single offer, we pass it directly to the next flow
            .flatMap { (eligibleOffers, barcode) ->
                if (eligibleOffers.size == 1) {
                    // A single offer skips the choice dialog.
                    return@flatMap Observable.just(eligibleOffers[0] to barcode)
                }
                val title = getString(R.string.shm_submission_scan_alert_offer_choice_title_label)
                // The dialog's Single becomes an Observable so that a dismissal or error can be
                // turned into an Observable by OfferLookupErrorHandler.
                showOfferChoiceAlert(eligibleOffers, title)
                    .toObservable()
                    .onErrorResumeNext { throwable: Throwable? ->
                        OfferLookupErrorHandler(this@MultiScanActivity)(throwable!!)
                    }
                    .map { OfferBarcodePairer(barcode)(it)!! }
            }
            // Check offer Max reached
            .flatMap { (offer, barcode) ->
                if (presenter.hasReachedLimit(offer)) {
                    // This checks the chosen offer itself, while the earlier step checked the list
                    // of eligible offers.
                    return@flatMap DialogHelper.showItemsMaxReachedAlert(
                        this@MultiScanActivity,
                        offer.title
                    )
                        .andThen(
                            Observable.defer {
                                handleError(ShmUserCancelledException())
                            }
                        )
                }
                // The scanned barcode is kept on the builder as the initial barcode. Crescendo and
                // plain products both start from it.
                Observable.just(CouponBuilder().setOffer(offer).setInitialBarcode(barcode))
            }
            // Locked offer: display a dialog to inform user
            // if dismiss --> onError(ShmUserCancelledException)
            // else --> go on.
            .flatMap { couponBuilder: CouponBuilder ->
                if (couponBuilder.offer.isLocked) {
                    // Continuing the alert emits the same builder. A dismissal errors and is
                    // passed to CouponBuilderErrorHandler.
                    return@flatMap DialogHelper.showLockedOfferAlert(
                        this@MultiScanActivity,
                        couponBuilder.offer.lockHeader,
                        couponBuilder.offer.lockMessage
                    )
                        .andThen(Observable.defer { Observable.just(couponBuilder) })
                        .onErrorResumeNext { throwable: Throwable? ->
                            CouponBuilderErrorHandler(this@MultiScanActivity)(throwable!!)
                        }
                }
                Observable.just(couponBuilder)
            }
            // Crescendo offer: we use crescendo view
            // Otherwise the scanned barcode is the product
            .flatMap { couponBuilder: CouponBuilder ->
                if (couponBuilder.offer.isCrescendo) {
                    // Scanning is turned back on inside the defer, on the main thread, before
                    // presenter.manageCrescendo hands control to the crescendo view. Ordinary
                    // scans stay blocked by the isInCrescendo filter.
                    return@flatMap Single.defer {
                        presenter.setScanEnabled(true)
                        return@defer presenter.manageCrescendo(
                            couponBuilder.offer,
                            couponBuilder.initialBarcode
                        )
                    }
                        .subscribeOn(AndroidSchedulers.mainThread()) // Finish presenter work before leaving main thread
                        .flatMapObservable { ScannerBarcodesToObservable(it) }
                        .map { BarcodeToProduct(it) }
                        .toList()
                        .map {
                            // Every barcode collected during the crescendo becomes a product on
                            // the coupon.
                            CouponProductsSetter(couponBuilder)(it)
                        }
                        .toObservable()
                        .onErrorResumeNext { throwable: Throwable ->
                            ScannerProductErrorHandler(this@MultiScanActivity)(throwable)
                        }
                }
                // Defer because we want to execute this when subscribed
                Observable.defer {
                    // Without a crescendo, the coupon has exactly one product built from the
                    // scanned barcode.
                    couponBuilder.setProducts(
                        listOf(ShmProduct(couponBuilder.initialBarcode))
                    )
                    Observable.just(couponBuilder)
                }
            }
    }

    /**
     * A getter, so each read builds a new chain. initScanner reads it once.
     */
    private val noScannerObservable: Observable<CouponBuilder>
        get() {
            // Locked offers get the same treatment as in the scanner path, with their own error
            // handler.
            return noBarcodeOfferListObservable
                // Locked offer: display a dialog to inform user
                // if dismiss --> onError(ShmUserCancelledException)
                // else --> go on.
                .flatMap { couponBuilder: CouponBuilder ->
                    if (couponBuilder.offer.isLocked) {
                        return@flatMap DialogHelper.showLockedOfferAlert(
                            this@MultiScanActivity,
                            couponBuilder.offer.lockHeader,
                            couponBuilder.offer.lockMessage
                        )
                            .andThen(Observable.defer { Observable.just(couponBuilder) })
                            .onErrorResumeNext { throwable: Throwable? ->
                                MultiScanActivityNoScannerErrorHandler(this@MultiScanActivity)(throwable!!)
                            }
                    }
                    Observable.just(couponBuilder)
                }
                // Case of choosing specific product
                .flatMap { couponBuilder: CouponBuilder ->
                    val products = couponBuilder.offer.products
                        ?: return@flatMap Observable.just(couponBuilder.setProducts(ArrayList()))

                    // More than one product opens a choice. A list of size one is used as it is,
                    // and a null product list gives an empty product list.
                    if (products.size > 1) {
                        return@flatMap showProductChoiceAlert(products)
                            .observeOn(AndroidSchedulers.mainThread())
                            .toObservable()
                            .onErrorResumeNext { throwable: Throwable? ->
                                MultiScanActivityNoScannerProductErrorHandler(this@MultiScanActivity)(throwable!!)
                            }
                            .observeOn(Schedulers.io())
                            .map { chosenProduct: ShmProduct ->
                                ProductToCouponBuilder(couponBuilder)(chosenProduct)
                            }
                    }
                    Observable.just(couponBuilder.setProducts(listOf(products[0])))
                }
        }

    private val noBarcodeOfferListObservable: Observable<CouponBuilder>
        get() {
            // RxBinding click streams must be subscribed on the main thread. Clicks are ignored
            // while scanning is off or a crescendo is running, and an accepted click turns
            // scanning off, the same way a scan does.
            return binding.scannerOffersNoBarcodeButton.clicks()
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter { presenter.isScanEnabled && !presenter.isInCrescendo }
                .doOnNext { presenter.setScanEnabled(false) }
                .flatMapSingle { presenter.getValidOffersWithoutBarcode() }
                .flatMap { validOffersWithoutBarcode: List<ShmOffer> ->
                    showOfferChoiceAlert(
                        validOffersWithoutBarcode,
                        getString(R.string.shm_offer_without_barcode_alert_title_label)
                    )
                        .toObservable()
                        .onErrorResumeNext { throwable: Throwable? ->
                            MultiScanActivityNoBarcodeOfferErrorHandler(this@MultiScanActivity)(throwable!!)
                        }
                }
                .map { offer: ShmOffer -> ShmOfferToCouponBuilder(offer) }
        }

    /**
     * Ends one attempt quietly. Cancellation tells the presenter the offer was abandoned, and any
     * other error is only printed. The result is always an empty Observable, so the outer flatMap
     * gets no item and the main stream stays alive. The type parameter lets it fit any step.
     */
    internal fun <T> handleError(throwable: Throwable): Observable<T> {
        if (throwable is ShmUserCancelledException) {
            presenter.onOfferAbandon()
        } else {
            throwable.printStackTrace()
        }
        return Observable.empty()
    }

    private fun showOfferChoiceAlert(offers: List<ShmOffer>, alertTitle: String):
            Single<ShmOffer> {
        // The dialog is built on the main thread, and then the Single waits for the user's choice.
        return OfferChoiceAlert.newInstance(offers, alertTitle)
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap { dialog: OfferChoiceAlert ->
                dialog.showAlertForResult(supportFragmentManager)
            }
    }

    /**
     * Internal, so other classes in this module can show the additional-steps dialog for this
     * activity.
     */
    internal fun showAdditionalStepsAlert(
        offerTitle: String,
        additionalSteps: List<ShmAdditionalStep>
    ): Single<List<ShmAdditionalStep>> {
        return AdditionalStepsAlert.newInstance(offerTitle, additionalSteps)
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap { dialog: AdditionalStepsAlert ->
                dialog.showAlertForResult(supportFragmentManager)
            }
    }

    private fun showProductChoiceAlert(
        products: List<ShmProduct>
    ): Single<ShmProduct> {
        return ProductChoiceAlert.newInstance(products)
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap { dialog: ProductChoiceAlert ->
                dialog.showAlertForResult(supportFragmentManager)
            }
    }

    /**
     * Scanning is paused while a crescendo alert is shown and turned back on when it is hidden.
     */
    private val alertListener: CrescendoView.AlertListener = object : CrescendoView.AlertListener {
        override fun onAlertDisplayed() {
            presenter.setScanEnabled(false)
        }

        override fun onAlertHidden() {
            presenter.setScanEnabled(true)
        }
    }


}
