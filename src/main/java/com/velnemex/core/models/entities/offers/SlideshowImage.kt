/*
 * Describes one slideshow image from JSON: image and image_thumbnail strings marked with
 * IValidate.RequiredField, plus an optional caption, on top of BaseEntity.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.IValidate
import com.velnemex.core.models.entities.BaseEntity
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
data class SlideshowImage @ParcelConstructor constructor(
    @SerializedName("image") @field:IValidate.RequiredField var image: String,
    @SerializedName("image_thumbnail") @field:IValidate.RequiredField var imageThumbnail: String,
    @SerializedName("caption") var caption: String?
) : BaseEntity()
