/*
 * Turns each navigation selection into a carousel auto-scroll on/off switch on the offer list view
 * model.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import com.velnemex.ui.feature.main.deprecated.model.Screen
import kotlinx.coroutines.flow.FlowCollector

internal class CarouselAutoScrollCollector(private val fragment: OfferListFragment) : FlowCollector<Screen> {

    override suspend fun emit(value: Screen) {
        // Every screen except OFFERS sends false.
        fragment.offerListViewModel.carouselAutoScroll(value == Screen.OFFERS)
    }
}
