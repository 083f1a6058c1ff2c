/*
 * Scanner presenter for loyalty cards that accepts every scanned barcode without checking it: each
 * scan is logged as a tracking event and passed on as a matching result.
 */
package com.velnemex.features.loyaltycards

import com.velnemex.core.models.entities.tracking.Event
import com.velnemex.helpers.analytics.TrackingHelper
import com.velnemex.sdk.core.model.scan.ScanResult
import com.velnemex.sdk.core.model.scan.ScanResultState
import com.velnemex.sdk.features.scanner.model.BarcodeFormat
import com.velnemex.sdk.features.scanner.presenter.ScannerPresenter
import com.velnemex.sdk.features.scanner.presenter.iview.IScannerView
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class LoyaltyScannerPresenter(view: IScannerView) : ScannerPresenter<ScanResult>(view) {

    override fun verifyBarcode(barcodeScanned: String, barcodeFormat: BarcodeFormat): Observable<ScanResult> {
        TrackingHelper.logEvent(Event.Action.LoyaltyCards.ScanCardCode)
        // The result is built right away, and the tracking call above has already run on the
        // caller's thread; subscribeOn only moves the subscription onto the io scheduler.
        return Observable.just(
            ScanResult(ScanResultState.MATCH, barcodeScanned, barcodeFormat)
        ).subscribeOn(Schedulers.io())
    }
}
