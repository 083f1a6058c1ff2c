/*
 * Passes scan results only while the presenter reports scanning enabled; the result's content is
 * ignored.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.scan.ScanResult

internal class CrescendoScanEnabledFilter(private val activity: MultiScanActivity) : (ScanResult) -> Boolean {
    override fun invoke(it: ScanResult): Boolean = activity.presenter.isScanEnabled
}
