/*
 * Drives the theme-selection screen. On setup it tells the view whether the auto choice should
 * appear, then passes the stored theme for the view to mark. On each choice it sets AppCompat's
 * default night mode to match, then saves the choice through the update use case. The view reaches
 * the presenter through its contract, and the presenter reaches the view through the constructor
 * argument.
 */
package com.velnemex.ui.feature.profile.appearanceTheme.presenter

import androidx.appcompat.app.AppCompatDelegate

import com.velnemex.domain.appearanceTheme.model.AppearanceThemeDomain
import com.velnemex.domain.appearanceTheme.useCase.GetAppearanceThemeUseCase
import com.velnemex.domain.appearanceTheme.useCase.UpdateAppearanceThemeUseCase
import com.velnemex.helper.AppearanceThemeHelper
import com.velnemex.ui.feature.profile.appearanceTheme.view.AppearanceThemeSelectionViewContract
import com.velnemex.ui.shared.base.BasePresenter

class AppearanceThemeSelectionPresenter(
    view: AppearanceThemeSelectionViewContract,
    private val getAppearanceTheme: GetAppearanceThemeUseCase,
    private val updateAppearanceTheme: UpdateAppearanceThemeUseCase,
    private val appearanceThemeHelper: AppearanceThemeHelper
) : BasePresenter<AppearanceThemeSelectionViewContract>(view),
    AppearanceThemeSelectionPresenterContract {

    override fun setup() {
        // The helper decides visibility before initUI, so the view knows whether auto is offered
        // before it paints any selection.
        view.showOrHideAutoItem(appearanceThemeHelper.isAutoModeSupported)
        view.initUI(getAppearanceTheme.execute())
    }

    override fun updateAppearanceTheme(appearanceTheme: AppearanceThemeDomain) {
        when (appearanceTheme) {
            // For example, with the system in night mode, AUTO sets MODE_NIGHT_YES and then
            // MODE_NIGHT_FOLLOW_SYSTEM.
            AppearanceThemeDomain.AUTO -> {
                // Apply the system's current mode first, then switch to following the system
                if (appearanceThemeHelper.isCurrentSystemInNightMode())
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                else
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }

            AppearanceThemeDomain.DARK -> AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_YES
            )

            AppearanceThemeDomain.LIGHT -> AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO
            )
        }
        // Saving runs after the night mode is set and on every branch, so the stored theme is the
        // one just applied.
        updateAppearanceTheme.execute(appearanceTheme)
    }
}
