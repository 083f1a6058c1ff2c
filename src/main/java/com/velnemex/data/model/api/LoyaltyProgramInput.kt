/*
 * Describes a loyalty program as either an existing one referenced by id or a custom one given by
 * name; serialization of the whole interface goes through LoyaltyProgramInputSerializer.
 */
package com.velnemex.data.model.api

import com.velnemex.core.json.kotlinx.ColorIntSerializer
import com.velnemex.core.models.entities.ui.ColorInt
import com.velnemex.data.mapper.LoyaltyProgramInputSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = LoyaltyProgramInputSerializer::class)
sealed interface LoyaltyProgramInput {

    @Serializable
    data class Existing(
        val id: Int,
    ) : LoyaltyProgramInput

    @Serializable
    data class Custom(
        val name: String,
        @SerialName("card_color")
        @Serializable(with = ColorIntSerializer::class)
        val cardColor: ColorInt? = null,
    ) : LoyaltyProgramInput
}
