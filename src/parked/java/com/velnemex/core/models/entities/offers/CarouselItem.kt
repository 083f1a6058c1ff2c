/*
 * Holds one carousel promo entry read from JSON and converts it to and from the DbCarouselItem
 * database model.
 */
package com.velnemex.core.models.entities.offers

import com.google.gson.annotations.SerializedName
import com.velnemex.core.models.database.offers.DbCarouselItem
import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel(Parcel.Serialization.BEAN)
class CarouselItem @ParcelConstructor constructor(
        @SerializedName("promo_content_id") val id: Long,
        @SerializedName("promo_content_name") val name: String,
        @SerializedName("deeplink") val deepLinkUrl: String,
        @SerializedName("carousel_image_url") val imageUrl: String) {

    /**
     * Arguments follow DbCarouselItem's constructor order, where the image URL comes before the
     * deep link and the name.
     */
    fun toDbCarouselItem(): DbCarouselItem = DbCarouselItem(id, imageUrl, deepLinkUrl, name)
}

fun DbCarouselItem.createCarouselItem(): CarouselItem = CarouselItem(id, name, deepLinkUrl, imageUrl)
