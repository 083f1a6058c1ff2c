/*
 * Holds two API clients: shop lookup goes through the unauthenticated one, and storing a location
 * goes through the authenticated one built from the constructor token.
 */
package com.velnemex.core.services

import com.velnemex.core.models.entities.shops.Shop
import com.velnemex.core.network.VelnemexRestClient
import com.velnemex.core.network.api.AuthenticatedApi
import com.velnemex.core.network.api.UnauthenticatedApi

import io.reactivex.Completable
import io.reactivex.Single

class ShopsService(accessToken: String?) {

    private val unauthenticatedApi =
            VelnemexRestClient.createUnauthenticatedApi(UnauthenticatedApi::class.java, 60)

    private val authenticatedApi =
            VelnemexRestClient.createAuthenticatedApi(AuthenticatedApi::class.java, accessToken)

    /**
     * offerIds is one String, so callers must join several ids into it themselves.
     */
    fun getShops(latitude: Double, longitude: Double, offerIds: String): Single<List<Shop>> =
        unauthenticatedApi.getShops(latitude, longitude, offerIds)

    /**
     * Only the coordinates are passed here, so the stored location always carries the default
     * method and origin.
     */
    fun storeGivenLocation(latitude: Double, longitude: Double): Completable =
            authenticatedApi.storeGivenUserLocation(
                    Geocoding(
                            latitude,
                            longitude
                    )
            )

    /**
     * Request body for a stored location. Unless set, method is "geocoding" and origin is
     * "offer_detail_map".
     */
    data class Geocoding(
            val latitude: Double,
            val longitude: Double,
            val method: String = "geocoding",
            val origin: String = "offer_detail_map"
    )

}
