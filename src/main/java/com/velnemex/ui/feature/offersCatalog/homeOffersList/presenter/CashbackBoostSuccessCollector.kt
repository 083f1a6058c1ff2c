/*
 * Forwards only Result.Success values to the wrapped collector; every other value, null included,
 * fails the type check and is silently dropped.
 */
package com.velnemex.ui.feature.offersCatalog.homeOffersList.presenter

import com.velnemex.data.repository.cashbackboost.Result
import kotlinx.coroutines.flow.FlowCollector

internal class CashbackBoostSuccessCollector<T>(private val collector: FlowCollector<Any?>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when(value){
            is Result.Success<*> -> {
                collector.emit(value)
            }
            else -> {

            }
        }
    }
}
