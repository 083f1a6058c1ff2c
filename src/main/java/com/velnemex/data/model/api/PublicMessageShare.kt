/*
 * Holds a message serialized under the JSON key text, parcelable for passing between Android
 * components.
 */
package com.velnemex.data.model.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName

@Parcelize
@kotlinx.serialization.Serializable
data class PublicMessageShare(
    @SerialName("text")
    @ValidateContract.RequiredField
    val message: String? = null,
) : BaseEntity(), Parcelable
