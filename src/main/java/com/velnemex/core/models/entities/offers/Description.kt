/*
 * Holds the heading and content text of an offer description, both marked required, read from JSON
 * by Gson and made parcelable through Parceler's BEAN mode.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.IValidate
import com.velnemex.core.models.entities.BaseEntity
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class Description @ParcelConstructor constructor(
        @SerializedName("heading")
        @IValidate.RequiredField
        var heading: String,

        @SerializedName("content")
        @IValidate.RequiredField
        var content: String
) : BaseEntity()
