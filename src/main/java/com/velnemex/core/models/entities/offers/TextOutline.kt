/*
 * Holds a required heading and content string pair parsed from JSON; toPair returns them as a Pair
 * with heading first and content second.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.IValidate
import com.velnemex.core.models.entities.BaseEntity
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class TextOutline @ParcelConstructor constructor(
    @SerializedName("heading") @field:IValidate.RequiredField val heading: String,
    @SerializedName("content") @field:IValidate.RequiredField val content: String
) : BaseEntity() {

    fun toPair(): Pair<String, String> {
        return Pair(this.heading, this.content)
    }
}
