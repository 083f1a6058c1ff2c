/*
 * Binds a carousel row of the offer list to a CarouselView. Each card's image url is paired with a
 * click callback, and scroll callbacks resolve the card by index. All three events go to the
 * listener held by OfferListViewModel. The view is reconfigured only when the card list has
 * changed.
 */
package com.velnemex.features.home.viewHolders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnemex.nisxp.home.OfferListViewModel
import com.velnemex.nisxp.home.data.Carousel
import com.velnemex.nisxp.home.data.CarouselCard
import com.velnemex.sparrow.actions.CarouselView

class CarouselViewHolder private constructor(private val view: CarouselView, private val offerListViewModel: OfferListViewModel) :
        RecyclerView.ViewHolder(view) {

    /**
     * Holds the last bound cards; the scroll callbacks read this field when they fire.
     */
    private var carouselCards: List<CarouselCard> = listOf()

    fun bind(items: Carousel) {
        // A list comparison by equality skips reconfiguring, and so resetting the carousel, when
        // the same cards are bound again.
        if (carouselCards != items.data) {
            carouselCards = items.data

            // Produces a list of url-to-click-lambda pairs, in card order, so the carousel's
            // position matches the card index.
            val list = items.data.map { carouselCard ->
                    carouselCard.carouselImageUrl to { position: Int ->
                            offerListViewModel.onCarouselEventListener.onClick(
                                    carouselCard,
                                    position
                            )
                    }
            }
            // An index is expected to fall inside carouselCards, or the lookup throws.
            view.configure(list,
                    { index -> offerListViewModel.onCarouselEventListener.onManualScroll(carouselCards[index], index) },
                    { index -> offerListViewModel.onCarouselEventListener.onAutoScroll(carouselCards[index], index) })
        }
    }

    companion object {
        fun from(parent: ViewGroup, offerListViewModel: OfferListViewModel): CarouselViewHolder {
            val view = CarouselView(parent.context)
            return CarouselViewHolder(view, offerListViewModel)
        }
    }
}
