/*
 * Carries an optional existence flag and email verification, read from JSON keys "existence" and
 * "email"; each defaults to null when missing.
 */
package com.velnemex.data.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class UserValidation(
    @SerialName("existence")
    val isExistence: Boolean? = null,
    @SerialName("email")
    val emailVerification: EmailVerification? = null
) : Parcelable
