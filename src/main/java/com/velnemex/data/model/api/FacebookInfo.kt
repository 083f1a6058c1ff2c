package com.velnemex.data.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class FacebookInfo(
    @SerialName("integration")
    val isIntegration: Boolean,
    val photo: String? = null
) : Parcelable
