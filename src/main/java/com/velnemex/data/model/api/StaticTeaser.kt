/*
 * Serializable, parcelable teaser holding a default image URL and an optional centered mobile
 * image URL.
 */
package com.velnemex.data.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class StaticTeaser(
    @ValidateContract.RequiredField
    @SerialName("url")
    val urlDefault : String? = null,
    @SerialName("mobile_centered_image_url")
    val urlCentered : String? = null
): BaseEntity(), Parcelable
{
    // The centered URL wins over the default, and the result falls back to empty when both are
    // null.
    val url: String
        get() = urlCentered ?: urlDefault?: ""

    fun isCentered() : Boolean {
        return urlCentered != null
    }
}
