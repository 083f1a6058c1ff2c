/*
 * Filters an upstream flow down to its Result.Success emissions by wrapping each downstream
 * collector in the success-filter collector.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class HomeOffersListPresenterSuccessFilterFlow(
    private val upstream: Flow<Any>
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        return upstream.collect(HomeOffersListPresenterSuccessFilterCollector(collector))
    }
}
