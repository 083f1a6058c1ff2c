/*
 * Each call to collect starts a fresh collection of the upstream flow and forwards its successes
 * in their original order. Failures and other results are dropped without notice.
 */
package com.velnemex.ui.feature.offersCatalog.offerListDeprecated.presenter

import com.velnemex.data.model.api.CashbackBoost
import com.velnemex.data.repository.cashbackboost.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the successful results of the upstream flow
class SuccessResultFilterFlow(
    val flow: Flow<Result<CashbackBoost>>
) : Flow<Result.Success<CashbackBoost>> {
    override suspend fun collect(collector: FlowCollector<Result.Success<CashbackBoost>>) {
        flow.collect { result ->
            if (result is Result.Success<CashbackBoost>) {
                // Emit suspends the upstream collection until the downstream collector has
                // finished with the item.
                collector.emit(result)
            }
        }
    }
}
