/*
 * Describes one carousel card by id, name, image url and deep link url.
 */
package com.velnemex.nisxp.home.data

import com.velnemex.core.models.entities.notifications.Deeplink
import com.velnemex.helpers.DeepLinkHelper

data class CarouselCard(
    val carouselId: Long,
    val carouselName: String,
    val carouselDeepLinkUrl: String,
    val carouselImageUrl: String) {

    /**
     * The url is parsed again on every read, and a null result means no usable deep link.
     */
    val carouselDeepLink: Deeplink?
        get() = DeepLinkHelper.deepLinkFromUrl(carouselDeepLinkUrl)
}
