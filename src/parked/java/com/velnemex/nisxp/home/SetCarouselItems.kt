/*
 * Wraps the given cards in a Carousel and stores it as the view model's carousel.
 */
package com.velnemex.nisxp.home

import com.velnemex.nisxp.home.data.Carousel
import com.velnemex.nisxp.home.data.CarouselCard

internal fun setCarouselItems(
    model: OfferListViewModel,
    items: List<CarouselCard>
) {
    model._carousel.value = Carousel(items)
}
