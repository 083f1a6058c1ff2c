/*
 * Turns one scanned barcode into a single ScanResult through one Rx chain. Offers for the barcode
 * are fetched on the IO scheduler and narrowed to inputOffer if it is set. Remote offers are
 * verified with the server, and local ones are tracked. The offers are then collected into a list
 * and narrowed to the current submission mode. An empty result becomes IsNotEligible with a
 * message, and a non-empty one becomes IsEligible. Errors anywhere are turned into
 * ScanResult.Error, so subscribers get a value instead of onError. inputOffer and inMultiSubmit
 * are read only when the chain runs, so they must be set before subscribing.
 */
package com.velnemex.sdk.features.scanner.presenter

import android.util.Log
import com.velnemex.sdk.R
import com.velnemex.sdk.SharedApplication
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.errors.exceptions.ShmException
import com.velnemex.sdk.core.managers.ProductSelectionManager
import com.velnemex.sdk.core.managers.TrackingManager
import com.velnemex.sdk.core.model.scan.ScanResult
import com.velnemex.sdk.core.model.sharedentities.ShmIdentifier
import com.velnemex.sdk.core.model.sharedentities.ShmOffer
import com.velnemex.sdk.core.model.sharedentities.ShmOfferDontNeedReceiptException
import com.velnemex.sdk.core.model.sharedentities.ShmOfferNeedReceiptException
import com.velnemex.sdk.core.model.sharedentities.ShmVerifyRemoteFailedException
import com.velnemex.sdk.features.scanner.model.BarcodeFormat
import com.velnemex.sdk.features.scanner.presenter.iview.IScannerView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * inSubmissionProcess is fixed at construction. It is passed to every manager call, turns tracking
 * off, and turns on the submission-mode filtering in the list step.
 */
class OfferScannerPresenter(view: IScannerView, private val inSubmissionProcess: Boolean) :
        ScannerPresenter<ScanResult>(view) {

    private val productSelectionManager: ProductSelectionManager = ProductSelectionManager()
    private val trackingManager: TrackingManager = TrackingManager()

    /**
     * When non-null, only offers with the same identifier pass the filter, and its custom scan
     * error message takes priority when nothing is eligible.
     */
    var inputOffer: ShmOffer? = null
    /**
     * Only matters during a submission: it picks which partition is kept and which mode-mismatch
     * exception is thrown, and it selects the multi-submit "unknown offer" message.
     */
    var inMultiSubmit: Boolean = false

    override fun verifyBarcode(barcodeScanned: String, barcodeFormat: BarcodeFormat): Observable<ScanResult> {
        return productSelectionManager.getOffersForBarcode(barcodeScanned, barcodeFormat, inSubmissionProcess)
                .subscribeOn(Schedulers.io())
                .filter { offer -> inputOffer == null || inputOffer?.identifier == offer.identifier }
                .flatMap {
                    // Any failure from remote verification is replaced with
                    // ShmVerifyRemoteFailedException, so the final error handler can show the
                    // dedicated verify-remote message instead of the raw cause.
                    if (it.isRemote) {
                        productSelectionManager.verifyRemote(barcodeScanned, barcodeFormat, it, inSubmissionProcess)
                                .onErrorResumeNext { _: Throwable -> Observable.error<ShmOffer>(ShmVerifyRemoteFailedException()) }
                    } else {
                        Observable.just(it)
                    }
                }
                .doOnNext {
                    val offerIdentifier = it.identifier
                    // Scans are tracked only outside a submission, for local offers whose
                    // identifier is an Id; the product id sent may be null when getProduct finds
                    // nothing for this barcode.
                    if (!inSubmissionProcess && !it.isRemote && offerIdentifier is ShmIdentifier.Id) {
                        trackingManager.trackScanEvent(offerIdentifier.id,
                                it.getProduct(barcodeScanned)?.id?.toInt(),
                                barcodeScanned,
                                barcodeFormat.serverName)
                    }
                }
                .toList()
                .map {
                    // If the upstream emits no offers, toList yields an empty list, and that flows
                    // on to the not-eligible branch.
                    var eligibleOffers = it

                    // During a submission, keep only the offers matching the current submission mode
                    if (inSubmissionProcess) {
                        // Dropping offers without submission settings is what makes the non-null
                        // assertion in the partition below hold.
                        val releventOffers = it.filter { shmOffer -> shmOffer.submissionSettings != null }
                        val (eligibleToMultiSubmit, nonEligibleToMultiSubmit) = releventOffers.partition { shmOffer -> shmOffer.submissionSettings!!.isEligibleToMultiSubmit }

                        if (inMultiSubmit) {
                            eligibleOffers = eligibleToMultiSubmit

                            // For example, in multi-submit with 0 eligible and 2 non-eligible
                            // offers, the scan is rejected as "doesn't need a receipt". With 0 and
                            // 0, nothing is thrown, and the empty list leads to IsNotEligible.
                            if (eligibleToMultiSubmit.isEmpty() && nonEligibleToMultiSubmit.isNotEmpty()) {
                                throw ShmOfferDontNeedReceiptException()
                            }
                        } else {
                            eligibleOffers = nonEligibleToMultiSubmit

                            // Mirror case for single submission: only multi-submit offers matched
                            // (say 1 and 0), so the user is told a receipt is needed.
                            if (eligibleToMultiSubmit.isNotEmpty() && nonEligibleToMultiSubmit.isEmpty()) {
                                throw ShmOfferNeedReceiptException()
                            }
                        }
                    }

                    return@map eligibleOffers
                }
                .flatMap {
                    // Offers eligibles case
                    if (it.isNotEmpty()) {
                        // The cast widens the type so this branch and the deferred not-eligible
                        // branch produce the same Single type for flatMap.
                        Single.just(ScanResult.IsEligible(it, barcodeScanned, barcodeFormat) as ScanResult)
                    } else {
                        // Offers non-eligible cases
                        Single.defer {
                            // Deferred so that the context lookup and the message choice happen
                            // only when this branch is subscribed.
                            val context = SharedApplication.getInstance().applicationContext
                            var customErrorMessage = " "
                            // The message is chosen in priority order: inputOffer first, then
                            // multi-submit mode, then the offers that are not eligible for
                            // multi-submit.
                            if (inputOffer != null) {
                                customErrorMessage = if (inputOffer?.customScanErrorMessage != null) {
                                    inputOffer?.customScanErrorMessage as String
                                } else {
                                    context.getString(R.string.shm_submission_scan_fail_mono_other_offer)
                                }

                                Single.just(customErrorMessage)
                            } else if (inMultiSubmit) {
                                customErrorMessage = context.getString(R.string.shm_submission_scan_fail_multi_unkown_offer)

                                Single.just(customErrorMessage)
                            } else {
                                val shmOfferManager = (VelnemexSdk.getInstance() as VelnemexSdk).offerManager

                                if (shmOfferManager != null) {
                                    // When exactly one offer is not eligible for multi-submit, its
                                    // custom message is used if present. With any other count,
                                    // including zero, the default no-receipt label is used.
                                    shmOfferManager.allOffersNonEligibleToMultiSubmit
                                            .map { offersNonEligible ->
                                                if (offersNonEligible.size == 1) {
                                                    val nonEligibleOffer = offersNonEligible[0]

                                                    if (nonEligibleOffer.customScanErrorMessage != null) {
                                                        customErrorMessage = nonEligibleOffer.customScanErrorMessage as String
                                                    } else {
                                                        customErrorMessage = context.getString(R.string.shm_submission_scan_fail_no_receipt_offer_default_label)
                                                    }
                                                } else {
                                                    customErrorMessage = context.getString(R.string.shm_submission_scan_fail_no_receipt_offer_default_label)
                                                }

                                                return@map customErrorMessage
                                            }
                                } else {
                                    // With no offer manager, the error is only logged, and the
                                    // default no-receipt label is still returned so the scan
                                    // resolves.
                                    Log.e(OfferScannerPresenter::class.simpleName, "No ShmOfferManager set when verifyBarcode() is called")

                                    Single.just(context.getString(R.string.shm_submission_scan_fail_no_receipt_offer_default_label))
                                }
                            }
                        }
                                .map { errorMessage ->
                                    ScanResult.IsNotEligible(errorMessage, barcodeScanned, barcodeFormat)
                                }
                    }
                }
                .onErrorResumeNext {
                    // This catches failures from every earlier step, including exceptions thrown
                    // inside map, and converts them into a result value.
                    val context = SharedApplication.getInstance().applicationContext
                    // The two mode exceptions become OfferRequiresOtherSubmissionMode with
                    // localised text. Any other error keeps its message, or "Error" when it has
                    // none.
                    val exception = when (it) {
                        is ShmVerifyRemoteFailedException -> ShmException.Basic(context.getString(R.string.shm_common_error_verify_remote_failed_label))
                        is ShmOfferNeedReceiptException -> ShmException.OfferRequiresOtherSubmissionMode(context.getString(R.string.shm_submission_scan_fail_receipt_needed, context.getString(R.string.shm_submit_interstitial_with_camera_receipt_button)))
                        is ShmOfferDontNeedReceiptException -> ShmException.OfferRequiresOtherSubmissionMode(context.getString(R.string.shm_submission_scan_fail_no_receipt_needed))
                        else -> ShmException.Basic(it.message ?: "Error")
                    }
                    // The chain is a Single at this point, so the returned Observable emits
                    // exactly one ScanResult and then completes.
                    Single.just(ScanResult.Error(exception, barcodeScanned, barcodeFormat))
                }
                .toObservable()

    }
}
