package com.velnemex.core.models.entities.offers

/**
 * Mutable data class; equals and hashCode use all three fields.
 */
data class BackgroundFetchRefreshOffersResult(
    var date: Long,
    var duration: Long,
    var stacktrace: String?
)
