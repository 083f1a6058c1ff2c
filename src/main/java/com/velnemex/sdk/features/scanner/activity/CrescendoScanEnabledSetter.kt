/*
 * Sets the presenter's scan-enabled state to the inverse of each received Boolean.
 */
package com.velnemex.sdk.features.scanner.activity

internal class CrescendoScanEnabledSetter(private val activity: MultiScanActivity) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        activity.presenter.setScanEnabled(!b)
    }

}
