/*
 * Identifies a card's program either by an existing program's id or by a custom name and optional
 * color.
 */
package com.velnemex.features.loyaltycards.service

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.entities.ui.ColorInt

sealed class LoyaltyProgramInput {
    data class Existing(val id: Int) : LoyaltyProgramInput()
    data class Custom(val name: String, @SerializedName("card_color")val cardColor: ColorInt?) : LoyaltyProgramInput()
}
