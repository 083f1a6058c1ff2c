/*
 * Koin definition that builds the purchases presenter from eight scope-resolved dependencies: data
 * stores, the submission repository, tracking, three wallet and profile use cases and the
 * scheduler provider. The caller's parameters are ignored, and the presenter is returned as Any.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.repository.SubmissionRepositoryContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.domain.user.usecase.GetUserProfileUseCase
import com.velnemex.domain.wallet.usecase.HasUserPaymentModeUseCase
import com.velnemex.domain.wallet.usecase.WithdrawEarningsFromWalletUseCase
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.purchases.main.presenter.NewPurchasesPresenter
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NewPurchasesPresenterFactory : Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {

    /**
     * Each get is unqualified, so each type needs a binding reachable from this scope. If one is
     * missing, Koin throws during resolution and no presenter is created.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        NewPurchasesPresenter(
            scope.get(DataStore::class, null, null),
            scope.get(SubmissionRepositoryContract::class, null, null),
            scope.get(UserStoreContract::class, null, null),
            scope.get(TrackingHelperContract::class, null, null),
            scope.get(WithdrawEarningsFromWalletUseCase::class, null, null),
            scope.get(HasUserPaymentModeUseCase::class, null, null),
            scope.get(GetUserProfileUseCase::class, null, null),
            scope.get(SchedulerProviderContract::class, null, null)
        )

}
