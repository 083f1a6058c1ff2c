/*
 * Holds the ordered list of cards shown in the main carousel.
 */
package com.velnemex.sparrow.actions.mainCarousel

import com.velnemex.sparrow.actions.mainCarousel.cell.MainCarouselCardUIItem

data class MainCarouselUIItem(
    val items: List<MainCarouselCardUIItem>
)
