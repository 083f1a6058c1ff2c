/*
 * Builds the onboarding tutorial bottom-sheet presenter from a dialog view supplied by the caller,
 * plus a market handler and a tracking helper from the scope. It is exposed only through its
 * presenter contract.
 */
package com.velnemex.di

import com.velnemex.ui.feature.offersCatalog.tutorial.presenter.OnboardingTutorialBottomSheetDialogPresenter
import com.velnemex.ui.feature.offersCatalog.tutorial.presenter.OnboardingTutorialBottomSheetDialogPresenterContract
import com.velnemex.ui.feature.offersCatalog.tutorial.view.OnboardingTutorialBottomSheetDialogContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnboardingTutorialBottomSheetDialogPresenterFactory :
    Function2<Scope, ParametersHolder, OnboardingTutorialBottomSheetDialogPresenterContract> {
    /**
     * The call fails if the caller passes no first parameter, or one that is not an
     * OnboardingTutorialBottomSheetDialogContract.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): OnboardingTutorialBottomSheetDialogPresenterContract {
        return OnboardingTutorialBottomSheetDialogPresenter(
            view = parametersHolder.elementAt(0, OnboardingTutorialBottomSheetDialogContract::class),
            marketHandler = scope.get(),
            trackingHelper = scope.get(),
        )
    }
}
