/*
 * Sends a product scan to the authenticated API, attaching the device location when one is
 * available. The location is mapped into a Location and turned into the tracking request. If the
 * location source finishes without a value, the same request is sent with a null location.
 */
package com.velnemex.sdk.core.services.implementation

import com.velnemex.sdk.core.model.scan.ProductSelectionRequest
import com.velnemex.sdk.core.model.scan.ScanResponse
import com.velnemex.sdk.core.model.submission.Location
import com.velnemex.sdk.core.services.RestClient
import com.velnemex.sdk.core.services.api.AuthenticatedApi
import com.velnemex.sdk.core.services.protocol.TrackingService
import com.velnemex.sdk.helpers.GeolocationHelper

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class TrackingServiceImpl(private val authenticatedApi: AuthenticatedApi) : TrackingService {

    constructor() :
            this(RestClient.createAuthenticatedApi(AuthenticatedApi::class.java, false))

    override fun scan(offerId: Int, productId: Int, barcode: String, barcodeType: String): Single<ScanResponse> {
        return GeolocationHelper().getCurrentUserLocation()
                .observeOn(Schedulers.io())
                .map {
                    return@map Location(
                            it.latitude,
                            it.longitude,
                            it.accuracy.toInt()
                    )
                }
                .flatMapSingleElement {
                    return@flatMapSingleElement authenticatedApi.trackProductScan(offerId, productId,
                            ProductSelectionRequest(barcode, barcodeType, it)
                    )
                }
                .switchIfEmpty(Single.defer {
                    authenticatedApi.trackProductScan(offerId, productId,
                            ProductSelectionRequest(barcode, barcodeType, null)
                    )
                })
    }

}
