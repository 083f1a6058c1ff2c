/*
 * Reports a product scan for an offer to the authenticated API, attaching the user's current
 * location when one is available. The location lookup emits at most one value: a found location is
 * mapped to the submission Location model, with accuracy truncated to an Int, and sent along with
 * the barcode. An empty lookup falls back to the same call with a null location.
 */
package com.velnemex.sdk.core.services

import com.velnemex.sdk.core.model.scan.ProductSelectionRequest
import com.velnemex.sdk.core.model.scan.ScanResponse
import com.velnemex.sdk.core.model.submission.Location
import com.velnemex.sdk.core.services.api.AuthenticatedApi
import com.velnemex.sdk.helpers.GeolocationHelper

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal open class TrackingService constructor(private val authenticatedApi: AuthenticatedApi) {

    constructor() : this(RestClient.createAuthenticatedApi(AuthenticatedApi::class.java, false))

    fun scan(offerId: Int, productId: Int, barcode: String, barcodeType: String): Single<ScanResponse> {
        return GeolocationHelper()
            .getCurrentUserLocation()
            .observeOn(Schedulers.io())
            .map { location ->
                Location(latitude = location.latitude, longitude = location.longitude, accuracy = location.accuracy.toInt())
            }.flatMapSingleElement { location ->
                authenticatedApi.trackProductScan(offerId, productId, ProductSelectionRequest(barcode, barcodeType, location))
            }.switchIfEmpty(Single.defer {
                // Deferred so this fallback request is only made when no location was emitted.
                authenticatedApi.trackProductScan(offerId, productId, ProductSelectionRequest(barcode, barcodeType, location = null))
            })
    }
}
