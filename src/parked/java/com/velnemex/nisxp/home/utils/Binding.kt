/*
 * Data-binding adapters that pass layout attribute values to the home views' configure methods.
 * Each adapter does nothing when its model is null, so an unset binding leaves the view as it was.
 * The carousel adapter turns each card into its image URL and a click callback. The scroll
 * callbacks look up the card by the reported index.
 */
package com.velnemex.nisxp.home.utils

import androidx.databinding.BindingAdapter

import com.velnemex.features.home.listeners.OnCarouselEventListener
import com.velnemex.nisxp.home.adapters.NewSelectionAdapter
import com.velnemex.nisxp.home.data.Carousel
import com.velnemex.nisxp.home.data.Selection
import com.velnemex.nisxp.home.data.Tabs
import com.velnemex.nisxp.home.ui.SelectionView
import com.velnemex.sparrow.actions.CarouselView
import com.velnemex.sparrow.views.SparrowTabView

/**
 * A null adapter is ignored, so the view keeps any adapter it already had.
 */
@BindingAdapter("bind:selectionAdapter")
fun SelectionView.selectionAdapter(selectionAdapter: NewSelectionAdapter?) {
    selectionAdapter?.let {
        configureAdapter(it)
    }
}

/**
 * A null selection is ignored, so SelectionView.configure only runs for real data.
 */
@BindingAdapter("bind:initSelection")
fun SelectionView.init(selection: Selection?) {
    selection?.let {
        configure(it)
    }
}

/**
 * Both attributes belong to one adapter. The listener is asserted non-null only when a callback
 * fires, so a null listener fails on the first click or scroll, not at binding time.
 */
@BindingAdapter("bind:initCarousel", "bind:onCarouselEventListener")
fun CarouselView.init(carousel: Carousel?, onCarouselEventListener: OnCarouselEventListener?) {
    carousel?.let { carousel ->
        configure(
            carousel.data.map { card ->
                Pair(
                    card.carouselImageUrl,
                    { index: Int ->
                        onCarouselEventListener!!.onClick(card, index)
                    }
                )
            },
            { index ->
                onCarouselEventListener!!.onManualScroll(carousel.data[index], index)
            },
            { index ->
                onCarouselEventListener!!.onAutoScroll(carousel.data[index], index)
            }
        )
    }
}

/**
 * The selected position and the listener adapter go straight to SparrowTabView.configure; only a
 * null tabs model skips the call.
 */
@BindingAdapter("bind:initTabViewWithHeader", "bind:onTabSelectedListenerAdapter")
fun SparrowTabView.init(tabs: Tabs?, onTabSelectedListenerAdapter: SparrowTabView.OnTabSelectedListenerAdapter?) {
    tabs?.let { tabs ->
        configure(
            tabs.tabs,
            tabs.selectedTabPosition,
            onTabSelectedListenerAdapter
        )
    }
}
