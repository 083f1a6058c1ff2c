/*
 * Reacts to a scan result by alerting the user on each failure case and re-enabling scanning so
 * the next scan can go ahead, then passes the same result on unchanged. Not-eligible results show
 * their reason, errors show the throwable's message, and eligible-but-not-activated results show a
 * fixed string resource.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.R
import com.velnemex.sdk.core.model.scan.ScanResult

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class CrescendoScanResultHandler(private val activity: MultiScanActivity) :
    (ScanResult) -> ObservableSource<out ScanResult> {
    override fun invoke(scanResult: ScanResult): ObservableSource<out ScanResult> {
        when (scanResult) {
            is ScanResult.IsNotEligible -> {
                activity.alertScanError(scanResult.reason, scanResult.barcode)
                activity.presenter.setScanEnabled(true)
            }
            is ScanResult.Error -> {
                activity.alertScanError(scanResult.error.message, scanResult.barcode)
                activity.presenter.setScanEnabled(true)
            }
            is ScanResult.IsEligibleButNotActivated -> {
                val message = activity.getString(R.string.shm_submission_scan_fail_mono_other_offer)
                activity.alertScanError(message, scanResult.barcode)
                activity.presenter.setScanEnabled(true)
            }
            is ScanResult.IsEligible -> {
            }
        }
        // Every case is re-emitted, failures included, so later stages still receive them.
        return Observable.just(scanResult)
    }

}
