/*
 * Koin factory that builds a FeedbackPresenter from a view passed in at injection time plus four
 * dependencies looked up in the current scope.
 */
package com.velnemex.di

import android.content.Context

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.data.manager.FeedsManager
import com.velnemex.data.manager.FraudManager
import com.velnemex.ui.feature.feedback.presenter.FeedbackPresenter
import com.velnemex.ui.feature.feedback.view.FeedbackViewContract

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedbackPresenterFactory : Function2<Scope, ParametersHolder, FeedbackPresenter> {
	override operator fun invoke(
		scope: Scope, parameters: ParametersHolder): FeedbackPresenter {
		val view: FeedbackViewContract = parameters.elementAt(0, FeedbackViewContract::class)
		// Each scope.get call throws if the scope has no definition for that type, and the
		// positional arguments must keep the constructor's order.
		return FeedbackPresenter(view, scope.get<Context>(), scope.get<FraudManager>(), scope.get<FeedsManager>(), scope.get<TrackingHelperContract>())
	}
}
