/*
 * Builds the appearance-theme selection presenter for the dependency container. The view comes
 * from the caller's parameters, while the two theme use cases and the theme helper are resolved
 * from the scope. Each call constructs a new presenter, and the object keeps no state.
 */
package com.velnemex.di

import com.velnemex.domain.appearanceTheme.useCase.GetAppearanceThemeUseCase
import com.velnemex.domain.appearanceTheme.useCase.UpdateAppearanceThemeUseCase
import com.velnemex.helper.AppearanceThemeHelper
import com.velnemex.ui.feature.profile.appearanceTheme.presenter.AppearanceThemeSelectionPresenter
import com.velnemex.ui.feature.profile.appearanceTheme.presenter.AppearanceThemeSelectionPresenterContract
import com.velnemex.ui.feature.profile.appearanceTheme.view.AppearanceThemeSelectionViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppearanceThemeSelectionPresenterFactory : Function2<Scope, ParametersHolder, AppearanceThemeSelectionPresenterContract> {
    /**
     * The result is typed as the contract interface, so callers see only that type. The view must
     * be passed as parameter 0 with the view contract type, or the index lookup fails.
     */
    override fun invoke(scope: Scope, definition: ParametersHolder): AppearanceThemeSelectionPresenterContract = AppearanceThemeSelectionPresenter(
        view = definition.elementAt(0, AppearanceThemeSelectionViewContract::class),
        getAppearanceTheme = scope.get<GetAppearanceThemeUseCase>(),
        updateAppearanceTheme = scope.get<UpdateAppearanceThemeUseCase>(),
        appearanceThemeHelper = scope.get<AppearanceThemeHelper>()
    )
}
