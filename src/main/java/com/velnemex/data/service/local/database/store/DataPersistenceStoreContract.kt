/*
 * Lists the preference-backed values the data layer keeps: the profile, a default email, profile
 * info, an access token, several UI flags, the offer refresh and refresh-failure dates, a
 * cache-cleanup version, a local coupon count and an age-restriction selection record, plus one
 * call that clears preferences.
 */
package com.velnemex.data.service.local.database.store

import com.f2prateek.rx.preferences2.Preference
import com.velnemex.data.model.api.LastAgeRestrictionSelectionDates
import com.velnemex.data.model.api.Optional
import com.velnemex.data.model.api.ProfileAPI
import java.util.Date

interface DataPersistenceStoreContract {
    val userPreference: Preference<Optional<ProfileAPI>>
    val defaultEmail: Preference<String>
    val profileInfo: Preference<String>
    val accessToken: Preference<String>
    val isUnlockHiddenMarkets: Preference<Boolean>
    val mapLegendHasBeenClosed: Preference<Boolean>
    /**
     * An absent date is held as an Optional inside the preference, not as a null preference value.
     */
    val offersLastRefreshDate: Preference<Optional<Date>>
    val offerLastRefreshFailDate: Preference<Optional<Date>>
    val lastVersionCleanedCache: Preference<String>
    val validatedCouponsLocalCount: Preference<Int>
    val brandLandingPageLastRestrictionSelectionDate: Preference<LastAgeRestrictionSelectionDates>
    fun clearPreferences()
}
