package com.velnemex.data.service.remote.apiService

import com.velnemex.data.model.api.Shop
import io.reactivex.Completable
import io.reactivex.Single

/**
 * offerIds is one String, so callers must join several ids into a single value before calling
 * getShops.
 */
interface ShopsServiceContract {
    /**
     * Store given user location
     *
     * @param latitude Latitude
     * @param longitude Longitude
     *
     * @return Completable
     */
    fun storeGivenLocation(latitude : Double, longitude : Double): Completable

    /**
     * Get the shops
     *
     * @param latitude Latitude
     * @param longitude Longitude
     * @param offerIds Offer ids
     *
     * @return List of the shop models
     */
    fun getShops(latitude: Double, longitude: Double, offerIds: String): Single<List<Shop>>
}
