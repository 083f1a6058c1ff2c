/*
 * Adapts the activity's handleError into an error-recovery function for offer streams, returning
 * whatever source handleError builds from the throwable.
 */
package com.velnemex.sdk.features.scanner.activity

import com.velnemex.sdk.core.model.sharedentities.ShmOffer

import io.reactivex.ObservableSource

internal class MultiScanActivityNoBarcodeOfferErrorHandler(private val activity: MultiScanActivity) :
    ((Throwable) -> ObservableSource<out ShmOffer>) {
    override fun invoke(throwable: Throwable): ObservableSource<out ShmOffer> {
        return activity.handleError(throwable)
    }

}
