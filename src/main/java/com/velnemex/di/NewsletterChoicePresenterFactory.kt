/*
 * Builds the presenter for the newsletter step of registration. It combines a view supplied by the
 * caller, services from the current scope and RegisterData taken from a separate named scope.
 */
package com.velnemex.di

import com.velnemex.data.analytic.AttributionProviderContract
import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.MarketRepositoryContract
import com.velnemex.data.manager.RegisterContract
import com.velnemex.helper.SchedulerProviderContract
import com.velnemex.ui.feature.authentication.register.RegisterData
import com.velnemex.ui.feature.authentication.register.newsletter.presenter.NewsletterChoicePresenter
import com.velnemex.ui.feature.authentication.register.newsletter.view.NewsletterChoiceViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object NewsletterChoicePresenterFactory : Function2<Scope, ParametersHolder, NewsletterChoicePresenter> {
    /**
     * Only the view depends on the caller, who must pass it as the first parameter. RegisterData
     * is read from the scope with id Register, which is created under the Register Scope qualifier
     * on the first call and reused after that. Later calls therefore reach that same scope and not
     * the caller's own.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): NewsletterChoicePresenter {
        val view: NewsletterChoiceViewContract = parametersHolder.elementAt(0, NewsletterChoiceViewContract::class)
        val attributionProvider: AttributionProviderContract = scope.get()
        val marketRepository: MarketRepositoryContract = scope.get()
        val registerManager: RegisterContract = scope.get()
        // RegisterData is shared through the registration scope
        val registerData: RegisterData = scope.getKoin().getOrCreateScope("Register", named("Register Scope")).get()
        val schedulerProvider: SchedulerProviderContract = scope.get()
        val trackerHelper: TrackingHelperContract = scope.get()
        // These arguments are positional, so they must follow the constructor's order. That order
        // puts registerData before registerManager, unlike the order of the lookups above.
        return NewsletterChoicePresenter(
            view,
            attributionProvider,
            marketRepository,
            registerData,
            registerManager,
            schedulerProvider,
            trackerHelper
        )
    }
}
