/*
 * Describes one rule's progress as a kotlinx-serialized JSON object with snake_case keys.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent completed_repetitions decodes as 0 and an absent reset_at decodes as null;
 * DateSerializer converts the date.
 */
@Serializable
data class GamificationProgress(
    @SerialName("rule_key")
    val ruleKey: String,
    @SerialName("completed_repetitions")
    val completedRepetitions: Int = 0,
    @SerialName("reset_at")
    @Serializable(with = DateSerializer::class)
    val resetAt: Date? = null
)
