/*
 * Carousel promo entry whose JSON snake_case keys are bound by SerialName, parcelable for passing
 * between Android components, and convertible into a DbCarouselItem.
 */
package com.velnemex.data.model.api

import android.os.Parcelable
import com.velnemex.data.model.database.DbCarouselItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
class CarouselItem(
  @SerialName("promo_content_id")
  val id: Long,
  @SerialName("promo_content_name")
  val name: String,
  @SerialName("deeplink")
  val deepLinkUrl: String,
  @SerialName("carousel_image_url")
  val imageUrl: String,
) : Parcelable {

  fun toDbCarouselItem(): DbCarouselItem {
    // Arguments go by position as id, image URL, deep link, name, an order that differs from this
    // class's field order.
    return DbCarouselItem(id, imageUrl, deepLinkUrl, name)
  }
}
