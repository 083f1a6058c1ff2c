/*
 * A loyalty program entry read by Gson, with its preferred code type and a recommended rank, both
 * of which are null when absent from the JSON.
 */
package com.velnemex.core.models.entities.loyaltycards

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.entities.ui.ColorInt

data class LoyaltyProgram(
    val id: Int,
    val name: String,
    @SerializedName("logo_url")
    val logoUrl: String,
    @SerializedName("card_color")
    val cardColor: ColorInt,
    @SerializedName("preferred_code_type")
    val preferredCodeType: BarcodeType?,
    @SerializedName("recommended_rank")
    val recommendedRank: Int?
)
