/*
 * Builds a NodeViewModel from eleven scope lookups: the application, tracking, offers manager,
 * string provider, cashback boost repository, data and user stores, user flag helper, gamification
 * manager, user repository and offer tags builder.
 */
package com.velnemex.di

import android.app.Application
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.GamificationManager
import com.velnemex.data.manager.OffersManagerContract
import com.velnemex.data.repository.UserRepositoryContract
import com.velnemex.data.repository.cashbackboost.CashbackBoostRepositoryContract
import com.velnemex.data.service.local.database.store.DataStore
import com.velnemex.data.service.local.database.store.UserStoreContract
import com.velnemex.helper.UserFlagHelperContract
import com.velnemex.sparrow.utils.StringProviderContract
import com.velnemex.ui.feature.node.presenter.NodeViewModel
import com.velnemex.ui.feature.offertags.OfferTagsBuilderContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NodeViewModelDefinition : Function2<Scope, ParametersHolder, NodeViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): NodeViewModel {
        // The arguments are positional, so any change to the NodeViewModel constructor must be
        // repeated here in the same order. Injection parameters are not used, and a type with no
        // binding makes creation fail.
        return NodeViewModel(
            scope.get<Application>(),
            scope.get<TrackingHelperContract>(),
            scope.get<OffersManagerContract>(),
            scope.get<StringProviderContract>(),
            scope.get<CashbackBoostRepositoryContract>(),
            scope.get<DataStore>(),
            scope.get<UserStoreContract>(),
            scope.get<UserFlagHelperContract>(),
            scope.get<GamificationManager>(),
            scope.get<UserRepositoryContract>(),
            scope.get<OfferTagsBuilderContract>()
        )
    }
}
