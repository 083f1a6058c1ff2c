/*
 * Carousel tap handler that passes "C" to the fragment's onClickToast and ignores the index.
 */
package com.velnemex.sparrow.showcase.views

internal class CarouselItemClickC(private val fragment: ActionsListFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.onClickToast("C")
    }
}
