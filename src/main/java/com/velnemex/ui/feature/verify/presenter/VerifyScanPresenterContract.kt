/*
 * Events the barcode verification screen's presenter takes from its view: attach first, then
 * lifecycle, permission, scan, activate and FAQ calls; DisposablePresenter adds the disposable
 * container.
 */
package com.velnemex.ui.feature.verify.presenter

import androidx.fragment.app.FragmentActivity

import com.velnemex.sdk.core.model.scan.ScanResult
import com.velnemex.ui.feature.verify.view.VerifyScanViewContract
import com.velnemex.ui.shared.contract.DisposablePresenter

interface VerifyScanPresenterContract : DisposablePresenter {
    fun attach(view: VerifyScanViewContract)
    fun onViewCreated()
    fun onViewResumed()
    fun onRequestPermissionsResult(permissions: String, granted: Boolean)
    fun onActivateClicked()
    fun onProductScanned(scanResult: ScanResult)
    fun goToFAQ(activity: FragmentActivity)
}
