/*
 * Koin definition that builds a WalletOperationsPresenter from the wallet operations use case and
 * the scheduler provider, both resolved by type without qualifiers. The caller's parameters are
 * not read, and the presenter is returned as Any.
 */
package com.velnemex.di

import com.velnemex.domain.wallet.usecase.GetWalletOperationsUseCase
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.purchases.walletOperations.presenter.WalletOperationsPresenter
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WalletOperationsPresenterFactory : Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        WalletOperationsPresenter(
            scope.get(GetWalletOperationsUseCase::class, null, null),
            scope.get(SchedulerProviderContract::class, null, null)
        )

}
