/*
 * Builds an OfferReviewsViewModel from three scope lookups passed in constructor order: the
 * application, the offer reviews service and the user repository.
 */
package com.velnemex.di

import android.app.Application
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.data.service.remote.apiService.OfferReviewsServiceContract
import com.velnemex.ui.feature.review.presenter.OfferReviewsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OfferReviewsViewModelDefinition : Function2<Scope, ParametersHolder, OfferReviewsViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): OfferReviewsViewModel {
        // A new view model is created on each invoke, and injection parameters are ignored.
        return OfferReviewsViewModel(
            scope.get<Application>(),
            scope.get<OfferReviewsServiceContract>(),
            scope.get<UserRepositoryContract>()
        )
    }
}
