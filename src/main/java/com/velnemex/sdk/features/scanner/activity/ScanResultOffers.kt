package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.scan.ScanResult
import com.velnemex.sdk.core.model.sharedentities.ShmOffer

import io.reactivex.Observable
import io.reactivex.ObservableSource

import kotlin.Triple

internal object ScanResultOffers : (ScanResult) -> ObservableSource<out Triple<List<ShmOffer>, String, Boolean>> {
    override fun invoke(scanResult: ScanResult): ObservableSource<out Triple<List<ShmOffer>, String, Boolean>> {
        // Emits the matching offers with the barcode and whether the offer is activated;
        // emits nothing when there is no matching offer.
        if(scanResult is ScanResult.IsEligible && scanResult.matchingOffers.isNotEmpty()) {
            return Observable.just(Triple(scanResult.matchingOffers, scanResult.barcode, true))
        }
        if (scanResult is ScanResult.IsEligibleButNotActivated && scanResult.matchingOffers.isNotEmpty()) {
            return Observable.just(Triple(scanResult.matchingOffers, scanResult.barcode, false))
        }
        // Any other result type, or an empty offer list, ends here.
        return Observable.empty()
    }
}
