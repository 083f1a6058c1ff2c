/*
 * Contract returning the current UserLocation as a Maybe, which may complete empty.
 */
package com.velnemex.core.managers

import com.velnemex.data.model.api.UserLocation

import io.reactivex.Maybe

interface ILocationManager {
    fun getCurrentLocation(): Maybe<UserLocation>
}
