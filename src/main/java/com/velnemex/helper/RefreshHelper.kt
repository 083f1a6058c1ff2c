/*
 * Decides from stored timestamps whether cached submissions, offers or gamification data need
 * refreshing, and grades offer freshness. All times are epoch milliseconds taken from
 * PropertiesFactoryHelper.getCurrentDate. In demo mode, read from the injected DataStore, the
 * offer thresholds shrink to seconds.
 */
package com.velnemex.helper

import com.velnemex.data.model.database.DataRefreshingState
import com.velnemex.data.service.local.database.store.DataStore
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object RefreshHelper : KoinComponent {
    /**
     * A 2000 ms window used both for RECENTLY_FAILED and for RECENTLY_FRESH.
     */
    const val OFFERS_RECENTLY_UPDATE_STATE_DURATION = 2000L

    /**
     * 600000 ms is 10 minutes.
     */
    private const val OFFERS_CACHE_DURATION = 600000L
    private const val SUBMISSIONS_CACHE_DURATION = 600000L
    private const val GAMIFICATION_CACHE_DURATION = 600000L

    private const val OFFERS_STALE_STATE_START_AT = 2 * 3600000L * 6L // 12h
    private const val OFFERS_STALE_STATE_END_AT = 24 * 3600000L * 2L // 2 days

    private const val DEMO_OFFERS_STALE_STATE_START_AT = 2000L * 5L // 10 seconds
    private const val DEMO_OFFERS_STALE_STATE_END_AT = 2000L * 15L // 30 seconds

    /**
     * Resolved lazily through Koin, and only read when lastRefreshDate is non-null.
     */
    private val dataStore: DataStore by inject()

    @JvmStatic
    fun isSubmissionsRefreshNeeded(lastRefreshDate: Long): Boolean {
        val nowDate = PropertiesFactoryHelper.getCurrentDate()
        // The comparison is strict: exactly 10 minutes still means no refresh, and a timestamp in
        // the future gives false.
        return nowDate.time - lastRefreshDate > SUBMISSIONS_CACHE_DURATION
    }

    @JvmStatic
    fun isOffersRefreshNeeded(lastRefreshDate: Long): Boolean {
        val nowDate: Date = PropertiesFactoryHelper.getCurrentDate()
        return nowDate.time - lastRefreshDate > OFFERS_CACHE_DURATION
    }

    fun isGamificationRefreshNeeded(lastRefreshDate: Long): Boolean {
        val nowDate = PropertiesFactoryHelper.getCurrentDate()
        return nowDate.time - lastRefreshDate > GAMIFICATION_CACHE_DURATION
    }

    @JvmStatic
    fun getOffersRefreshState(lastRefreshDate: Date?, lastRefreshFailDate: Date?): DataRefreshingState {
        // Check if last refresh failed recently
        if (lastRefreshFailDate != null &&
            PropertiesFactoryHelper.getCurrentDate().time - lastRefreshFailDate.time < OFFERS_RECENTLY_UPDATE_STATE_DURATION &&
            (lastRefreshDate == null || lastRefreshDate.before(lastRefreshFailDate))
        ) {
            // Chosen only when the failure is under 2 s old and no successful refresh came after
            // it.
            return DataRefreshingState.RECENTLY_FAILED
        }

        // Check if offers have been refreshed at least once
        return if (lastRefreshDate == null) {
            // Never refreshed counts as ROTTEN.
            DataRefreshingState.ROTTEN
        } else {
            val refreshDate = lastRefreshDate
            // Demo mode
            // 0s <= FRESH < 10s
            // 10s <= STALE < 30s
            // 30s <= ROTTEN
            val (staleStart, staleEnd) =
                if (dataStore.offersStateDemoMode.get()) {
                    Pair(DEMO_OFFERS_STALE_STATE_START_AT, DEMO_OFFERS_STALE_STATE_END_AT)
                } else {
                    Pair(OFFERS_STALE_STATE_START_AT, OFFERS_STALE_STATE_END_AT)
                }

            // Compute date since last refresh
            val dateSinceLastRefresh = PropertiesFactoryHelper.getCurrentDate().time - refreshDate.time

            // Branches are checked in order. In normal mode, 1 s gives RECENTLY_FRESH, 5 h gives
            // FRESH, 13 h gives STALE and 3 days gives ROTTEN. A refresh date in the future gives
            // a negative age and so RECENTLY_FRESH.
            when {
                dateSinceLastRefresh >= staleEnd -> {
                    DataRefreshingState.ROTTEN
                }
                (staleStart <= dateSinceLastRefresh) && (dateSinceLastRefresh < staleEnd) -> {
                    DataRefreshingState.STALE
                }
                dateSinceLastRefresh < OFFERS_RECENTLY_UPDATE_STATE_DURATION -> {
                    DataRefreshingState.RECENTLY_FRESH
                }
                else -> {
                    DataRefreshingState.FRESH
                }
            }
        }
    }
}
