/*
 * Holds an optional access token from the "access_token" JSON key, also passable as an Android
 * Parcelable.
 */
package com.velnemex.data.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UserSession(
    @SerialName("access_token")
    val accessToken: String? = null
) : Parcelable
