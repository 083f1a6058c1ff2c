/*
 * JSON model of feedback availability: a flag, a cutoff date parsed through DateSerializer, and
 * the part names. Every field falls back to null when it is missing.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class FeedbackAvailability(
  @SerialName("available") val isAvailable: Boolean? = null,
  @SerialName("available_before")
  @Serializable(with = DateSerializer::class) val availableBefore: Date? = null,
  @SerialName("available_parts") val availableParts: List<String>? = null
) : BaseEntity()
