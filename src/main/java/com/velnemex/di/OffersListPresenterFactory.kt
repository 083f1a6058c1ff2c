/*
 * Koin definition that builds an OffersListPresenter from the offers manager, the tracking helper
 * and the scheduler provider, each resolved by type from the scope. The parameters holder is
 * ignored, and the result is typed as Any.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.offersCatalog.offersList.presenter.OffersListPresenter
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OffersListPresenterFactory : Lambda<Any>(2),
    Function2<Scope, ParametersHolder, Any> {

    override fun invoke(scope: Scope, params: ParametersHolder): Any =
        OffersListPresenter(
            scope.get(OffersManagerContract::class, null, null),
            scope.get(TrackingHelperContract::class, null, null),
            scope.get(SchedulerProviderContract::class, null, null)
        )

}
