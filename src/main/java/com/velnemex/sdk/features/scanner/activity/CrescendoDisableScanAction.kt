/*
 * Switches scanning off through the activity's presenter for any scan result, whose content it
 * ignores.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.scan.ScanResult

internal class CrescendoDisableScanAction(private val activity: MultiScanActivity) : ((ScanResult) -> Unit) {
    override fun invoke(result: ScanResult) {
        activity.presenter.setScanEnabled(false)
    }

}
