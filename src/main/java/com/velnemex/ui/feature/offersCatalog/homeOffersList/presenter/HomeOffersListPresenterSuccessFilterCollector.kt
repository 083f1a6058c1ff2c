/*
 * Decorates a flow collector so that only Result.Success values reach the wrapped collector.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter

import com.velnemex.data.repository.cashbackboost.Result

import kotlinx.coroutines.flow.FlowCollector

public class HomeOffersListPresenterSuccessFilterCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any other emission, such as an error or loading result, is dropped here, and the
        // upstream goes on uninterrupted.
        if (value is Result.Success<*>) {
            collector.emit(value)
        }
    }
}
