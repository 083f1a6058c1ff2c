package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import com.velnemex.ui.feature.main.deprecated.model.Screen
import kotlinx.coroutines.flow.FlowCollector

// Forwards only OFFERS screen events to the downstream collector.
internal class ScreenFilterCollector(private val collector: FlowCollector<Screen>) : FlowCollector<Screen> {

    override suspend fun emit(value: Screen) {
        // Other screens are dropped silently, so the downstream collector never sees them.
        if (value == Screen.OFFERS) {
            collector.emit(value)
        }
    }
}
