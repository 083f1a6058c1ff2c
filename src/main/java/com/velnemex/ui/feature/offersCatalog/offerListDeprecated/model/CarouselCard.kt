/*
 * Describes one carousel entry. Its deep link is parsed from carouselDeepLinkUrl when the object
 * is built and is null when parsing finds no link.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

import com.velnemex.deeplinklogic.Deeplink
import com.velnemex.helper.DeepLinkHelper

data class CarouselCard(
    val carouselId: Long,
    val carouselName: String,
    val carouselDeepLinkUrl: String,
    val carouselImageUrl: String
) {
    /**
     * Because it is declared in the body, it is left out of equals and hashCode, and copy() parses
     * it again.
     */
    val carouselDeepLink: Deeplink? = DeepLinkHelper.deepLinkFromUrl(carouselDeepLinkUrl)
}
