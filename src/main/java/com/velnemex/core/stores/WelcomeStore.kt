/*
 * Exposes three welcome-related preferences as rx-preferences objects over the SharedPreferences
 * that Koin provides.
 */
package com.velnemex.core.stores

import android.content.SharedPreferences
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.velnemex.core.models.Optional
import com.velnemex.features.commons.adapters.sharedPreferences.OptionalGsonPreferenceConverter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The welcome code's preferences, in the app's preference file under the keys the older DataStore
 * used.
 */
class WelcomeStore : IWelcomeStore, KoinComponent {
    /**
     * Lazy, so Koin only has to supply SharedPreferences when a preference is first read.
     */
    private val rxSharedPreferences: RxSharedPreferences by lazy { RxSharedPreferences.create(get<SharedPreferences>()) }

    /**
     * Each read builds a new Preference on the same key. The code is stored as Gson JSON, and an
     * absent key reads as Optional(null).
     */
    override val installWelcomeCode: Preference<Optional<String>>
        get() = rxSharedPreferences.getObject(
            SharedPreferencesKeys.PROMO_CODE.keyName,
            Optional(null),
            OptionalGsonPreferenceConverter(String::class.java)
        )
    /**
     * With no default given, rx-preferences reads false when the key is absent.
     */
    override val showWelcomeOnHomeOpening: Preference<Boolean>
        get() = rxSharedPreferences.getBoolean(SharedPreferencesKeys.SHOW_WELCOME_ON_HOME_OPENING.keyName)
    /**
     * With no default given, an absent key reads as 0L.
     */
    override val assignedWelcomeNodeId: Preference<Long>
        get() = rxSharedPreferences.getLong(SharedPreferencesKeys.WELCOME_NODE_ID.keyName)
}
