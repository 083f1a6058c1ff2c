/*
 * Posts the user's coordinates through the shops router and fetches shops for a location and offer
 * ids through the unauthenticated router; the two calls share no state.
 */
package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.Shop
import com.velnemex.data.service.remote.router.ShopsRouter
import com.velnemex.data.service.remote.router.UnauthenticatedRouter
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.serialization.Serializable

/**
 * Shop service
 */
class ShopsService(private val shopsRouter: ShopsRouter, private val unauthenticatedRouter: UnauthenticatedRouter) : ShopsServiceContract {

    /**
     * Request body for storing a location; method and origin keep their fixed defaults, so callers
     * supply only coordinates.
     */
    @Serializable
    data class Geocoding(val latitude: Double,
                         val longitude: Double,
                         val method: String = "geocoding",
                         val origin: String = "offer_detail_map")

    override fun storeGivenLocation(latitude: Double, longitude: Double): Completable {
        return shopsRouter.postStoreGivenUserLocation(Geocoding(latitude = latitude,
                longitude = longitude))
    }

    override fun getShops(latitude: Double, longitude: Double, offerIds: String): Single<List<Shop>> {
        // The 60 is sent unchanged on every call; only coordinates and offerIds come from the
        // caller.
        return unauthenticatedRouter.getShops(60, latitude, longitude, offerIds)
    }

}
