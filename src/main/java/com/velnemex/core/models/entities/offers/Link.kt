/*
 * An immutable url and label pair from JSON, which Parceler builds through its constructor.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.entities.BaseEntity

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class Link @ParcelConstructor constructor(
    @SerializedName("url")
    val url: String,

    @SerializedName("label")
    val label: String
) : BaseEntity()
