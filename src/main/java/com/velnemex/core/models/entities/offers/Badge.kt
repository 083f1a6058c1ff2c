/*
 * Badge entity with a key and an image URL.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.entities.BaseEntity

import org.parceler.Parcel
import org.parceler.ParcelConstructor

/**
 * Gson reads it from "key" and "image_url", and Parceler builds it through the annotated
 * two-argument constructor.
 */
@Parcel(Parcel.Serialization.BEAN)
data class Badge @ParcelConstructor constructor(
        @SerializedName("key") var key: String,
        @SerializedName("image_url") var imageUrl: String
) : BaseEntity()
