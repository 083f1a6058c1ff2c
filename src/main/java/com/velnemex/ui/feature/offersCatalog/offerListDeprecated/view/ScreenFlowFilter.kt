/*
 * Flow wrapper that lets only OFFERS through from the source, by wrapping each downstream
 * collector in ScreenFilterCollector.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.view

import com.velnemex.ui.feature.main.deprecated.model.Screen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScreenFlowFilter(private val source: Flow<Screen>) : Flow<Screen> {

    override suspend fun collect(flowCollector: FlowCollector<Screen>) {
        // Each collect call collects the source again.
        source.collect(ScreenFilterCollector(flowCollector))
    }
}
