/*
 * Binds NewsletterStatus to the shared EnumSerializer by passing its class.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.EnumSerializer

internal class NewsletterStatusSerializer : EnumSerializer<NewsletterStatus>(NewsletterStatus::class)
