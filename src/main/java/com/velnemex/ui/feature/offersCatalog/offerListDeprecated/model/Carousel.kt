/*
 * Row model holding the carousel's cards, reported under the CAROUSEL view type.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.model

data class Carousel(val data: List<CarouselCard>) : ChildType {
    override val viewType: ViewType
        get() = ViewType.CAROUSEL
}
