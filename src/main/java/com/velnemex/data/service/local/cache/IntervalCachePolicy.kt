/*
 * Treats cached data as valid while the time since its last recorded refresh stays within the
 * interval. dataRefreshed stores the current time under a key derived from the cache key, and
 * isValid reads it back. The companion registers the key format, so CachePolicyProvider can remove
 * the stored time.
 */
package com.velnemex.data.service.local.cache

import android.util.Log
import com.velnemex.data.repository.RxSharedPreferencesContract
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class IntervalCachePolicy(
    key: String,
    private val interval: Long,
    private val timeUnit: TimeUnit = TimeUnit.SECONDS
) : IntervalCachePolicyContract, KoinComponent {

    private val settingsKey = String.format(Locale.US, SETTINGS_KEY_FORMAT, key)
    private val preferences by inject<RxSharedPreferencesContract>()

    override fun isValid(): Boolean {
        // A missing entry reads as 0, which gives a huge delta, so the cache is invalid.
        val cachedTime = preferences.getLong(settingsKey, 0L).get()
        val delta = timeUnit.convert(System.currentTimeMillis() - cachedTime, TimeUnit.MILLISECONDS)
        // convert truncates, so with interval 60 seconds, 60.9 s gives delta 60 (valid) and 61 s
        // gives 61 (invalid).
        val isValid = interval >= delta
        Log.v(
            this::class.simpleName,
            "key=$settingsKey, isValid=$isValid, interval=$interval, delta=$delta, cachedTime=$cachedTime"
        )
        return isValid
    }

    override fun dataRefreshed() {
        val cacheTime = Date()
        Log.v(this::class.simpleName, "Cache refreshed: key=$settingsKey, time=${cacheTime.time} ($cacheTime)")
        preferences.getLong(settingsKey).set(cacheTime.time)
    }

    companion object {
        private const val SETTINGS_KEY_FORMAT = "Storage.Cache.Policy.%s.Interval"
        init {
            CachePolicyProvider.registerSettingsKey(SETTINGS_KEY_FORMAT)
        }
    }

}
