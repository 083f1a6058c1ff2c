/*
 * Koin definition that makes a new CashBackBoostViewModel on each call. It resolves the
 * Application, the tracking helper, the user repository and the cashback boost repository from the
 * scope, and it ignores the ParametersHolder.
 */
package com.velnemex.di

import android.app.Application
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.data.repository.cashbackboost.CashbackBoostRepositoryContract
import com.velnemex.ui.feature.cashbackBoost.presenter.CashBackBoostViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CashBackBoostViewModelDefinition : (Scope, ParametersHolder) -> CashBackBoostViewModel {
    /**
     * The lookups are passed by position, so their order must follow the constructor's parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CashBackBoostViewModel =
        CashBackBoostViewModel(
            scope.get<Application>(),
            scope.get<TrackingHelperContract>(),
            scope.get<UserRepositoryContract>(),
            scope.get<CashbackBoostRepositoryContract>()
        )
}
