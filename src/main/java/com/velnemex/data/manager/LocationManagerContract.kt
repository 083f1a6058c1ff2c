/*
 * Abstracts location access: the shared cached location, suspend and Rx fetches, an
 * enabled-provider check and a settings prompt.
 */
package com.velnemex.data.manager

import com.velnemex.data.model.api.UserLocation
import io.reactivex.Maybe

interface LocationManagerContract {
    var lastUserLocation: UserLocation?

    suspend fun getCurrentUserLocation(): UserLocation?

    fun getCurrentUserLocationRx(): Maybe<UserLocation>

    fun isLocationEnabled(): Boolean

    fun askToEnableLocationManually()
}
