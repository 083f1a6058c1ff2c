/*
 * Defines the screen-side contract, built on the base view contract, through which a presenter
 * drives a verification scanner, shows banners, navigates back and asks for camera access.
 */
package com.velnemex.sdk.features.scanner.presenter.iview

import com.velnemex.sdk.features.BasePresenter
import com.velnemex.sdk.features.commons.views.BannerToastStyle

interface IVerifyScanView : BasePresenter.ViewContract{
    fun goToBack()
    fun configure(data: VerifyScanData)
    fun showBanner(message: String, style: BannerToastStyle)
    fun initScanner()
    fun enableScanner(isEnabled: Boolean)
    fun requestCameraPermission()
}
