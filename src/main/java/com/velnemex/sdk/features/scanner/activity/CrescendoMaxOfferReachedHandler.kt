/*
 * Checks each scan against the offer's item limit before adding it to the crescendo view. If the
 * presenter says the view's scanned count has reached the limit, a max-items alert is shown and
 * false is emitted once the alert completes. Otherwise the barcode and its format go to the view,
 * and the view's single result is emitted.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.scan.ScanResult
import com.velnemex.sdk.core.model.sharedentities.ShmOffer
import com.velnemex.sdk.helpers.DialogHelper

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class CrescendoMaxOfferReachedHandler(private val activity: MultiScanActivity, private val offer: ShmOffer) :
    (ScanResult) -> ObservableSource<out Boolean> {
    override fun invoke(scanResult: ScanResult): ObservableSource<out Boolean> {
        return if (activity.presenter.hasReachedLimit(
                offer,
                activity.binding.multiScanCrescendoView.nbScanned
            )
        ) {
            DialogHelper.showItemsMaxReachedAlert(activity, offer.title)
                .andThen(Observable.defer { Observable.just(false) })
        } else {
            activity.binding.multiScanCrescendoView.onBarcodeScanned(
                scanResult.barcode,
                scanResult.barcodeFormat
            ).toObservable()
        }
    }

}
