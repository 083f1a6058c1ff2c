/*
 * Immutable title and message, null by default but marked required for validation; it is
 * parcelable for Android bundles, and message maps to the serialized key "text".
 */
package com.velnemex.data.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PrivateMessageShare(
    @ValidateContract.RequiredField
    val title: String? = null,
    @ValidateContract.RequiredField
    @SerialName("text")
    val message: String? = null,
) : BaseEntity(), Parcelable
