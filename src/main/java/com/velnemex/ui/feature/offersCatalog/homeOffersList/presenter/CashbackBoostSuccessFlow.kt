/*
 * Wraps a flow so each collect call receives only its Result.Success emissions, filtered through
 * CashbackBoostSuccessCollector.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class CashbackBoostSuccessFlow(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(CashbackBoostSuccessCollector(collector))
    }
}
