/*
 * Checks whether a scanned barcode matches any product for an offer by calling the authenticated
 * verify endpoint. It attaches the user's current location when one is found and sends a null
 * location otherwise. The server's product list is reduced to a boolean that is true when at least
 * one product comes back.
 */
package com.velnemex.sdk.core.services.implementation

import com.velnemex.sdk.core.model.scan.ProductSelectionRequest
import com.velnemex.sdk.core.model.sharedentities.ShmProduct
import com.velnemex.sdk.core.model.submission.Location
import com.velnemex.sdk.core.services.RestClient
import com.velnemex.sdk.core.services.api.AuthenticatedApi
import com.velnemex.sdk.core.services.protocol.ProductSelectionService
import com.velnemex.sdk.helpers.GeolocationHelper

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

open class ProductSelectionServiceImpl : ProductSelectionService {

    private val authenticatedApi: AuthenticatedApi

    /**
     * Builds the authenticated API through RestClient. The second constructor accepts an existing
     * API object instead.
     */
    constructor() {
        this.authenticatedApi = RestClient.createAuthenticatedApi(AuthenticatedApi::class.java, false)
    }

    constructor(authenticatedApi: AuthenticatedApi) {
        this.authenticatedApi = authenticatedApi
    }

    /**
     * The location source acts as a Maybe, so flatMapSingleElement runs only when a location is
     * emitted. An error from the location lookup is not caught, so it fails the result instead of
     * falling back.
     */
    override fun verify(offerId: Int, barcode: String, barcodeType: String, isInSubmissionProcess: Boolean): Single<Boolean> {
        // Accuracy is truncated with toInt, so an accuracy of 12.9 is sent as 12.
        return GeolocationHelper().getCurrentUserLocation()
            .observeOn(Schedulers.io())
            .map { location -> Location(location.latitude, location.longitude, location.accuracy.toInt()) }
            .flatMapSingleElement { location ->
                authenticatedApi.verifyProduct(offerId, isInSubmissionProcess, ProductSelectionRequest(barcode, barcodeType, location))
            }
            // No location available: verify without one
            .switchIfEmpty(Single.defer { verifyWithoutLocation(offerId, isInSubmissionProcess, barcode, barcodeType) })
            .map { shmProducts -> shmProducts.isNotEmpty() }
    }

    /**
     * Sends the same request as verify with a null location. Single.defer builds the call only
     * once the location source has completed empty.
     */
    private fun verifyWithoutLocation(offerId: Int, isInSubmissionProcess: Boolean, barcode: String, barcodeType: String): Single<List<ShmProduct>> {
        return authenticatedApi.verifyProduct(offerId, isInSubmissionProcess, ProductSelectionRequest(barcode, barcodeType, null))
    }
}
