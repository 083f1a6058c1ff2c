/*
 * View contract for the deprecated scan-verification screen, letting a presenter set up and enable
 * the scanner, request camera permission, show banners, render a VerifyScanData state and go back.
 */
package com.velnemex.sdk.features.scanner.presenter.iview

import com.velnemex.sdk.features.BasePresenter
import com.velnemex.sdk.features.commons.views.BannerToastStyle

@Deprecated(message = "Used only by deprecated activity ShmVerifyScanHostActivity")
interface VerifyScanViewContractDeprecated : BasePresenter.ViewContract {
    fun initScanner()
    fun enableScanner(isEnabled: Boolean)
    fun requestCameraPermission()
    fun showBanner(message: String, style: BannerToastStyle)
    fun configure(data: VerifyScanData)
    fun goToBack()
}
