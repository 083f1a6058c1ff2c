/*
 * Lets callers start and stop a carousel's automatic scrolling.
 */
package com.velnemex.sparrow.actions.mainCarousel

interface CarouselScrollController {
    fun startAutoScroll()
    fun stopAutoScroll()
}
