/*
 * Pairs a loyalty program, read from JSON key loyalty_program, with a Float confidence score.
 */
package com.velnemex.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MatchingLoyaltyProgram(
    @SerialName("loyalty_program")
    val loyaltyProgram: LoyaltyProgram,
    val confidence: Float
)
