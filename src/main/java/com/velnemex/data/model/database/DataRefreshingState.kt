package com.velnemex.data.model.database

/**
 *
 * FRESH :                                                 data is fresh
 * STALE :                                                 data is stale, refresh is needed
 * ROTTEN :                                                data is too old to be refreshed, needs to be deleted
 * REFRESHING :                                            request is on going
 * RECENTLY_FRESH :                                        request just did work and is fresh
 * RECENTLY_FAILED :                                       request has failed, data is considered to be fresh until the duration has been exceeded
 *
 */

enum class DataRefreshingState {
    /**
     * Declaration order sets each constant's ordinal and compareTo order, so inserting or
     * reordering constants changes those values.
     */
    FRESH,
    STALE,
    ROTTEN,
    REFRESHING,
    RECENTLY_FRESH,
    RECENTLY_FAILED
}
