/*
 * Receives clicks and manual or automatic scrolls on carousel cards, along with each card's
 * position.
 */
package com.velnemex.features.home.listeners

import com.velnemex.nisxp.home.data.CarouselCard

interface OnCarouselEventListener {
    fun onClick(carouselCard: CarouselCard, position: Int)
    fun onManualScroll(carouselCard: CarouselCard, position: Int)
    fun onAutoScroll(carouselCard: CarouselCard, position: Int)
}
