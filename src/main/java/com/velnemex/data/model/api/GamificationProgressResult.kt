/*
 * Decodes a JSON object with two string lists read from the snake_case keys achievements_acquired
 * and achievements_retained.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GamificationProgressResult(
    @SerialName("achievements_acquired")
    val achievementsAcquired: List<String>,
    @SerialName("achievements_retained")
    val achievementsRetained: List<String>
)
