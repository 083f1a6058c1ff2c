/*
 * Describes a loyalty program in serialized form: snake_case keys map to the camelCase properties,
 * and ColorIntSerializer converts the card color.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.ColorIntSerializer
import com.velnemex.core.models.entities.ui.ColorInt
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Code type and rank default to null, so input lacking those keys still decodes.
 */
@Serializable
data class LoyaltyProgram(
    val id: Int,
    val name: String,
    @SerialName("logo_url") val logoUrl: String,
    @Serializable(with = ColorIntSerializer::class)
    @SerialName("card_color") val cardColor: ColorInt,
    @SerialName("preferred_code_type") val preferredCodeType: BarcodeType? = null,
    @SerialName("recommended_rank") val recommendedRank: Int? = null
)
