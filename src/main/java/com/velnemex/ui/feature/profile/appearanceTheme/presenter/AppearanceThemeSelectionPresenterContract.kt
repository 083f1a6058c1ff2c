/*
 * Declares what the theme screen asks of its presenter: initial setup, then applying and saving a
 * chosen theme.
 */
package com.velnemex.ui.feature.profile.appearanceTheme.presenter

import com.velnemex.domain.appearanceTheme.model.AppearanceThemeDomain

interface AppearanceThemeSelectionPresenterContract {
    fun setup()

    fun updateAppearanceTheme(appearanceTheme: AppearanceThemeDomain)
}
