/*
 * Declares the location values a store exposes: a settable last search address that may be empty,
 * and Rx preferences for permission status and a dismissal date.
 */
package com.velnemex.data.service.local.database.store

import com.f2prateek.rx.preferences2.Preference
import com.velnemex.data.model.api.Optional
import com.velnemex.data.model.localStorage.SearchAddress
import java.util.Date

interface LocationStoreContract {
    var lastAddressSelected: Optional<SearchAddress>

    val locationPermissionUndefined: Preference<Boolean>

    val locationPreOptInDismissedDate: Preference<Optional<Date>>
}
