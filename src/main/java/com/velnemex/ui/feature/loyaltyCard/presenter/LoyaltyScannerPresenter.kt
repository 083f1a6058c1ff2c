/*
 * Scanner presenter that accepts every scanned barcode without a lookup. Each scan logs a tracking
 * event and emits an eligible result with no matching offers, carrying the barcode and its format.
 */
package com.velnemex.ui.feature.loyaltyCard.presenter

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.analytic.trackingEvent.TrackingEventType
import com.velnemex.sdk.core.model.scan.ScanResult
import com.velnemex.sdk.features.scanner.model.BarcodeFormat
import com.velnemex.sdk.features.scanner.presenter.ScannerPresenter
import com.velnemex.sdk.features.scanner.presenter.iview.IScannerView
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent

class LoyaltyScannerPresenter(
    view: IScannerView,
    private val trackingHelper: TrackingHelperContract
) : ScannerPresenter<ScanResult>(view), KoinComponent {

    /**
     * The tracking event is logged when this method is called, not when the Observable is
     * subscribed to.
     */
    override fun verifyBarcode(barcodeScanned: String, barcodeFormat: BarcodeFormat): Observable<ScanResult> {
        trackingHelper.logEvent(TrackingEventType.Action.LoyaltyCards.ScanCardCode)
        // Observable.just builds the result eagerly, so subscribeOn(io) only moves where the
        // single item is delivered.
        return Observable.just<ScanResult>(
            ScanResult.IsEligible(
                matchingOffers = emptyList(),
                barcode = barcodeScanned,
                barcodeFormat = barcodeFormat
            )
        ).subscribeOn(Schedulers.io())
    }

}
