/*
 * Creates cache policies through Koin and removes per-key cache state kept in shared preferences.
 * Policies that store such state register a key format in the companion set. clearSettingsKeys
 * fills in each format with the cache key and deletes that entry. invalidateCache does only the
 * removal, while clearCache runs it after the given action completes.
 */
package com.velnemex.data.service.local.cache

import android.util.Log
import com.velnemex.data.service.local.localStorage.SharedPreferenceProviderContract
import io.reactivex.Completable
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class CachePolicyProvider : CachePolicyProviderContract, KoinComponent {

    /**
     * The three values reach the Koin definition as parameters in this order: key, interval,
     * timeUnit.
     */
    override fun intervalPolicy(key: String, interval: Long, timeUnit: TimeUnit): CachePolicyContract =
        get<IntervalCachePolicyContract> {
            parametersOf(key, interval, timeUnit)
        }

    override fun noPolicy(): CachePolicyContract = get<NoCachePolicyContract>()

    override fun invalidateCache(key: String): Completable =
        Completable.defer {
            clearSettingsKeys(key)
            Log.v(this::class.simpleName, "Cache invalidated: key=$key")
            Completable.complete()
        }

    override fun clearCache(key: String, action: () -> Completable): Completable =
        action().doOnComplete {
            clearSettingsKeys(key)
            Log.v(this::class.simpleName, "Cache cleared: key=$key")
        }

    // Removes the stored value of every registered key format, filled in with the given cache key
    private fun clearSettingsKeys(key: String) {
        // Initialises IntervalCachePolicy, whose companion registers its format, in case no
        // interval policy has been made yet in this process
        IntervalCachePolicy
        registeredSettingsKeys
            .forEach {
                preferences.sharedPreference
                    .edit()
                    .remove(String.format(Locale.US, it, key))
                    .apply()
            }
    }

    companion object {
        /**
         * Because this is a set, registering the same format twice keeps one entry.
         */
        private val registeredSettingsKeys = mutableSetOf<String>()

        fun registerSettingsKey(key: String) = registeredSettingsKeys.add(key)
    }

    private val preferences by inject<SharedPreferenceProviderContract>()
}
