/*
 * Uses the current time from PropertiesFactoryHelper to decide whether cached submissions, offers
 * or gamification data should be reloaded, and to grade offers data into a DataRefreshingState.
 * Each refresh check compares elapsed milliseconds against a ten-minute window. The offers grading
 * first checks for a very recent failed refresh, then grades by age. A demo flag read from
 * ApplicationStore's debug store shrinks the stale and rotten thresholds from hours to seconds.
 */
package com.velnemex.helpers

import com.velnemex.core.models.validation.DataRefreshingState
import com.velnemex.core.stores.ApplicationStore
import java.util.Date
import kotlin.jvm.JvmStatic

object RefreshHelper {
    /**
     * A refresh is needed only when strictly more than this much time has passed, so exactly
     * 600000 ms still counts as cached.
     */
    private const val SUBMISSIONS_CACHE_DURATION: Long = 600000L // 10min in ms
    private const val OFFERS_CACHE_DURATION: Long = 600000 // 10min in ms
    private const val GAMIFICATION_CACHE_DURATION: Long = 600000 // 10min in ms
    /**
     * Public, and used both as the window for RECENTLY_FAILED and as the age limit for
     * RECENTLY_FRESH.
     */
    const val OFFERS_RECENTLY_UPDATE_STATE_DURATION: Long = 2000 // 2sec in ms

    /**
     * Offers aged from 12h up to but not including 48h are STALE, and 48h or more are ROTTEN.
     */
    private const val OFFERS_STALE_STATE_START_AT: Long = 43200000 // 12h in ms
    private const val OFFERS_STALE_STATE_END_AT: Long = 172800000 // 48h in ms

    private const val DEMO_OFFERS_STALE_STATE_START_AT: Long = 10000 // 10sec in ms
    private const val DEMO_OFFERS_STALE_STATE_END_AT: Long = 30000 // 30sec in ms

    @JvmStatic
    fun isSubmissionsRefreshNeeded(lastRefreshDate: Long): Boolean {
        val currentTime: Long = PropertiesFactoryHelper.getCurrentDate().time
        return currentTime - lastRefreshDate > SUBMISSIONS_CACHE_DURATION
    }

    @JvmStatic
    fun isOffersRefreshNeeded(lastRefreshDate: Long): Boolean {
        val currentTime: Long = PropertiesFactoryHelper.getCurrentDate().time
        return currentTime - lastRefreshDate > OFFERS_CACHE_DURATION
    }

    fun isGamificationRefreshNeeded(lastRefreshDate: Long): Boolean {
        val currentTime: Long = PropertiesFactoryHelper.getCurrentDate().time
        return currentTime - lastRefreshDate > GAMIFICATION_CACHE_DURATION
    }

    @JvmStatic
    fun getOffersRefreshState(lastRefreshDate: Date?, lastRefreshFailDate: Date?): DataRefreshingState {
        // Determine offers state according to its last refresh OR its last refresh fail date
        if (lastRefreshFailDate != null) {
            val currentTime = PropertiesFactoryHelper.getCurrentDate().time
            when {
                // A failure counts only if it is under 2s old and no success came after it.
                // Example: failing 1s ago with the last success 5 minutes ago gives
                // RECENTLY_FAILED, while a success after the failure falls through to the age
                // grading.
                currentTime - lastRefreshFailDate.time < OFFERS_RECENTLY_UPDATE_STATE_DURATION && (lastRefreshDate == null || lastRefreshDate.before(lastRefreshFailDate)) -> {
                    return DataRefreshingState.RECENTLY_FAILED
                }
            }
        }

        return when {
            // Never refreshed means ROTTEN, even when an older failure exists.
            lastRefreshDate == null -> DataRefreshingState.ROTTEN
            else -> {
                val isDemoMode = ApplicationStore.getInstance().debugStore.offersStateDemoMode.get() as Boolean
                // In demo mode, STALE starts at 10s and ROTTEN at 30s, but RECENTLY_FRESH keeps
                // its 2s limit.
                val offersStaleStateStartAt = if (isDemoMode)
                    DEMO_OFFERS_STALE_STATE_START_AT else OFFERS_STALE_STATE_START_AT
                val offersStaleStateEndAt = if (isDemoMode)
                    DEMO_OFFERS_STALE_STATE_END_AT else OFFERS_STALE_STATE_END_AT
                val currentTime = PropertiesFactoryHelper.getCurrentDate().time
                with(currentTime - lastRefreshDate.time) {
                    when {
                        // Checks run from oldest to newest. For example, 50h is ROTTEN, 20h is
                        // STALE, 1s is RECENTLY_FRESH and 1h is FRESH. A future lastRefreshDate
                        // gives a negative age and so RECENTLY_FRESH.
                        this >= offersStaleStateEndAt -> DataRefreshingState.ROTTEN
                        this in offersStaleStateStartAt until offersStaleStateEndAt -> DataRefreshingState.STALE
                        this < OFFERS_RECENTLY_UPDATE_STATE_DURATION -> DataRefreshingState.RECENTLY_FRESH
                        else -> DataRefreshingState.FRESH
                    }
                }
            }
        }
    }
}
