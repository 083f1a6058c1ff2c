/*
 * Turns barcodes reported by a camera workflow into verified scan results for the scanner screen.
 * onStartScan observes the workflow's detected-barcode LiveData and keeps barcodes only while
 * scanEnabled is true, at most one every three seconds. It then turns scanning off, shows a
 * loader, normalizes the value on the io scheduler and hands it to the subclass's verifyBarcode.
 * Each result is shown on the view with a short vibration, then, after a half-second delay, pushed
 * to mScanResultSubject. Scanning stays off until something sets scanEnabled to true, and an
 * unrecognized or unsupported barcode sets it back itself.
 */
package com.velnemex.sdk.features.scanner.presenter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.google.mlkit.vision.barcode.common.Barcode
import com.velnemex.sdk.VelnemexSdk
import com.velnemex.sdk.core.model.scan.ScanResult
import com.velnemex.sdk.features.BasePresenter
import com.velnemex.sdk.features.scanner.camera.WorkflowModel
import com.velnemex.sdk.features.scanner.model.BarcodeFormat
import com.velnemex.sdk.features.scanner.presenter.iview.IScannerView
import com.velnemex.sdk.helpers.BarcodeHelper
import com.velnemex.sdk.helpers.VibrationHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

abstract class ScannerPresenter<S : ScanResult> constructor(view: IScannerView) : BasePresenter<IScannerView>(view) {

    companion object {
        private const val SCAN_VIBRATION_DURATION: Long = 50
        private const val THROTTLE_BETWEEN_SCAN: Long = 3
        private const val DELAY_BEFORE_RESULT_SENDING: Long = 500
    }

    /**
     * Gate read by the stream's filter; cleared once a barcode gets through so only one
     * verification runs at a time.
     */
    var scanEnabled: Boolean = false
    /**
     * Null accepts every known format; otherwise the detected format must be in this list.
     */
    var supportedBarcodeList: List<BarcodeFormat>? = null
    /**
     * Receives each result after the delay, in addition to the Observable returned by onStartScan.
     */
    val mScanResultSubject: PublishSubject<S> = PublishSubject.create()

    fun onStartScan(workflowModel: WorkflowModel, activity: FragmentActivity): Observable<S> {
        // The emitter is fed by a LiveData observer tied to the activity's lifecycle; each
        // detection also resets the workflow state to DETECTING, and barcodes without a raw value
        // are dropped.
        return Observable.create<Barcode> { subscriber ->
            workflowModel.detectedBarcode.observe(activity, Observer { barcode ->
                workflowModel.workflowState.value = WorkflowModel.WorkflowState.DETECTING

                barcode?.let {
                    barcode.rawValue?.let {
                        subscriber.onNext(barcode)
                    }
                }
            })
        }
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter { scanEnabled }
                .throttleFirst(THROTTLE_BETWEEN_SCAN, TimeUnit.SECONDS)
                .doOnNext { scanEnabled = false }
                .doOnNext { Observable.fromCallable {
                    mView.showLoader(true)
                }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
                }
                .observeOn(Schedulers.io())
                .flatMap { firebaseVisionBarcode ->
                    var barcodeFormat: BarcodeFormat = BarcodeFormat.fromMLKitBarcodeFormat(firebaseVisionBarcode.format)
                    var barcodeScanned: String? = firebaseVisionBarcode.displayValue
                    // Passes only with a display value, a known format and a format allowed by
                    // supportedBarcodeList.
                    if (barcodeScanned != null &&
                            (barcodeFormat != BarcodeFormat.UNKNOWN &&
                                    (supportedBarcodeList == null || supportedBarcodeList?.contains(barcodeFormat) == true))) {

                        // The allowed-format check above sees UPC_E, but verifyBarcode receives
                        // the expanded value tagged as UPC_A.
                        if(barcodeFormat == BarcodeFormat.UPC_E) {
                            barcodeFormat = BarcodeFormat.UPC_A
                            barcodeScanned = BarcodeHelper.expandUPCEToUPCA(barcodeScanned)
                        }

                        if (barcodeScanned != null) {
                            // A null from either helper falls through to the rejection path below.
                            if ((VelnemexSdk.getInstance() as VelnemexSdk).isGtin14NormalizationEnabled) {
                                barcodeScanned = BarcodeHelper.convertToGTIN14(barcodeScanned, barcodeFormat)
                            }

                            if (barcodeScanned != null) {
                                return@flatMap verifyBarcode(barcodeScanned, barcodeFormat)
                            }
                        }
                    }
                    //we didn't call verifyBarCode because the barcode scanned was not recognized, then retrigger the scannerEnabled
                    scanEnabled = true
                    return@flatMap Observable.empty<S>()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mView.showLoader(false)
                    // The view gets the result on the main thread before the 500 ms delay applies.
                    mView.onScanResult(it)
                    VibrationHelper.sendVibration(SCAN_VIBRATION_DURATION)
                }.observeOn(Schedulers.io()).delay(DELAY_BEFORE_RESULT_SENDING, TimeUnit.MILLISECONDS)
                .doOnNext { mScanResultSubject.onNext(it) }
    }

    /**
     * If this emits nothing, scanEnabled stays false because only rejection re-enables it.
     */
    protected abstract fun verifyBarcode(barcodeScanned: String, barcodeFormat: BarcodeFormat): Observable<S>
}
