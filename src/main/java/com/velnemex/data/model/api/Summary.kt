/*
 * Holds an optional heading and image URL read from JSON, and can be passed between Android
 * components as a Parcelable.
 */
package com.velnemex.data.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Summary(
    val heading: String? = null,
    @SerialName(value = "image_url")
    val imageUrl: String? = null
) : Parcelable
