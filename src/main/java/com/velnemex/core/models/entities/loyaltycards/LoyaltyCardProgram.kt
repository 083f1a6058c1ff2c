/*
 * A card's loyalty program as received from JSON: an optional id and logo URL, a name, and a card
 * color under key card_color.
 */
package com.velnemex.core.models.entities.loyaltycards

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.entities.ui.ColorInt

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class LoyaltyCardProgram @ParcelConstructor constructor(
    val id: Int?,
    @SerializedName("name")
    val name: String,
    @SerializedName("card_color")
    val cardColor: ColorInt,
    @SerializedName("logo_url")
    val logoUrl: String?
)
