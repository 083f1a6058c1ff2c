/*
 * Bundles rule keys, an event count and the time they were gained into one snake_case JSON object.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so every key must be present when decoding.
 */
@Serializable
data class GamificationProgressPost(
    @SerialName("gained_at")
    @Serializable(with = DateSerializer::class)
    val gainedAt: Date,
    @SerialName("rule_keys")
    val ruleKeys: List<String>,
    @SerialName("event_count")
    val eventCount: Int
)
