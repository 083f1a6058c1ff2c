/*
 * Names six states for how fresh data is or how its refresh went.
 */
package com.velnemex.core.models.validation

enum class DataRefreshingState {
    FRESH,
    STALE,
    ROTTEN,
    REFRESHING,
    RECENTLY_FRESH,
    RECENTLY_FAILED
}
