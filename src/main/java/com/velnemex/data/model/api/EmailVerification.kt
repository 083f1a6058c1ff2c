/*
 * Serializable, parcelable verification result: an optional status and replacement string, both
 * null by default.
 */
package com.velnemex.data.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class EmailVerification(
    val status: EmailVerificationStatus? = null,
    val replacement: String? = null
) : Parcelable
