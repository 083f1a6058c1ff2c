/*
 * Koin factory that creates a SubmissionDetailPresenter from a submission id supplied at injection
 * time.
 */
package com.velnemex.di

import com.velnemex.ui.feature.purchases.main.presenter.SubmissionDetailPresenter
import com.velnemex.ui.feature.purchases.main.presenter.SubmissionDetailPresenterContract

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubmissionDetailPresenterFactory : Function2<Scope, ParametersHolder, SubmissionDetailPresenterContract> {
	override operator fun invoke(
		scope: Scope, parameters: ParametersHolder): SubmissionDetailPresenterContract {
		// The first parameter is read as an Int. Nothing is resolved from the scope, so the
		// presenter depends only on this value.
		val submissionId: Int = parameters.elementAt(0, Int::class)
		return SubmissionDetailPresenter(submissionId)
	}
}
