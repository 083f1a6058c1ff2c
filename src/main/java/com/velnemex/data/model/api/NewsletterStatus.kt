/*
 * Newsletter subscription states, decoded through NewsletterStatusSerializer instead of the
 * default enum serializer.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable(with = NewsletterStatusSerializer::class)
enum class NewsletterStatus {
    SUBSCRIBED,
    SUBSCRIBED_SILENT,
    UNSUBSCRIBED,
    UNSUBSCRIBED_BOUNCES,
    UNSUBSCRIBED_DEACTIVATED,
    UNSUBSCRIBED_INACTIVE_USER,
    UNKNOWN
}
