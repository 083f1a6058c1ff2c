/*
 * Smooth-scrolls the fragment's offer list back to position 0 for every emitted screen and ignores
 * the value itself.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import com.velnemex.ui.feature.main.deprecated.model.Screen
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenScrollCollector(private val fragment: OfferListFragment) : FlowCollector<Screen> {

    override suspend fun emit(value: Screen) {
        fragment.binding.offerListRecyclerView.smoothScrollToPosition(0)
    }
}
