/*
 * Collects its source through SuccessFilterCollector, so downstream collectors receive only
 * Result.Success items, in source order.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuccessFilterFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(SuccessFilterCollector(collector))
    }
}
