/*
 * Declares persisted app state as nullable reactive preferences, covering the access token, offer
 * refresh dates, user and profile data, and several one-off interface flags.
 */
package com.velnemex.core.stores

import com.f2prateek.rx.preferences2.Preference
import com.velnemex.core.models.Optional
import com.velnemex.data.model.api.UserInfo

import java.util.Date

interface IDataPersistenceStore {
    fun clearPreferences()
    val accessToken: Preference<String>?
    val lastVersionCleanedCache: Preference<String>?
    val offersLastRefreshDate: Preference<Optional<Date>>?
    val offerLastRefreshFailDate: Preference<Optional<Date>>?
    val forceOnlineOffersOnFirstOpening: Preference<Boolean>?
    val defaultEmail: Preference<String>?
    val userInfoPreference: Preference<Optional<UserInfo>>?
    val profileInfo: Preference<String>?
    val matchNewOffersInteractedOfferIds: Preference<Set<String>>?
    val mapLegendHasBeenClosed: Preference<Boolean>?
    val isUnlockHiddenMarkets: Preference<Boolean>?
}
