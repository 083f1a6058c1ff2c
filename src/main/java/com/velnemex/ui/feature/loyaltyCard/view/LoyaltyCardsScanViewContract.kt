/*
 * Declares what a loyalty-card scan screen must do: ask for camera permission, start scanning or
 * turn it on and off, take a barcode typed by hand, show errors, and move on to the program list,
 * to the check screen or back. It adds these to the shared view, loading and error contracts.
 */
package com.velnemex.ui.feature.loyaltyCard.view

import com.velnemex.data.model.api.BarcodeType
import com.velnemex.data.model.api.LoyaltyCardCreation
import com.velnemex.sdk.core.model.permission.PermissionConfiguration
import com.velnemex.ui.feature.loyaltyCard.model.AddMode
import com.velnemex.ui.shared.contract.ErrorViewContract
import com.velnemex.ui.shared.contract.LoadableViewContract
import com.velnemex.ui.shared.contract.ViewContract

import io.reactivex.Completable
import io.reactivex.Maybe

interface LoyaltyCardsScanViewContract : ViewContract, LoadableViewContract, ErrorViewContract {
    fun showCameraPermissionRequest(cameraPermissionConfiguration: PermissionConfiguration)
    fun startScan()
    fun setScanEnabled(enable: Boolean)
    fun goToProgramList(barcode: String, barcodeType: BarcodeType, addMode: AddMode, addToBackStack: Boolean)
    fun goToCheckScreen(loyaltyCardCreation: LoyaltyCardCreation, addMode: AddMode)
    /**
     * Returns a Maybe, so a caller must handle it completing with no string as well as with one.
     */
    fun showManualInput(minLength: Int, maxLength: Int): Maybe<String>
    /**
     * Returns a Completable, so a caller can chain its next step after the error is shown.
     */
    fun showError(throwable: Throwable): Completable
    fun goToBack()
}
