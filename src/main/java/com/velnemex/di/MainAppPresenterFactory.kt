/*
 * Koin definition that assembles the main app presenter from scope-resolved helpers, stores and
 * repositories and returns it typed as Any. The caller's parameters are not used, so every
 * dependency must already be bound where this scope can resolve it.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.repository.SubmissionRepositoryContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.GamificationStoreInterface
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.helper.VelnemexSDKHelper
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.ui.feature.main.presenter.MainAppPresenter
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because the declared return type is Any, whatever registers or requests this factory must supply
 * the presenter type itself. The Lambda base declares an arity of two to match invoke's two
 * arguments.
 */
class MainAppPresenterFactory : Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {

    /**
     * Nine positional arguments are resolved unqualified. VelnemexSDKHelper is requested as a
     * concrete class, so it must be bound under that exact type. Any missing binding throws.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        MainAppPresenter(
            scope.get(VelnemexSDKHelper::class, null, null),
            scope.get(TrackingHelperContract::class, null, null),
            scope.get(SubmissionRepositoryContract::class, null, null),
            scope.get(OffersManagerContract::class, null, null),
            scope.get(UserStoreContract::class, null, null),
            scope.get(GamificationStoreInterface::class, null, null),
            scope.get(DataStore::class, null, null),
            scope.get(UserFlagHelperContract::class, null, null),
            scope.get(SchedulerProviderContract::class, null, null)
        )

}
