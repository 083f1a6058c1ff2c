/*
 * Builds a main carousel of four cards, each with a remote image, a product content description
 * and its own tap handler that forwards a letter A to D to the fragment. The cards are first
 * collected into a list, then passed through configure inside one MainCarouselUIItem, so the view
 * receives the whole set in a single call. A new list and new handlers are made on every invoke.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.foundation.ui.utils.ImageProvider
import com.velnemex.sparrow.actions.mainCarousel.MainCarouselUIItem
import com.velnemex.sparrow.actions.mainCarousel.MainCarouselView
import com.velnemex.sparrow.actions.mainCarousel.cell.MainCarouselCardUIItem

internal class MainCarouselProvider(private val fragment: ActionsListFragment) : () -> View {
    override fun invoke(): View {
        val context = fragment.requireContext()
        return MainCarouselView(context).apply {
            // Each onTap handler is bound to one card and ignores the index it is given, so
            // tapping Product B always reports "B", whatever position that card holds.
            val items: List<MainCarouselCardUIItem> = listOf(
                MainCarouselCardUIItem(
                    imageProvider = ImageProvider.Remote("https://cdn.example/public/offer_presentations/teaser_centered/11140-1541414608.jpeg?1541414608"),
                    contentDescription = "Product A",
                    onTap = CarouselItemClickA(fragment)
                ),
                MainCarouselCardUIItem(
                    imageProvider = ImageProvider.Remote("https://cdn.example/public/offer_presentations/teaser_centered/11132-1539180342.jpeg?1539180342"),
                    contentDescription = "Product B",
                    onTap = CarouselItemClickB(fragment)
                ),
                MainCarouselCardUIItem(
                    imageProvider = ImageProvider.Remote("https://cdn.example/public/offer_presentations/teaser_centered/11133-1616678323.jpeg?1616678323"),
                    contentDescription = "Product C",
                    onTap = CarouselItemClickC(fragment)
                ),
                MainCarouselCardUIItem(
                    imageProvider = ImageProvider.Remote("https://cdn.example/public/offer_presentations/teaser_centered/1002-1541760284.jpeg?1541760284"),
                    contentDescription = "Product D",
                    onTap = CarouselItemClickD(fragment)
                )
            )
            // Configuring inside apply means the view returned to the caller is already populated.
            configure(
                model = MainCarouselUIItem(items = items)
            )
        }
    }
}
