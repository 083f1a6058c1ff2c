/*
 * Callbacks a presenter uses to toggle a loader and hand over each scan result.
 */
package com.velnemex.sdk.features.scanner.presenter.iview

import com.velnemex.sdk.core.model.scan.ScanResult
import com.velnemex.sdk.features.BasePresenter

interface IScannerView : BasePresenter.ViewContract {
    fun showLoader(isShown: Boolean)
    fun onScanResult(scanResult: ScanResult)
}
