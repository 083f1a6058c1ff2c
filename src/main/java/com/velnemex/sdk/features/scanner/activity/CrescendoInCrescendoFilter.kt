/*
 * Passes or blocks every scan result alike, depending only on the presenter's current
 * isInCrescendo flag.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.scan.ScanResult

internal class CrescendoInCrescendoFilter(private val activity: MultiScanActivity) : (ScanResult) -> Boolean {
    override fun invoke(it: ScanResult): Boolean = activity.presenter.isInCrescendo
}
