/*
 * Contract for the barcode scanning screen: the presenter starts and toggles scanning, asks for
 * camera permission, and routes a code to the program list or the check screen. The dialogs return
 * Rx types so the presenter can chain on their results.
 */
package com.velnemex.features.loyaltycards.presenters.views

import com.velnemex.core.models.entities.loyaltycards.BarcodeType
import com.velnemex.core.models.entities.loyaltycards.LoyaltyCardCreation
import com.velnemex.features.commons.presenters.IErrorView
import com.velnemex.features.commons.presenters.ILoadableView
import com.velnemex.features.commons.presenters.IView
import com.velnemex.features.loyaltycards.AddMode
import com.velnemex.sdk.core.model.permission.PermissionConfiguration
import io.reactivex.Completable
import io.reactivex.Maybe

interface ILoyaltyCardsScanView : IView, ILoadableView, IErrorView {

    fun startScan()
    /**
     * The Maybe lets the dialog end with or without a code; the two bounds set the allowed length
     * of the typed code.
     */
    fun showManualInput(minLength: Int, maxLength: Int): Maybe<String>
    fun showError(throwable: Throwable): Completable
    fun goToProgramList(barcode: String, barcodeType: BarcodeType, addMode: AddMode, addToBackStack: Boolean)
    fun goToCheckScreen(loyaltyCardCreation: LoyaltyCardCreation, addMode: AddMode)
    fun setScanEnabled(enable: Boolean)
    fun goToBack()
    fun showCameraPermissionRequest(cameraPermissionConfiguration: PermissionConfiguration)
}
