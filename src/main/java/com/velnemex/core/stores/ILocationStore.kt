/*
 * Declares the last known location as plain mutable numbers, next to preferences for the stored
 * location, the permission state and the pre-opt-in dismissal date, plus the last chosen search
 * address.
 */
package com.velnemex.core.stores

import com.f2prateek.rx.preferences2.Preference
import com.velnemex.core.models.Optional
import com.velnemex.features.shops.presenters.SearchAddress

import java.util.Date

interface ILocationStore {
    var latitude: Double
    var longitude: Double
    var speed: Double
    var accuracy: Double
    var lastLocationDate: Double
    val location: Preference<String>
    val locationPermissionUndefined: Preference<Boolean>
    val locationPreOptInDismissedDate: Preference<Optional<Date>>
    var lastAddressSelected: Optional<SearchAddress?>
}
