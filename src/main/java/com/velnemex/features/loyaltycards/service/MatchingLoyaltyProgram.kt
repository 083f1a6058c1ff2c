/*
 * Pairs a candidate loyalty program, read from key loyalty_program, with its confidence score.
 */
package com.velnemex.features.loyaltycards.service

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.entities.loyaltycards.LoyaltyProgram

data class MatchingLoyaltyProgram(
    @SerializedName("loyalty_program")
    val loyaltyProgram: LoyaltyProgram,
    val confidence: Float
)
