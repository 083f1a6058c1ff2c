/*
 * Ignores its Unit input and tells the presenter to enable scanning again.
 */
package com.velnemex.sdk.features.scanner.activity

internal class ScanEnabler(private val activity: MultiScanActivity) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        activity.presenter.setScanEnabled(true)
    }
}
