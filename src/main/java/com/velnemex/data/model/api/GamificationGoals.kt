/*
 * Serializable goals payload: goals is optional and defaults to null, but fingerprint is required.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.Serializable

@Serializable
data class GamificationGoals(
    val goals: List<GamificationGoal>? = null,
    val fingerprint: Long
)
