/*
 * Serializable record of one background fetch run: a date, a duration and an optional stack trace.
 */
package com.velnemex.core.models.entities.offers

import kotlinx.serialization.Serializable

@Serializable
data class BackgroundFetchRefreshOffersResult(
    var date: Long,
    var duration: Long,
    var stacktrace: String?
)
