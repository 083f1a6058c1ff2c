/*
 * Wraps a collector and forwards only Result.Success values, whatever their type argument. Every
 * other value, null included, is dropped.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.data.repository.cashbackboost.Result
import kotlinx.coroutines.flow.FlowCollector

class SuccessFilterCollector(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is Result.Success<*>) {
            collector.emit(value)
        }
    }
}
