package com.velnemex.data.model.api

import com.velnemex.appConfig.Constants
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserLocation(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float,
    @SerialName(value = "last_updated_date") val lastUpdatedDate: Long = 0
) {

    private val cacheDuration: Long = Constants.GEOLOC_CACHE_DURATION.toLong()

    /**
     * Return `true` if location was last updated longer ago than the cache duration (in seconds).
     */
    fun isUpdateNeeded(): Boolean {
        // Compares in seconds. The default 0 always needs an update; updated at 1000, it is stale
        // after 4600.
        return lastUpdatedDate + cacheDuration < System.currentTimeMillis() / 1000
    }
}
