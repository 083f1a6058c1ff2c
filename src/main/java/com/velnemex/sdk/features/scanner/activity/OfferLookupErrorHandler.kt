/*
 * Recovery function that hands any offer-lookup throwable to the activity's handleError and
 * returns the offer source it produces in place of the failure.
 */
package com.velnemex.sdk.features.scanner.activity

import io.reactivex.ObservableSource

import com.velnemex.sdk.core.model.sharedentities.ShmOffer

internal class OfferLookupErrorHandler(private val activity: MultiScanActivity) : (Throwable) -> ObservableSource<out ShmOffer> {
    override fun invoke(throwable: Throwable): ObservableSource<out ShmOffer> {
        return activity.handleError(throwable)
    }
}
