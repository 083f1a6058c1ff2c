/*
 * Holds the cards of one carousel as a home child with the carousel view type.
 */
package com.velnemex.nisxp.home.data

data class Carousel(
    val data: List<CarouselCard>
) : ChildType {
    override val viewType = ViewType.CAROUSEL
}
