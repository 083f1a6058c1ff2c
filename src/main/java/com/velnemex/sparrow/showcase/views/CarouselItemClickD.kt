/*
 * Carousel tap handler that passes "D" to the fragment's onClickToast and ignores the index.
 */
package com.velnemex.sparrow.showcase.views

internal class CarouselItemClickD(private val fragment: ActionsListFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.onClickToast("D")
    }
}
