/*
 * Callbacks for carousel events; taps, user scrolls and automatic scrolls each report the card and
 * its position.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model.CarouselCard

interface OnCarouselEventListener {
    fun onClick(carouselCard: CarouselCard, position: Int)

    fun onManualScroll(carouselCard: CarouselCard, position: Int)

    fun onAutoScroll(carouselCard: CarouselCard, position: Int)
}
