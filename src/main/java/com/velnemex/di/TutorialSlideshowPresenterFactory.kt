/*
 * Koin factory for TutorialSlideshowPresenter, combining the caller's view with a tracking helper
 * resolved from the current scope.
 */
package com.velnemex.di

import com.velnemex.data.analytic.TrackingHelperContract
import com.velnemex.ui.feature.profile.help.tutorialSlideshow.presenter.TutorialSlideshowPresenter
import com.velnemex.ui.feature.profile.help.tutorialSlideshow.view.TutorialSlideshowViewContract

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TutorialSlideshowPresenterFactory : Function2<Scope, ParametersHolder, TutorialSlideshowPresenter> {
	override operator fun invoke(
		scope: Scope, parameters: ParametersHolder): TutorialSlideshowPresenter {
		// The view must be passed as the first injection parameter, or elementAt fails on the
		// missing index.
		val view: TutorialSlideshowViewContract = parameters.elementAt(0, TutorialSlideshowViewContract::class)
		return TutorialSlideshowPresenter(view, scope.get<TrackingHelperContract>())
	}
}
