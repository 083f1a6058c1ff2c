/*
 * Provides typed reactive preferences by delegating each getter to an RxSharedPreferences instance
 * built over the injected provider's shared preference store. Both the provider (injected by Koin)
 * and the wrapper are resolved on first use, so Koin must be able to supply the provider before
 * any getter is called. The one-argument overloads pass defaults of false, 0, 0L or an empty set
 * to the two-argument form. Object preferences adapt the contract's converter to the library's.
 */
package com.velnemex.data.repository

import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.velnemex.data.service.local.localStorage.SharedPreferenceProviderContract
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VelnemexRxSharedPreferences : RxSharedPreferencesContract, KoinComponent {

    private val sharedPreferenceProvider: SharedPreferenceProviderContract by inject()
    /**
     * The wrapper is created once, on the first getter call, and then reused, so the store is read
     * from the provider only once.
     */
    private val rxSharedPreferences: RxSharedPreferences by lazy { RxSharedPreferences.create(sharedPreferenceProvider.sharedPreference) }

    override fun getBoolean(key: String): Preference<Boolean> = getBoolean(key, false)

    override fun getBoolean(key: String, defaultValue: Boolean): Preference<Boolean> {
        return rxSharedPreferences.getBoolean(key, defaultValue)
    }

    override fun getString(key: String): Preference<String> = getString(key, "")

    override fun getString(key: String, defaultValue: String): Preference<String> {
        return rxSharedPreferences.getString(key, defaultValue)
    }

    override fun getInteger(key: String): Preference<Int> = getInteger(key, 0)

    override fun getInteger(key: String, defaultValue: Int): Preference<Int> {
        return rxSharedPreferences.getInteger(key, defaultValue)
    }

    override fun getLong(key: String): Preference<Long> = getLong(key, 0L)

    override fun getLong(key: String, defaultValue: Long): Preference<Long> {
        return rxSharedPreferences.getLong(key, defaultValue)
    }

    override fun getStringSet(key: String): Preference<Set<String>> = getStringSet(key, setOf())

    override fun getStringSet(key: String, defaultValue: Set<String>): Preference<Set<String>> {
        return rxSharedPreferences.getStringSet(key, defaultValue)
    }

    override fun <T : Enum<T>> getEnum(key: String, defaultValue: T, enumClass: Class<T>): Preference<T> {
        return rxSharedPreferences.getEnum(key, defaultValue, enumClass)
    }

    override fun <T : Any> getObject(key: String, defaultValue: T, converter: RxSharedPreferencesContract.Converter<T>): Preference<T> {
        return rxSharedPreferences.getObject(key, defaultValue, object : Preference.Converter<T> {
            override fun deserialize(serialized: String): T {
                return try {
                    // A stored value that the converter maps to null, or that makes it throw,
                    // reads as defaultValue rather than failing the preference.
                    converter.deserialize(serialized) ?: defaultValue
                } catch (e: Exception) {
                    defaultValue
                }
            }

            // Unlike deserialize, failures here are not caught and reach the caller that sets the
            // value.
            override fun serialize(value: T): String {
                return converter.serialize(value)
            }
        })
    }

}
