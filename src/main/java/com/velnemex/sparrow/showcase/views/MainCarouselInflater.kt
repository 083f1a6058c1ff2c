/*
 * Builds a MainCarouselView with four remote-image product cards, each of which shows a short
 * toast through the given fragment when clicked.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.foundation.ui.utils.ImageProvider
import com.velnemex.sparrow.actions.mainCarousel.MainCarouselUIItem
import com.velnemex.sparrow.actions.mainCarousel.MainCarouselView
import com.velnemex.sparrow.actions.mainCarousel.cell.MainCarouselCardUIItem

class MainCarouselInflater(val fragment: ActionsListFragment) :
    () -> View {

    override fun invoke(): View {
        // requireContext throws if the fragment is not attached, so invoke should run only while
        // the fragment is attached, as when the adapter binds a row.
        return MainCarouselView(fragment.requireContext()).apply {
            // Each card gets its own click lambda that captures the fragment, and each toast
            // letter matches its card's label.
            val cardsItems = listOf(
                MainCarouselCardUIItem(ImageProvider.Remote("https://cdn.example/public/offer_presentations/teaser_centered/11140-1541414608.jpeg?1541414608"), "Product A") {
                    fragment.onClickToast("A")
                },
                MainCarouselCardUIItem(ImageProvider.Remote("https://cdn.example/public/offer_presentations/teaser_centered/11132-1539180342.jpeg?1539180342"), "Product B") {
                    fragment.onClickToast("B")
                },
                MainCarouselCardUIItem(ImageProvider.Remote("https://cdn.example/public/offer_presentations/teaser_centered/11133-1616678323.jpeg?1616678323"), "Product C") {
                    fragment.onClickToast("C")
                },
                MainCarouselCardUIItem(ImageProvider.Remote("https://cdn.example/public/offer_presentations/teaser_centered/1002-1541760284.jpeg?1541760284"), "Product D") {
                    fragment.onClickToast("D")
                }
            )
            // The carousel gets its content only through configure, and a new set of cards is
            // built on every invoke.
            configure(MainCarouselUIItem(cardsItems))
        }
    }

}
