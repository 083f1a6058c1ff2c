/*
 * Declares what a verify-scan view must implement: scanner setup and enabling, banners, error
 * alerts, camera permission requests, and configuration from VerifyScanData.
 */
package com.velnemex.ui.feature.verify.view

import com.velnemex.sdk.features.commons.views.BannerToastStyle
import com.velnemex.sdk.features.scanner.presenter.iview.VerifyScanData
import com.velnemex.ui.shared.model.AlertPopUpUIItem

interface VerifyScanViewContract {
    fun initScanner()
    fun showBanner(message: String, style: BannerToastStyle)
    fun enableScanner(isEnabled: Boolean)
    fun onShowErrorAlert(uiItem: AlertPopUpUIItem)
    fun requestCameraPermission()
    fun configure(data: VerifyScanData)
}
