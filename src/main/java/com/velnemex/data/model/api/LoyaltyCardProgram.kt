/*
 * Models a loyalty card program decoded from JSON and passed between Android components as a
 * Parcelable.
 */
package com.velnemex.data.model.api

import android.os.Parcelable
import com.velnemex.core.json.kotlinx.ColorIntSerializer
import com.velnemex.core.models.entities.ui.ColorInt
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * id and logoUrl fall back to null when missing from JSON, while card_color is read through
 * ColorIntSerializer.
 */
@Parcelize
@Serializable
data class LoyaltyCardProgram(
    val id: Int? = null,
    val name: String,
    @SerialName("card_color")
    @Serializable(with = ColorIntSerializer::class)
    val cardColor: ColorInt,
    @SerialName("logo_url")
    val logoUrl: String? = null
) : Parcelable
