/*
 * Holds a reward's Base64 image string and text; it decodes from JSON and is Parcelable, so it can
 * be passed in Android Bundles or Intents.
 */
package com.velnemex.data.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class GamificationReward(
    @SerialName("image_base_64")
    val imageBase64: String,
    val text: String
) : Parcelable
