package com.velnemex.sdk.core.services

import com.velnemex.sdk.core.model.scan.ProductSelectionRequest
import com.velnemex.sdk.core.model.submission.Location
import com.velnemex.sdk.core.services.api.AuthenticatedApi
import com.velnemex.sdk.helpers.GeolocationHelper

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal open class ProductSelectionService(private val authenticatedApi: AuthenticatedApi) {

    constructor() : this(RestClient.createAuthenticatedApi(AuthenticatedApi::class.java, false))

    /**
     * Verify the provided barcode against the offer
     *
     * @param offerId the identifier of the offer.
     * @param barcode the barcode of the scanned product.
     * @param barcodeType the type of the barcode.
     * @return Single<Boolean> true if at least one matching product was returned, false if none
     */
    fun verify(offerId: Int?, barcode: String, barcodeType: String, isInSubmissionProcess: Boolean?): Single<Boolean> {
        // A location is attached when one is emitted; if none is, the request is sent once with a
        // null location instead. Single.defer builds that fallback call only when the location
        // source completes empty. A location error is not caught and fails the result. Accuracy is
        // truncated, e.g. 12.7 becomes 12.
        return GeolocationHelper()
            .getCurrentUserLocation()
            .observeOn(Schedulers.io())
            .map { location -> Location(latitude = location.latitude, longitude = location.longitude, accuracy = location.accuracy.toInt()) }
            .flatMapSingleElement { location -> authenticatedApi.verifyProduct(offerId, isInSubmissionProcess, ProductSelectionRequest(barcode, barcodeType, location)) }
            .switchIfEmpty(Single.defer { authenticatedApi.verifyProduct(offerId, isInSubmissionProcess, ProductSelectionRequest(barcode, barcodeType, location = null)) })
            .map { products -> products.isNotEmpty() }
    }
}
