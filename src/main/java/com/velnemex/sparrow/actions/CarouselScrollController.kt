package com.velnemex.sparrow.actions

/**
 * Interface to control CarouselView automatic scroll.
 */
interface CarouselScrollController {

    /**
     * Start automatic scroll of the carousel view.
     */
    fun startAutoScroll()

    /**
     * Stop automatic scroll of the carousel view.
     */
    fun stopAutoScroll()
}
