/*
 * Carousel tap handler that passes "B" to the fragment's onClickToast and ignores the index.
 */
package com.velnemex.sparrow.showcase.views

internal class CarouselItemClickB(private val fragment: ActionsListFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        fragment.onClickToast("B")
    }
}
